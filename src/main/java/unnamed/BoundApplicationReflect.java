package unnamed;

/**
 * @see android.app.ActivityThread$AppBindData
 */
public class BoundApplicationReflect {
    public static Class Class = RefClass.init(BoundApplicationReflect.class, "android.app.ActivityThread$AppBindData");

    public static RefObject processName;
}
