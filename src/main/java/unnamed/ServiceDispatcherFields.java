package unnamed;

/**
 * @see android.app.LoadedApk$ServiceDispatcher
 */
public class ServiceDispatcherFields {
    public static Class Class = RefClass.init(ServiceDispatcherFields.class, "android.app.LoadedApk$ServiceDispatcher");

    public static RefObject mContext;
    public static RefObject mConnection;
}
