package unnamed;

/**
 * @see android.app.ActivityThread
 */
public class ActivityThreadAccess {
    public static Class Class = RefClass.init(ActivityThreadAccess.class, "android.app.ActivityThread");

    @MethodParams({})
    public static RefStaticMethod currentActivityThread;
    public static RefObject mBoundApplication;
    public static RefObject mInitialApplication;
    /** ProviderKey (or authority before API 17) to ProviderClientRecord. */
    public static RefObject mProviderMap;
    /** Package name to WeakReference of LoadedApk. */
    public static RefObject mPackages;
}
