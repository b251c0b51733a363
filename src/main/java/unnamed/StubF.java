package unnamed;

import android.os.IBinder;

/**
 * @see android.content.IRestrictionsManager$Stub
 */
public class StubF {
    public static Class Class = RefClass.init(StubF.class, "android.content.IRestrictionsManager$Stub");

    @MethodParams(IBinder.class)
    public static RefStaticMethod asInterface;
}
