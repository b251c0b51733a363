/*
 * Holds in Class the RefClass.init result for the internal PhoneConstants class name, alongside a
 * static-field handle named GEMINI_SIM_NUM.
 */
package unnamed;

/**
 * @see PhoneConstants
 */
public class PhoneConstantsHolder {
    public static Class Class = RefClass.init(PhoneConstantsHolder.class, "com.android.internal.telephony.PhoneConstants");
    public static RefStaticField GEMINI_SIM_NUM;
}
