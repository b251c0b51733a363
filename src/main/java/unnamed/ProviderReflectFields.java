package unnamed;

/**
 * @see android.content.ContentProviderOperation
 */
public class ProviderReflectFields {
    public static Class Class = RefClass.init(ProviderReflectFields.class, "android.content.ContentProviderOperation");

    public static RefObject mUri;
}
