/*
 * A BroadcastReceiver registered on behalf of one plugin receiver, for one action and one user. It
 * filters each broadcast and passes the accepted ones to the manager's dispatchStaticReceiver with
 * an async pending result. When the intent carries plugin extras, a broadcast is delivered only if
 * the extras' pid equals this proxy's userId and their component, if any, is in the receiver's
 * package, and the wrapped intent then replaces the outer one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BadParcelableException;

import com.dralerio.droidplugin.client.PendingResultInfo;

class StaticReceiverProxy extends BroadcastReceiver {

    final PluginManagerService manager;
    /**
     * The plugin receiver's ActivityInfo, which supplies the package, class and process names used
     * for dispatch.
     */
    private ActivityInfo info;
    private int ownerFlags;
    private String targetAction;
    private int userId;

    public StaticReceiverProxy(PluginManagerService pluginManagerService, int i, String str, ActivityInfo activityInfo, int i2) {
        this.manager = pluginManagerService;
        this.userId = i;
        this.targetAction = str;
        this.info = activityInfo;
        this.ownerFlags = i2;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intent intent2;
        Logger.i(PluginManagerService.TAG, "staticReceiverProxy--->" + intent);
        // Intent.FLAG_RECEIVER_REGISTERED_ONLY: manifest receivers never
        // see such broadcasts or sticky replays, so this proxy drops both.
        if ((intent.getFlags() & Intent.FLAG_RECEIVER_REGISTERED_ONLY) == 0 && !isInitialStickyBroadcast()) {
            PluginIntentExtras extras;
            try {
                // A BadParcelableException while reading the extras drops the broadcast silently.
                extras = PluginIntent.readPluginExtras(intent);
            } catch (BadParcelableException e) {
                return;
            }
            // With no extras, the broadcast is delivered with the intent as received.
            if (extras == null) {
                intent2 = intent;
            } else if (extras.pid != this.userId || (extras.component != null && !extras.component.getPackageName().equals(this.info.packageName))) {
                return;
            } else {
                intent2 = extras.intent;
            }
            String str = this.info.packageName;
            // shouldIgnore is checked against the outer intent, while the allow checks use
            // intent2; passing any one of the three allow checks is enough.
            if (!PluginManagerService.shouldIgnore(str, intent) && (CompatPolicy.isAllowedIntent(intent2) || CompatPolicy.isAllowedPackage(str) || this.manager.isPackageEnabled(str, this.userId))) {
                // goAsync keeps the broadcast open after onReceive returns, so the dispatched
                // receiver can finish it later.
                PendingResult resultGoAsync = goAsync();
                if (!this.manager.dispatchStaticReceiver(this.userId, new ComponentName(this.info.packageName, this.info.name), str, new PendingResultInfo(resultGoAsync), intent2, this.ownerFlags, this.info.processName)) {
                    // When dispatch reports false, finishing at once releases the broadcast
                    // instead of leaving it open.
                    resultGoAsync.finish();
                }
            }
        }
    }
}
