/*
 * Holds one broadcast in delivery: its id, its action, its intent and its PendingResultInfo.
 * BroadcastTimeoutHandler logs the action and finishes the pending result on timeout.
 */
package unnamed;

import android.content.Intent;

import com.dralerio.droidplugin.client.PendingResultInfo;

class PendingBroadcast {

    final PluginManagerService manager;
    public String action;
    public int id;
    public Intent intent;
    public PendingResultInfo result;

    public PendingBroadcast(PluginManagerService pluginManagerService, int i, String str, Intent intent, PendingResultInfo pendingResultInfo) {
        this.manager = pluginManagerService;
        this.id = i;
        this.action = str;
        this.intent = intent;
        this.result = pendingResultInfo;
    }
}
