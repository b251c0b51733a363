/*
 * Holds one typed report value for ReportBridge. Java overload resolution picks the constructor,
 * which sets the type tag; only the matching value field is meaningful, and the others keep their
 * defaults of 0 or null.
 */
package unnamed;

public class ReportParam {

   

    public static final int TYPE_INT = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_INT64 = 4;

    /**
     * Every constructor overwrites this, so 0 is never seen.
     */
    private int type = 0;
    private int id;
    private int valueInt;
    private float valueFloat;
    private long valueInt64;
    private String valueString;


    /**
     * Overloads are picked by argument type: new ReportParam(5, 3) gives TYPE_INT and new
     * ReportParam(5, 3L) gives TYPE_INT64. A float needs the f suffix, as in 1.5f, since a double
     * literal matches no constructor.
     */
    public ReportParam(int id, int value) {
        this.id = id;
        this.valueInt = value;
        this.type = TYPE_INT;
    }

    
    public ReportParam(int id, float value) {
        this.id = id;
        this.valueFloat = value;
        this.type = TYPE_FLOAT;
    }

    public ReportParam(int id, String value) {
        this.id = id;
        this.valueString = value;
        this.type = TYPE_STRING;
    }

    
    public ReportParam(int id, long value) {
        this.id = id;
        this.valueInt64 = value;
        this.type = TYPE_INT64;
    }
    
    public int getId() {
        return id;
    }


    public int getType() {
        return type;
    }


    public int getValueInt() {
        return valueInt;
    }


    public float getValueFloat() {
        return valueFloat;
    }


    public String getValueString() {
        return valueString;
    }
    
    public long getValueInt64() {
        return valueInt64;
    }
}
