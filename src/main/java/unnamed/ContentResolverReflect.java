package unnamed;

/**
 * @see android.content.ContentResolver
 */
public class ContentResolverReflect {
    public static Class Class = RefClass.init(ContentResolverReflect.class, "android.content.ContentResolver");

    public static RefObject mPackageName;
}
