/*
 * Shared receiver for the system broadcast that closes system dialogs. When the broadcast gives
 * the home key, recent apps, lock or assist as its reason, it asks FloatIconManager to dismiss the
 * float page and then show the icon again. Any other reason, or a missing one, is ignored.
 * register and unregister swallow errors, so unregistering without an earlier register, which the
 * platform rejects with IllegalArgumentException, does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SystemDialogReceiver extends BroadcastReceiver {

    private static SystemDialogReceiver instance = null;

    /**
     * Lazy singleton created under the class lock. The same instance must be passed to register
     * and to unregister for unregistering to find it.
     */
    public synchronized static SystemDialogReceiver getInstance() {
        if (instance == null) {
            instance = new SystemDialogReceiver();
        }
        return instance;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            context.registerReceiver(this, filter);
        } catch (Throwable e) {

        }
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Throwable e) {

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            // The platform sends the reason as a string extra. A missing extra gives null, which
            // none of the equals checks below match.
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason)) {
                handleSystemDialogClose(context);
            } else if ("recentapps".equals(reason)) {
                handleSystemDialogClose(context);
            } else if ("lock".equals(reason)) {
                //screen off
                handleSystemDialogClose(context);
            } else if ("assist".equals(reason)) {
                handleSystemDialogClose(context);
            }
        }
    }

    private void handleSystemDialogClose(Context context) {
        if (context != null) {
            // The page is dismissed before the icon is shown, so the icon returns after the page
            // closes.
            FloatIconManager.sendMsg2DismissPage(context);
            FloatIconManager.sendMsg2ShowIcon(context);
        }
    }
}
