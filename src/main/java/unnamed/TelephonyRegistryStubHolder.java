/*
 * Reflection handle for ITelephonyRegistry$Stub, with an asInterface static-method handle
 * annotated as taking one IBinder.
 */
package unnamed;

import android.os.IBinder;

/**
 * @see ITelephonyRegistry$Stub
 */
public class TelephonyRegistryStubHolder {
    public static Class Class = RefClass.init(TelephonyRegistryStubHolder.class, "com.android.internal.telephony.ITelephonyRegistry$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
