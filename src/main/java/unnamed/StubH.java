package unnamed;

import android.os.IBinder;

/**
 * @see android.net.wifi.IWifiManager$Stub
 */
public class StubH {
    public static Class Class = RefClass.init(StubH.class, "android.net.wifi.IWifiManager$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
