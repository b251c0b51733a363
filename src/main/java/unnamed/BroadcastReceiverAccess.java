package unnamed;

import android.content.BroadcastReceiver;

/**
 * @see android.content.BroadcastReceiver
 */
public class BroadcastReceiverAccess {
    public static Class Class = RefClass.init(BroadcastReceiverAccess.class, "android.content.BroadcastReceiver");

    @MethodParams(BroadcastReceiver.PendingResult.class)
    public static RefMethod setPendingResult;
    @MethodParams({})
    public static RefMethod getPendingResult;
}
