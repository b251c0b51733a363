// Stand-in for the update engine behind UpdateService (server check, download, patch): this build has no update server, so every session reports "no update".
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;
import com.qihoo360.mobilesafe.update.impl.UpdateService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class UpdateManager2 {
    private final Context context;
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());

    public UpdateManager2(Context context) {
        this.context = context;
    }

    /** Runs one session: begin, the check result (no update found), end. */
    public void startUpdate(String sessionId, int actionType, int updateType, ArrayList<String> files,
                            HashMap extParams, String extParam) {
        sessions.add(sessionId);
        send(UpdateService.EVENT_UPDATE_BEGIN, sessionId, 0);
        send(UpdateService.EVENT_CHECKED_RESULT, sessionId, 0);
        if (sessions.remove(sessionId)) {
            send(UpdateService.EVENT_UPDATE_END, sessionId, 0);
        }
    }

    public void stopUpdate(String sessionId) {
        if (sessions.remove(sessionId)) {
            send(UpdateService.EVENT_UPDATE_END, sessionId, UpdateManager.UPDATE_FAIL);
        }
    }

    public boolean isRunning() {
        return !sessions.isEmpty();
    }

    public void destroy() {
        sessions.clear();
    }

    private void send(String event, String sessionId, int status) {
        Intent intent = new Intent(event);
        intent.setPackage(context.getPackageName());
        intent.putExtra(UpdateService.STATUS_UPDATE_SESSION_TAG, sessionId);
        intent.putExtra(UpdateService.STATUS_UPDATE_STATUS_TAG, status);
        intent.putParcelableArrayListExtra(UpdateService.STATUS_UPDATE_INFOLIST_TAG, new ArrayList<UpdateInfo>());
        context.sendBroadcast(intent);
    }
}
