package unnamed;

/**
 * @see android.app.ActivityManagerNative
 */
public class ActivityManagerAccess {
    public static Class Class = RefClass.init(ActivityManagerAccess.class, "android.app.ActivityManagerNative");

    @MethodParams({})
    public static RefStaticMethod getDefault;
}
