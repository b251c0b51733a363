/*
 * Holds in Class the RefClass.init result for the internal ITelephonyRegistry class name.
 */
package unnamed;

/**
 * @see ITelephonyRegistry
 */
public class TelephonyRegistryHolder {
    public static Class Class = RefClass.init(TelephonyRegistryHolder.class, "com.android.internal.telephony.ITelephonyRegistry");
}
