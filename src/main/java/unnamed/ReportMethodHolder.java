package unnamed;

import java.lang.reflect.Method;

/**
 * Host report methods, invoked via reflection in ReportBridge.
 */
public class ReportMethodHolder {
    /**
     * Invoked with a null receiver, so each must be static and return a Boolean.
     */
    public static Method statusReport;
    public static Method structReport;

    public static Method countReport;
}
