package unnamed;

import android.os.IBinder;

/**
 * @see com.android.internal.telephony.ISub$Stub
 */
public class StubD {
    public static Class Class = RefClass.init(StubD.class, "com.android.internal.telephony.ISub$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
