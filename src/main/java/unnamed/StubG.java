package unnamed;

import android.os.IBinder;

/**
 * @see android.os.IDeviceIdleController$Stub
 */
public class StubG {
    public static Class Class = RefClass.init(StubG.class, "android.os.IDeviceIdleController$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
