/*
 * Reflection handle for ITelephony$Stub, with an asInterface static-method handle annotated as
 * taking one IBinder.
 */
package unnamed;

import android.os.IBinder;

/**
 * @see ITelephony$Stub
 */
public class TelephonyStubHolder {
    public static Class Class = RefClass.init(TelephonyStubHolder.class, "com.android.internal.telephony.ITelephony$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
