package unnamed;

/**
 * @see android.app.ActivityThread$ProviderClientRecord
 */
public class ProviderClientRecordAccess {
    public static Class Class = RefClass.init(ProviderClientRecordAccess.class, "android.app.ActivityThread$ProviderClientRecord");

    /** Below API 16 a record holds one authority name and its provider. */
    public static RefObject mName;
    public static RefObject mProvider;
}
