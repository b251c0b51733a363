package unnamed;

/**
 * @see android.app.LoadedApk
 */
public class LoadedApkReflect {
    public static Class Class = RefClass.init(LoadedApkReflect.class, "android.app.LoadedApk");

    /** Context to a map of BroadcastReceiver to its ReceiverDispatcher. */
    public static RefObject mReceivers;
}
