package unnamed;

/**
 * @see android.app.Service
 */
public class ServiceAttachAccess {
    public static Class Class = RefClass.init(ServiceAttachAccess.class, "android.app.Service");

    /** attach(Context, ActivityThread, String className, IBinder token, Application, Object activityManager). */
    public static RefMethod attach;
}
