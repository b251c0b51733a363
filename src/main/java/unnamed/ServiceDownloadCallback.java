/*
 * Receives download events for UpdateScreenHiddenService and moves it through states 4, 5 and 6.
 * It feeds the raw percentage to the UpdateNotifier2 progress notification. On finish it saves the
 * matching package's details and the result to UpdatePrefs, posts a completion notification if
 * bHidden is set, and always stops the service. Unlike HiddenDownloadCallback, it does not remap
 * progress or broadcast per-file results.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;

public class ServiceDownloadCallback implements DownloadListener {

    final UpdateScreenHiddenService service;

    private ServiceDownloadCallback(final UpdateScreenHiddenService service) {
        this.service = service;
    }

    public ServiceDownloadCallback(final UpdateScreenHiddenService service, final HiddenServiceAccess marker) {
        this(service);
    }

    @Override
    public void onDownloadBegin() {
        // State 4 is set before the notifier starts. start(0) is ignored if the notifier is
        // already running.
        UpdateScreenHiddenService.setState(this.service, 4);

        // 开启动画
        if (UpdateScreenHiddenService.getProgressNotifier(this.service) != null) {
            UpdateScreenHiddenService.getProgressNotifier(this.service).start(0);
        }
    }

    @Override
    public void onUpdateProgress(ArrayList arrayList) {
        if (arrayList != null){
            long curDownload = 0;
            long totalDownload = 0;
            @SuppressWarnings("unchecked")
            ArrayList<UpdateInfo> updateInfoArray = arrayList;
            for (UpdateInfo info : updateInfoArray) {
                // The patch size counts toward the total only once some patch bytes have been
                // downloaded. Example: patchSize 100, fileSize 1000 and nothing downloaded give a
                // total of 1000. After 10 patch bytes the total becomes 100 and progress is 10
                // percent.
                if (info.patchDownloadedSize > 0 && info.patchSize > 0) {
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
            // A zero total leaves progress unreported and avoids a division by zero.
            if (totalDownload > 0) {
                // Example: 300 of 1200 bytes gives 25. The clamps keep the value within 0..100.
                int progress = (int) (curDownload * 100 / totalDownload);
                progress = progress < 0 ? 0 : progress;
                progress = progress > 100 ? 100 : progress;
                // State 5 carries the raw percentage and the byte counts.
                UpdateScreenHiddenService.setProgressState(this.service, 5, progress, curDownload, totalDownload);
                // 刷新提示栏
                if (UpdateScreenHiddenService.getProgressNotifier(this.service) != null
                        && UpdateScreenHiddenService.getProgressNotifier(this.service).isRunning()) {
                    UpdateScreenHiddenService.getProgressNotifier(this.service).setProgress(progress);
                }
            }
        }
    }

    /**
     * Per-file results are ignored by this callback.
     */
    @Override
    public void onDownloadFile(UpdateInfo info) {
    }

    @Override
    public void onDownloadFinish(ArrayList arrayList, int result) {
        // 下载结束
        UpdateScreenHiddenService.bDownloading = false;
        // The progress notification is cancelled before the completion notification is posted.
        if (UpdateScreenHiddenService.getProgressNotifier(this.service) != null
                && UpdateScreenHiddenService.getProgressNotifier(this.service).isRunning()) {
            UpdateScreenHiddenService.getProgressNotifier(this.service).finish();
        }

        if (arrayList != null){
            ArrayList<UpdateInfo> updateArray = arrayList;
            for (UpdateInfo info : updateArray) {
                // Only entries whose package name matches, ignoring case, are saved. If several
                // match, the last one's values remain.
                if (!TextUtils.isEmpty(info.packageName)
                        && info.packageName.equalsIgnoreCase("info.cloneapp.mochat.in.goast")) {
                    // Status -1 sets the force-full-download flag. Other statuses leave that flag
                    // as it was.
                    if(info.status == -1) {
                        UpdatePrefs.setUpdateForceFullDownload(true);
                    }
                 // 更新版本信息
                    UpdatePrefs.setUpdateDesc(info.description);
                    UpdatePrefs.setUpdateSize(info.fileSize);
                    UpdatePrefs.setUpdateMd5(info.md5);
                    UpdatePrefs.setUpdatePatchSize(info.patchSize);
                    UpdatePrefs.setUpdatePatchMd5(info.patchMd5);
                    UpdatePrefs.setUpdateVersion(info.versionName);
                    UpdatePrefs.setUpdateForce(info.updateMode);
                    UpdatePrefs.setUpdateSourcePath(info.filePath);
                    UpdatePrefs.setPackageUpdateStatus(info.status);
                }
            }
        }

        // The result is stored before the notification is built, whether or not one is shown.
        UpdatePrefs.setUpdateStatus(result);
        // 更新下载完成的通知
        if (UpdateScreenHiddenService.bHidden
                && UpdateScreenHiddenService.getNotifier(this.service) != null) {
            // 升级提醒
            String oldName = UpdatePrefs.getUpdateVersion();
            // An empty stored version gives a null title.
            String title = TextUtils.isEmpty(oldName) ? null
                    : UpdateScreenHiddenService.getContext(this.service).getString(R.string.gd, oldName);
            String message, tickerText;
            String md5 = UpdatePrefs.getUpdateMd5();
            String sourcePath = UpdatePrefs.getUpdateSourcePath();
            // The message text depends on whether the file at the stored source path matches the
            // stored MD5.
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
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Type 5 and the first argument 179911 differ from HiddenDownloadCallback's types 3 or
            // 4 and its 179910.
            activity.putExtra("update_notify_type", 5);
            UpdateScreenHiddenService.getNotifier(this.service).updateNotify(179911,
                    title, message, tickerText, R.drawable.en, null, activity);
        }

        // The final state is set before stopSelf, so every finish event ends by stopping the
        // service.
        UpdateScreenHiddenService.setState(this.service, 6);
        this.service.stopSelf();
    }

}
