package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stands in a receiver dispatcher for a plugin's BroadcastReceiver: each broadcast goes through
 * filterIntent and, when it passes, on to the real receiver with this receiver's PendingResult, so
 * the broadcast finishes (or stays pending after goAsync) as the real receiver decides.
 */
public abstract class ReceiverHookBase extends BroadcastReceiver {

    protected abstract BroadcastReceiver getReceiver(Context context);

    protected abstract Context getContext();

    /** The intent to deliver, or null to drop the broadcast. */
    protected abstract Intent filterIntent(Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        Context receiverContext = getContext();
        BroadcastReceiver receiver = getReceiver(receiverContext);
        if (receiverContext == null || receiver == null) {
            return;
        }
        Intent filtered = filterIntent(intent);
        if (filtered == null) {
            return;
        }
        receiver.setPendingResult(getPendingResult());
        receiver.onReceive(receiverContext, filtered);
        // After goAsync the real receiver holds no result any more; the dispatcher must not finish it.
        setPendingResult(receiver.getPendingResult());
    }
}
