package unnamed;

/**
 * 二维哈希键对象
 */
public class CaseInsensitivePair {
    public String name;
    public String type;

    /**
     * Name and type compare ignoring case. Both fields of this object must be non-null or equals
     * throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CaseInsensitivePair) {
            CaseInsensitivePair pair = (CaseInsensitivePair) obj;
            return (this.name.equalsIgnoreCase(pair.name) &&
                    this.type.equalsIgnoreCase(pair.type));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return (this.name + this.type).hashCode();
    }
}
