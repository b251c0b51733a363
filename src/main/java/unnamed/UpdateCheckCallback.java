/*
 * Receives update-check events for UpdateScreenHiddenService. onCheckBegin sets state 1.
 * onCheckFinish writes the outcome to UpdatePrefs. If the list holds an entry with the hard-coded
 * package name, its version details and a timestamp are saved; otherwise every stored detail is
 * reset. The service's onCheckFinished then runs through WeakServiceHandler after a 300 ms delay.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;
import com.qihoo360.mobilesafe.update.api.UpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 版本更新检测回调对象
 */
public class UpdateCheckCallback implements CheckListener {

    final UpdateScreenHiddenService service;

    private UpdateCheckCallback(final UpdateScreenHiddenService service) {
        this.service = service;
    }

    public UpdateCheckCallback(final UpdateScreenHiddenService service, final HiddenServiceAccess marker) {
        this(service);
    }

    @Override
    public void onCheckBegin() {
        UpdateScreenHiddenService.setState(this.service, 1);
    }

    @Override
    public void onCheckFinish(ArrayList arrayList, int result) {

        boolean hasUpdate = false;
        // bChecking is cleared at the start, whatever the list holds.
        UpdateScreenHiddenService.bChecking = false;

        if (arrayList != null) {
            @SuppressWarnings("unchecked")
            final ArrayList<UpdateInfo> arrays = arrayList;

            for (final UpdateInfo info : arrays) {
                // The match ignores case. With several matches the last entry's values remain.
                if (!TextUtils.isEmpty(info.packageName)
                        && info.packageName.equalsIgnoreCase("info.cloneapp.mochat.in.goast")) {
                    hasUpdate = true;
                    // The timestamp is only updated when a matching entry is found.
                    UpdatePrefs.setUpdateTimeStamp(System.currentTimeMillis());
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

        // Without a match, including a null or empty list, every stored detail goes back to null
        // or zero, so no earlier update data remains.
        if (!hasUpdate) {
            // 清除检测的结果
            UpdatePrefs.setUpdateDesc(null);
            UpdatePrefs.setUpdateSize(0L);
            UpdatePrefs.setUpdateMd5(null);
            UpdatePrefs.setUpdatePatchSize(0L);
            UpdatePrefs.setUpdatePatchMd5(null);
            UpdatePrefs.setUpdateVersion(null);
            UpdatePrefs.setUpdateForce(0);
            UpdatePrefs.setUpdateSourcePath(null);
            UpdatePrefs.setPackageUpdateStatus(0);
        }
        // The result code is stored in both cases.
        UpdatePrefs.setUpdateStatus(result);

        // check message handler
        if (UpdateScreenHiddenService.getHandler(this.service) == null) {
            // The handler is created lazily and kept by the service. It holds the service only
            // weakly.
            UpdateScreenHiddenService.setHandler(this.service,
                    new WeakServiceHandler(new WeakReference<>(this.service)));
        }

        // send a delayed message to the message loop
        UpdateScreenHiddenService.getHandler(this.service).sendEmptyMessageDelayed(1, 300L);
    }
}
