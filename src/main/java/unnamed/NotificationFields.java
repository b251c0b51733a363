package unnamed;

/**
 * @see android.app.Notification
 */
public class NotificationFields {
    public static Class Class = RefClass.init(NotificationFields.class, "android.app.Notification");

    public static RefObject mSmallIcon;
    public static RefObject mLargeIcon;
}
