package unnamed;

/**
 * @see android.app.LoadedApk$ServiceDispatcher$InnerConnection
 */
public class ServiceConnectionFields {
    public static Class Class = RefClass.init(ServiceConnectionFields.class, "android.app.LoadedApk$ServiceDispatcher$InnerConnection");

    /** WeakReference of the ServiceDispatcher. */
    public static RefObject mDispatcher;
}
