package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.processclear.CleanDialogActivity;
import com.qihoo.cleandroid.sdk.view.CleanAnimationView;

/**
 * Scan callback of the one-tap boost dialog: keeps the size to be freed (the selected apps) and
 * shows each found app's name.
 */
public class CleanDialogScanCallback implements ICallbackScan2 {
    final CleanDialogActivity activity;

    public CleanDialogScanCallback(CleanDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgressUpdate(int progress, int max) {
    }

    @Override
    public void onFoundJunk(long size, long selectedSize, AppPackageInfo info) {
        activity.junkSize = selectedSize;
        CleanAnimationView view = CleanDialogActivity.getAnimationView(activity);
        if (view != null && info != null && info.appName != null) {
            view.setCleanTarget(info.appName);
        }
    }

    @Override
    public void onFinished(int code) {
        Logger.d(CleanDialogActivity.getTag(), "scan finished " + code + ", " + activity.junkSize);
    }
}
