package unnamed;

/**
 * @see android.app.LoadedApk$ReceiverDispatcher
 */
public class ReceiverInfoAccess {
    public static Class Class = RefClass.init(ReceiverInfoAccess.class, "android.app.LoadedApk$ReceiverDispatcher");

    @MethodParams({})
    public static RefMethod getIIntentReceiver;
    public static RefObject mReceiver;
}
