package unnamed;

/**
 * Host report parameter class, instantiated via reflection in ReportBridge.
 */
public class ReportClassHolder {

    /**
     * While this is null, ReportBridge sends structured reports with an empty parameter list.
     */
    public static Class clazz;

}
