/*
 * Reports a download run to UpdateScreenHiddenService. Each event updates the service's progress
 * state and drives its UpdateNotifier2 progress notification. Download progress is mapped into the
 * 30 to 100 range, and onDownloadBegin sets 30. Each file result is broadcast as it arrives. At
 * the end, onDownloadFinish stops the progress notifier, records the result in UpdatePrefs, may
 * post a completion notification and moves the service to state 3.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;

/**
 * 隐藏的下载进度回调对象
 *
 */
public class HiddenDownloadCallback implements DownloadListener {

    final UpdateScreenHiddenService service;

    private HiddenDownloadCallback(final UpdateScreenHiddenService service) {
        this.service = service;
    }

    public HiddenDownloadCallback(final UpdateScreenHiddenService service, final HiddenServiceAccess marker) {
        this(service);
    }

    @Override
    public void onDownloadBegin() {
        // start(0) only takes effect when the notifier is not yet running. When it does, the
        // setProgress(30) below replaces the 0 at once.
        if (UpdateScreenHiddenService.getProgressNotifier(this.service) != null) {
            UpdateScreenHiddenService.getProgressNotifier(this.service).start(0);
        }
        // State 2 with progress 30 and zero byte counts marks the start, before any byte count is
        // known.
        UpdateScreenHiddenService.setProgressState(this.service, 2,
                30, 0L, 0L);
        if (UpdateScreenHiddenService.getProgressNotifier(this.service) != null
                && UpdateScreenHiddenService.getProgressNotifier(this.service).isRunning()) {
            UpdateScreenHiddenService.getProgressNotifier(this.service).setProgress(30);
        }
    }

    @Override
    public void onUpdateProgress(ArrayList arrayList) {
        // A null list leaves the last reported progress unchanged.
        if (arrayList != null) {
            long curDownload = 0;
            long totalDownload = 0;
            @SuppressWarnings("unchecked")
            ArrayList<UpdateInfo> updateInfoArray = arrayList;
            // For each entry the total uses the patch size when it is positive, otherwise the full
            // file size. The downloaded count picks the patch or file figure the same way, and the
            // two choices are made independently.
            for (UpdateInfo info : updateInfoArray) {
                if (info.patchSize > 0) {
                    totalDownload += info.patchSize;
                } else {
                    totalDownload += info.fileSize;
                }
                if (info.patchDownloadedSize > 0) {
                    curDownload += info.patchDownloadedSize;
                } else {
                    curDownload += info.downloadedSize;
                }
            }
            // A zero total, as from an empty list, reports no progress and keeps the division
            // below from dividing by zero.
            if (totalDownload > 0) {
                // Example: 50 of 200 bytes gives 25 percent. That maps to 30 + 25 * 0.7 = 47.5,
                // which is truncated to 47.
                int progress = (int) (curDownload * 100 / totalDownload);
                // Clamping to 0..100 before the mapping keeps the result within 30..100, even when
                // downloaded counts exceed the totals.
                progress = progress < 0 ? 0 : progress;
                progress = progress > 100 ? 100 : progress;
                // the download fills the range from 30 to 100
                progress = (int) (30 + progress * 0.7);
                progress = progress > 100 ? 100 : progress;
                // The mapped value is stored, not the raw percentage, together with the raw byte
                // counts.
                UpdateScreenHiddenService.setProgressState(this.service, 2, progress,
                        curDownload, totalDownload);
                if (UpdateScreenHiddenService.getProgressNotifier(this.service) != null
                        && UpdateScreenHiddenService.getProgressNotifier(this.service).isRunning()) {
                    UpdateScreenHiddenService.getProgressNotifier(this.service).setProgress(progress);
                }
            }
        }
    }

    @Override
    public void onDownloadFile(UpdateInfo info) {
        // Only a negative file status is written to UpdatePrefs. A later successful file therefore
        // never overwrites an earlier failure there.
        if (info != null && info.status < 0) {
            UpdatePrefs.setFilesUpdateStatus(info.status);
        }
        if (info != null) {
            // Every non-null file result is broadcast with its UpdateInfo as the extra, whatever
            // its status.
            Intent updateIntent = new Intent(
                    "ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED");
            updateIntent.putExtra("KEY_SILENCE_UPDATE_ON_FILE_DOWNLOADED",
                    info);
            UpdateScreenHiddenService.getContext(this.service).sendBroadcast(updateIntent);
        }
    }

    @Override
    public void onDownloadFinish(ArrayList arrayList, int result) {
        // finish() stops the icon animation and cancels the progress notification before any
        // completion notification is posted.
        if (UpdateScreenHiddenService.getProgressNotifier(this.service) != null
                && UpdateScreenHiddenService.getProgressNotifier(this.service).isRunning()) {
            UpdateScreenHiddenService.getProgressNotifier(this.service).finish();
        }

        // The overall result is stored even when no notification is shown.
        UpdatePrefs.setUpdateStatus(result);
        // 更新下载完成的通知
        if (UpdateScreenHiddenService.bHidden
                && UpdateScreenHiddenService.getNotifier(this.service) != null) {
            String oldName = UpdatePrefs.getUpdateVersion();
            // The upgrade reminder is shown when a stored version name exists and differs,
            // ignoring case, from the hard-coded version name. An empty name, or that exact name,
            // falls to the other-files message.
            if (!TextUtils.isEmpty(oldName)
                    && (TextUtils.isEmpty(oldName)
                        || !oldName.equalsIgnoreCase("international-mochatalways-2.1.3.1166"))) {
                // 升级提醒
                String title = TextUtils.isEmpty(oldName) ? null
                        : UpdateScreenHiddenService.getContext(this.service).getString(R.string.gd, oldName);
                String message, tickerText;
                String md5 = UpdatePrefs.getUpdateMd5();
                String sourcePath = UpdatePrefs.getUpdateSourcePath();
                // The message depends on whether isFileMatchMd5 finds the file at the stored
                // source path matching the stored MD5.
                boolean install = UpdateScreenHiddenService.isFileMatchMd5(this.service, sourcePath, md5);
                if (install) {
                    message = UpdateScreenHiddenService.getContext(this.service).getString(R.string.gi);
                    tickerText = message;
                } else {
                    message = UpdateScreenHiddenService.getContext(this.service).getString(R.string.gc);
                    tickerText = message;
                }
                Intent activity = new Intent(UpdateScreenHiddenService.getContext(this.service),
                        UpdateScreen.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
                // context rather than an activity.
                activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The update_notify_type extra is 3 here, 4 in the other-files branch and 5 in
                // ServiceDownloadCallback, so the opened UpdateScreen can tell the cases apart.
                activity.putExtra("update_notify_type", 3);
                UpdateScreenHiddenService.getNotifier(this.service).updateNotify(179910,
                        title, message, tickerText, R.drawable.en, null, activity);
            } else {
                // 其他文件更新
                String title = UpdateScreenHiddenService.getContext(this.service).getString(R.string.ge);
                // The hard-coded version name is formatted into the R.string.gh message.
                String message = UpdateScreenHiddenService.getContext(this.service).getString(R.string.gh, "international-mochatalways-2.1.3.1166");
                Intent activity = new Intent(UpdateScreenHiddenService.getContext(this.service),
                        UpdateScreen.class);
                activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.putExtra("update_notify_type", 4);
                UpdateScreenHiddenService.getNotifier(this.service).updateNotify(179910,
                        title, message, message, R.drawable.en, null, activity);
            }
        }
        // State 3 is set whether or not a notification was posted. Unlike ServiceDownloadCallback,
        // this callback does not stop the service.
        UpdateScreenHiddenService.setState(this.service, 3);

    }
}
