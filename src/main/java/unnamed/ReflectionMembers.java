package unnamed;

/**
 * @see android.graphics.drawable.Icon
 */
public class ReflectionMembers {
    public static Class Class = RefClass.init(ReflectionMembers.class, "android.graphics.drawable.Icon");

    @MethodParams({})
    public static RefMethod getType;
}
