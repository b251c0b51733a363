/*
 * Receives the events of the download pass started by startDownloadCheck. Each downloaded file is
 * announced by a broadcast carrying its UpdateInfo. When the pass ends, the app's entry is written
 * to UpdatePrefs. If promotion is enabled and the last notification is over a day old, a
 * notification that opens UpdateScreen is posted. It reads the promote flag and stored fields that
 * CheckFinishListener wrote during the check.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;

class DownloadFinishListener implements DownloadListener {
    final UpdateChecker owner;

    DownloadFinishListener(UpdateChecker o) {
        owner = o;
    }

    @Override
    public void onDownloadBegin() {
    }

    @Override
    public void onUpdateProgress(ArrayList list) {
    }

    @Override
    public void onDownloadFile(UpdateInfo uinf) {
        // A null info is ignored; otherwise receivers of ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED
        // get it under the matching key.
        if (uinf != null) {
            Intent intent = new Intent(UpdateChecker.ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED);
            intent.putExtra(UpdateChecker.KEY_SILENCE_UPDATE_ON_FILE_DOWNLOADED, uinf);
            owner.context.sendBroadcast(intent);
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void onDownloadFinish(ArrayList list, int errcode) {
        // The running flag is cleared first, before any branch below, so a later check can start
        // whatever happens next.
        owner.bRunning = false;
        if (list != null)
            for (Object aList : list) {
                UpdateInfo inf = (UpdateInfo) aList;
                // Unlike the check listener, there is no status filter here. Every entry for the
                // app's package overwrites the stored fields, so the last one in the list wins.
                if (!TextUtils.isEmpty(inf.packageName))
                    if (inf.packageName.equalsIgnoreCase("info.cloneapp.mochat.in.goast")) {
                        // Status -1 marks the next download as full; CheckFinishListener clears
                        // this flag when a different version arrives.
                        if (inf.status == -1) {
                            UpdatePrefs.setUpdateForceFullDownload(true);
                        }
                        UpdatePrefs.setUpdateDesc(inf.description);
                        UpdatePrefs.setUpdateSize(inf.fileSize);
                        UpdatePrefs.setUpdateMd5(inf.md5);
                        UpdatePrefs.setUpdatePatchSize(inf.patchSize);
                        UpdatePrefs.setUpdatePatchMd5(inf.patchMd5);
                        UpdatePrefs.setUpdateVersion(inf.versionName);
                        UpdatePrefs.setUpdateForce(inf.updateMode);
                        UpdatePrefs.setUpdateSourcePath(inf.filePath);
                    }
            }
        // A negative error code suppresses the notification even when promotion is on.
        if (UpdatePrefs.getPromote() && errcode >= 0) {
            long now = System.currentTimeMillis();
            // Math.abs keeps the day limit working if the clock moved backwards. A last time 2
            // hours in the future gives 7,200,000 ms, which is under 86,400,000, so no
            // notification is posted.
            if (Math.abs(now - UpdatePrefs.getLastTimePromoteInNotification()) > 86400000L) {
                // The time is stamped before the version check, so an empty stored version still
                // uses up the 24-hour window.
                UpdatePrefs.setLastTimePromoteInNotification(now);
                String hash = UpdatePrefs.getUpdateMd5();
                String path = UpdatePrefs.getUpdateSourcePath();
                String ver = UpdatePrefs.getUpdateVersion();
                if (!TextUtils.isEmpty(ver)) {
                    String title = owner.context.getString(R.string.gd, ver);
                    String msg;
                    // The message text depends on whether the file at the stored source path
                    // hashes to the stored MD5.
                    if (owner.isFileMatchMd5(path, hash))
                        msg = owner.context.getString(R.string.gi);
                    else
                        msg = owner.context.getString(R.string.gc);
                    if (owner.notifier == null)
                        owner.notifier = new UpdateNotifier();
                    Intent intent = new Intent(owner.context, UpdateScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("update_notify_type", 2);
                    owner.notifier.updateNotify(179909, title, msg, msg
                            , R.drawable.en, null, intent);
                    UpdatePrefs.setPromoteCheck(true);
                }
            }
        }
    }
}
