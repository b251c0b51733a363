package unnamed;

import android.os.IBinder;

/**
 * @see com.android.internal.telephony.ISms$Stub
 */
public class StubE {
    public static Class Class = RefClass.init(StubE.class, "com.android.internal.telephony.ISms$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
