package unnamed;

import android.os.IBinder;

/**
 * @see com.android.internal.telephony.IPhoneSubInfo$Stub
 */
public class StubB {
    public static Class Class = RefClass.init(StubB.class, "com.android.internal.telephony.IPhoneSubInfo$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
