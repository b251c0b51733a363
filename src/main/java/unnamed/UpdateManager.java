/*
 * Client side of update sessions run by UpdateService. Each instance holds a random session id. It
 * starts a check, or a check and download, by sending UpdateService an Intent, and can ask it to
 * stop that session. Results arrive as broadcasts to an UpdateEventReceiver built with this
 * manager. Callers should call destroy() when done, to release the receiver registered in the
 * constructor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qihoo360.mobilesafe.update.impl.UpdateService;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * Starts and stops update sessions run by {@link UpdateService}.
 */
public class UpdateManager {

    /**
     * Result codes: failures are below zero, UPDATE_INIT is 0 and successes are above zero.
     */
    public static final int UPDATE_FAIL = -1;
    public static final int CHECK_FAIL = -2;
    public static final int DOWNLOAD_FAIL = -3;
    public static final int ALREADY_RUN = -4;
    public static final int SESSION_FAIL = -5;
    public static final int V5UPDATE_NET_ERROR = -6;
    public static final int V5UPDATE_OTHER_ERROR = -7;
    public static final int INI_PARSER_ERROR = -8;

    public static final int DOWNLOAD_SUCCESS = 3;
    public static final int CHECK_SUCCESS = 2;

    public static final int UPDATE_INIT = 0;
    public static final int UPDATE_SUCCESS = UPDATE_INIT + 1;

    /**
     * Only these three update types pass startUpdate's check.
     */
    public static final int UPDATE_ALL = 1;
    public static final int UPDATE_APK = 2;
    public static final int UPDATE_FILES = 3;

    private final Context context;
    final CheckListener callback;
    final DownloadListener downloadListener;
    /**
     * A fresh random UUID per instance identifies this manager's session in every Intent it sends.
     */
    final String sessionId;
    /**
     * startUpdate sets this true and resets it to false there only if startService fails.
     */
    boolean updating = false;
    private boolean receiverRegistered = false;

    public UpdateManager(final Context context, final CheckListener callback) {
        this(context, callback, null);
    }

    /**
     * A session with a DownloadListener checks and downloads; one with a CheckListener only
     * checks.
     */
    public UpdateManager(final Context context, final DownloadListener downloadListener) {
        this(context, null, downloadListener);
    }

    private UpdateManager(final Context context, final CheckListener callback, final DownloadListener downloadListener) {
        this.context = context;
        this.callback = callback;
        this.downloadListener = downloadListener;
        this.sessionId = UUID.randomUUID().toString();
        // With neither listener there is nothing to notify, so no receiver is registered.
        if (this.callback != null || this.downloadListener != null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("event_update_begin");
            filter.addAction("event_checked_result");
            filter.addAction("event_update_progress");
            filter.addAction("event_file_downloaded");
            filter.addAction("event_update_end");
            // A registration failure is ignored. receiverRegistered then stays false, so destroy
            // does not try to unregister.
            try {
                this.context.registerReceiver(updateReceiver, filter);
                this.receiverRegistered = true;
            } catch (Exception localException) {
            }
        }
    }

    public boolean startUpdate(int updateType, ArrayList<String> files, Map<String, String> options, Map<String, String> extraParams) {
        boolean updater = true;

        // Any other type returns false without sending anything or changing updating.
        if (updateType != UPDATE_ALL && updateType != UPDATE_APK && updateType != UPDATE_FILES) {
            updater = false;
        } else {
            updating = true;
            final Intent intent = new Intent(this.context, UpdateService.class);
            // A DownloadListener selects the update action. Otherwise only a check is requested.
            intent.setAction(downloadListener != null ? "update_action_type_update" : "update_action_type_check");
            intent.putExtra("update_update_type_tag", updateType);
            intent.putExtra("update_session_id_tag", this.sessionId);
            // update file list
            if (files != null && files.size() > 0) {
                intent.putStringArrayListExtra("update_file_list_tag", files);
            }
            // options
            if (options != null && options.size() > 0) {
                // Only the six known option keys are copied into extras. Other keys are dropped.
                for (final Map.Entry<String, String> next : options.entrySet()) {
                    String key = next.getKey();
                    String value = next.getValue();
                    if (key.equals("CLOUD_HDR_PRODUCT_ID")) {
                        intent.putExtra("cloud_hdr_product_id_tag", value);
                    } else if (key.equals("OPT_NET_TRAFFIC_TYPE")) {
                        intent.putExtra("opt_net_traffic_type_tag", value);
                    } else if (key.equals("OPT_NET_TRAFFIC_SUBTYPE")) {
                        intent.putExtra("opt_net_traffic_subtype_tag", value);
                    } else if (key.equals("OPT_V5_SERVER")) {
                        intent.putExtra("opt_v5_server_tag", value);
                    } else if (key.equals("UPDATE_SCENE")) {
                        intent.putExtra("update_scene_tag", value);
                    } else if (key.equals("FORCE_APK_UPDATE_FULL")) {
                        intent.putExtra("force_apk_update_full_tag", value);
                    }
                }
            }

            if (extraParams != null && extraParams.size() > 0) {
                final StringBuilder builder = new StringBuilder();
                for (final Map.Entry<String, String> next : extraParams.entrySet()) {
                    // Example: extraParams {a=1, b=2} gives "a=1\r\nb=2\r\n", in the map's
                    // iteration order.
                    builder.append(next.getKey()).append("=").append(next.getValue()).append("\r\n");
                }
                if (builder.length() > 0) {
                    intent.putExtra("update_ext_param_tag", builder.toString());
                }
            }
            try {
                // If startService throws, updating is reset and startUpdate returns false.
                this.context.startService(intent);
            } catch (Exception localException) {
                updating = false;
                updater = false;
            }
        }

        return updater;
    }

    public boolean cancelUpdate() {
        // The stop request carries this manager's session id.
        Intent stop = new Intent(context, UpdateService.class);
        stop.setAction("update_action_type_stop");
        stop.putExtra("update_session_id_tag", this.sessionId);
        try {
            this.context.startService(stop);
        } catch (Exception localException) {
        }
        // This returns true even when startService threw.
        return true;
    }

    /**
     * is updating or not
     *
     * @return true once an update has been started
     */
    public boolean updateRunning() {
        return this.updating;
    }

    /**
     * destroy the update manager
     */
    public void destroy() {
        // The flag is cleared before unregistering, so repeat calls do nothing. Errors from
        // unregisterReceiver are ignored.
        if (this.receiverRegistered) {
            this.receiverRegistered = false;
            try {
                this.context.unregisterReceiver(updateReceiver);
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor registers it, even though it is declared last.
     */
    private final BroadcastReceiver updateReceiver = new UpdateEventReceiver(this);
}
