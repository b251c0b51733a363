/*
 * Handles the result of the silent update check. It picks the app's own entry from the returned
 * list and stores its details in UpdatePrefs, or clears them when there is none. It then posts
 * message 2 on the owner's UpdateMessageHandler, which starts the download pass through
 * startDownloadCheck 300 ms later. A version name that differs from the stored one re-arms
 * promotion, so the download listener may notify again.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class CheckFinishListener implements CheckListener {
    /**
     * Checker whose handler and running flag this listener updates once the check ends.
     */
    final UpdateChecker owner;

    CheckFinishListener(UpdateChecker c) {
        owner = c;
    }

    @Override
    public void onCheckBegin() {
    }

    @Override
    public void onCheckFinish(ArrayList list, int errcode) {
        // A null list returns before any message is posted, so bRunning stays true and no download
        // pass follows.
        if (list == null)
            return;
        UpdateInfo ui = null;
        Iterator it = list.iterator();
        // the last matching entry wins
        while (it.hasNext()) {
            UpdateInfo inf = (UpdateInfo) it.next();
            // An entry qualifies only if its package name equals the app's own package, ignoring
            // case, and its status is zero or above.
            if (!TextUtils.isEmpty(inf.packageName))
                if (inf.packageName.equalsIgnoreCase("info.cloneapp.mochat.in.goast"))
                    if (inf.status >= 0) {
                        ui = inf;
                    }
        }
        if (ui != null) {
            // The stored version name is read into this variable. Promotion is reset (count back
            // to 0, enabled, forced full download cleared) when the stored name is empty, or when
            // it differs, ignoring case, from a non-empty new version name. Example: stored "1.2"
            // and new "1.3" resets; stored "1.3" and new "1.3" keeps the old flags.
            String md5 = UpdatePrefs.getUpdateVersion();
            if (TextUtils.isEmpty(md5)) {
                UpdatePrefs.setPromoteTimes(0);
                UpdatePrefs.setPromote(true);
                UpdatePrefs.setUpdateForceFullDownload(false);
            } else if (!TextUtils.isEmpty(ui.versionName))
                if (!md5.equalsIgnoreCase(ui.versionName)) {
                    UpdatePrefs.setPromoteTimes(0);
                    UpdatePrefs.setPromote(true);
                    UpdatePrefs.setUpdateForceFullDownload(false);
                }
            UpdatePrefs.setUpdateTimeStamp(System.currentTimeMillis());
            UpdatePrefs.setUpdateDesc(ui.description);
            UpdatePrefs.setUpdateSize(ui.fileSize);
            UpdatePrefs.setUpdateMd5(ui.md5);
            UpdatePrefs.setUpdatePatchSize(ui.patchSize);
            UpdatePrefs.setUpdatePatchMd5(ui.patchMd5);
            UpdatePrefs.setUpdateVersion(ui.versionName);
            UpdatePrefs.setUpdateForce(ui.updateMode);
            UpdatePrefs.setUpdateSourcePath(ui.filePath);
        } else {
            // With no qualifying entry, the stored details are wiped, but the timestamp and
            // promotion flags keep their values.
            UpdatePrefs.setUpdateDesc(null);
            UpdatePrefs.setUpdateSize(0L);
            UpdatePrefs.setUpdateMd5(null);
            UpdatePrefs.setUpdatePatchSize(0L);
            UpdatePrefs.setUpdatePatchMd5(null);
            UpdatePrefs.setUpdateVersion(null);
            UpdatePrefs.setUpdateForce(0);
            UpdatePrefs.setUpdateSourcePath(null);
        }
        // The handler is created lazily with a weak reference, the same way checkUpdate creates
        // it.
        if (owner.handler == null)
            owner.handler = new UpdateMessageHandler(new WeakReference<>(owner));
        owner.handler.sendEmptyMessageDelayed(2, 300);
        owner.bRunning = false;
    }
}
