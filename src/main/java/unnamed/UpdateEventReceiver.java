package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.util.ArrayList;

/**
 * Turns the update service's event broadcasts for one UpdateManager session into calls on its
 * CheckListener or DownloadListener. Events of other sessions are ignored.
 */
class UpdateEventReceiver extends BroadcastReceiver {
    final UpdateManager owner;

    UpdateEventReceiver(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String session = intent.getStringExtra("status_update_session_tag");
        if (session == null || !session.equals(owner.sessionId)) {
            return;
        }
        String action = intent.getAction();
        int status = intent.getIntExtra("status_update_status_tag", 0);
        ArrayList<UpdateInfo> list = intent.getParcelableArrayListExtra("status_update_infolist_tag");
        CheckListener checkListener = owner.callback;
        DownloadListener downloadListener = owner.downloadListener;
        if ("event_update_begin".equals(action)) {
            if (checkListener != null) {
                checkListener.onCheckBegin();
            }
            if (downloadListener != null) {
                downloadListener.onDownloadBegin();
            }
        } else if ("event_checked_result".equals(action)) {
            if (checkListener != null) {
                checkListener.onCheckFinish(list, status);
            }
        } else if ("event_update_progress".equals(action)) {
            if (downloadListener != null) {
                downloadListener.onUpdateProgress(list);
            }
        } else if ("event_file_downloaded".equals(action)) {
            if (downloadListener != null) {
                downloadListener.onDownloadFile((UpdateInfo) intent.getParcelableExtra("status_update_info_tag"));
            }
        } else if ("event_update_end".equals(action)) {
            owner.updating = false;
            if (downloadListener != null) {
                downloadListener.onDownloadFinish(list, status);
            }
        }
    }
}
