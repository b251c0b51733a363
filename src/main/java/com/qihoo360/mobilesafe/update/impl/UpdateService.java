/*
 * A started (not bound) service that turns incoming intents into calls on an UpdateManager2 it
 * creates in onCreate() and destroys in onDestroy(). Each intent's action selects one of three
 * numeric action types, or stops a session. Optional string extras are copied under fixed keys
 * into a map and passed to startUpdate() with the session id, update type and file list. On
 * creation it also schedules message 1 on its UpdateHandler after 30 seconds.
 */
package com.qihoo360.mobilesafe.update.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.UpdateManager2;
import unnamed.UpdateHandler;

/**
 * 升级主控制服务
 */
public class UpdateService extends Service {

    public static final String STATUS_UPDATE_SESSION_TAG = "status_update_session_tag";
    public static final String STATUS_UPDATE_STATUS_TAG = "status_update_status_tag";
    public static final String STATUS_UPDATE_INFOLIST_TAG = "status_update_infolist_tag";
    public static final String STATUS_UPDATE_INFO_TAG = "status_update_info_tag";

    /**
     * Action strings matched in handleIntent to pick the numeric action type or a stop.
     */
    public static final String UPDATE_ACTION_CHECK = "update_action_type_check";
    public static final String UPDATE_ACTION_UPDATE = "update_action_type_update";
    public static final String UPDATE_ACTION_DOWNLOAD = "update_action_type_download";
    public static final String UPDATE_ACTION_STOP = "update_action_type_stop";

    public static final String UPDATE_UPDATE_TYPE_TAG = "update_update_type_tag";

    public static final String UPDATE_FILE_LIST_TAG = "update_file_list_tag";
    public static final String UPDATE_EXT_PARAM_TAG = "update_ext_param_tag";
    public static final String UPDATE_SESSION_ID_TAG = "update_session_id_tag";

    public static final String FORCE_APK_UPDATE_FULL_TAG = "force_apk_update_full_tag";

    public static final String OPT_NET_TRAFFIC_TYPE_TAG = "opt_net_traffic_type_tag";
    public static final String OPT_NET_TRAFFIC_SUBTYPE_TAG = "opt_net_traffic_subtype_tag";
    public static final String OPT_V5_SERVER_TAG = "opt_v5_server_tag";
    public static final String UPDATE_SCENE_TAG = "update_scene_tag";

    public static final String CLOUD_HDR_PRODUCT_ID_TAG = "cloud_hdr_product_id_tag";

    public static final String EVENT_CHECKED_RESULT = "event_checked_result";
    public static final String EVENT_UPDATE_BEGIN = "event_update_begin";
    public static final String EVENT_UPDATE_PROGRESS = "event_update_progress";
    public static final String EVENT_UPDATE_END = "event_update_end";
    public static final String EVENT_FILE_DOWNLOADED = "event_file_downloaded";

    /**
     * Null until onCreate(); onDestroy() checks for null before destroying it.
     */
    private UpdateManager2 updateManager = null;

    /**
     * Created when the service object is constructed, before onCreate(), with this service passed
     * in.
     */
    private final UpdateHandler updateHandler = new UpdateHandler(this);

    /**
     * Static accessor for the service's manager; it returns null if called before onCreate().
     */
    public static UpdateManager2 getUpdateManager(UpdateService service) {
        return service.updateManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so clients must drive it with
        // startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        updateManager = new UpdateManager2(this);

        // The delay is 30 × 1000 = 30000 ms; what message 1 does is decided by UpdateHandler.
        updateHandler.sendEmptyMessageDelayed(1, 30 * 1000);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateManager != null) {
            updateManager.destroy();
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String sessionId = intent.getStringExtra(UPDATE_SESSION_ID_TAG);
            // 1: update, 2: check, 3: download
            int actionType = 1;
            if (action != null) {
                if (action.equals(UPDATE_ACTION_CHECK)) {
                    actionType = 2;
                } else if (action.equals(UPDATE_ACTION_DOWNLOAD)) {
                    actionType = 3;
                } else if (action.equals(UPDATE_ACTION_STOP)) {
                    // A stop request returns at once without reading the other extras; sessionId
                    // may be null if the extra is absent.
                    updateManager.stopUpdate(sessionId);
                    return;
                }
            } else {
                // An intent with no action is ignored entirely, even if it carries update extras.
                return;
            }
            // A missing extra gives 0, which matches neither TYPE_UPDATE_FILE (1) nor
            // TYPE_UPDATE_PACKAGE (2).
            int updateType = intent.getIntExtra(UPDATE_UPDATE_TYPE_TAG, 0);
            ArrayList<String> fileList = intent
                    .getStringArrayListExtra(UPDATE_FILE_LIST_TAG);
            String extParam = intent.getStringExtra(UPDATE_EXT_PARAM_TAG);
            // Only extras that are present get a key, so the manager sees an absent key rather
            // than a null value; the map keys are upper-case names, not the intent tag strings.
            HashMap extParams = new HashMap();
            String hdrProductId = intent
                    .getStringExtra(CLOUD_HDR_PRODUCT_ID_TAG);
            if (hdrProductId != null)
                extParams.put("CLOUD_HDR_PRODUCT_ID", hdrProductId);
            String netTrafficType = intent
                    .getStringExtra(OPT_NET_TRAFFIC_TYPE_TAG);
            if (netTrafficType != null)
                extParams.put("OPT_NET_TRAFFIC_TYPE", netTrafficType);
            String netTrafficSubtype = intent
                    .getStringExtra(OPT_NET_TRAFFIC_SUBTYPE_TAG);
            if (netTrafficSubtype != null)
                extParams.put("OPT_NET_TRAFFIC_SUBTYPE", netTrafficSubtype);
            String optV5Server = intent.getStringExtra(OPT_V5_SERVER_TAG);
            if (optV5Server != null)
                extParams.put("OPT_V5_SERVER", optV5Server);
            String updateScene = intent.getStringExtra(UPDATE_SCENE_TAG);
            if (updateScene != null)
                extParams.put("UPDATE_SCENE", updateScene);
            String updateForceFull = intent
                    .getStringExtra(FORCE_APK_UPDATE_FULL_TAG);
            if (updateForceFull != null)
                extParams.put("FORCE_APK_UPDATE_FULL", updateForceFull);
            // extParam is passed as its own raw string, separate from the assembled map.
            updateManager.startUpdate(sessionId, actionType, updateType,
                    fileList, extParams, extParam);
        }
    }
}
