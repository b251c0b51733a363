package unnamed;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.cleandroid.sdk.CleanHelper;
import com.qihoo.magic.MainActivity;

import java.util.ArrayList;

/**
 * The main screen's handler. Message 1 adds the next package of a batch (the apps picked in the
 * add guide) as a clone and queues itself again until the batch is done; message 2 is the 20 s
 * limit on the "listing" dialog of that batch.
 */
public class MainHandler extends Handler {
    final MainActivity activity;

    public MainHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                addNextPackage();
                break;
            case 2:
                dismissListingDialog();
                break;
            default:
                break;
        }
    }

    private void addNextPackage() {
        ArrayList packages = MainActivity.getPendingPackages(activity);
        int index = MainActivity.getPendingIndex(activity);
        if (packages == null || index >= packages.size() || activity.isFinishing()) {
            MainActivity.setBatchAdding(activity, false);
            removeMessages(2);
            dismissListingDialog();
            MainActivity.triggerRefreshAppList(activity);
            return;
        }
        MainActivity.setPendingIndex(activity, index + 1);
        PackageInfo packageInfo = (PackageInfo) packages.get(index);
        if (UserPluginHelper.addPlugin(activity, packageInfo.packageName, 0,
                MainActivity.getInstallCallback(activity))) {
            CleanHelper.addWhiteIfInDefault(packageInfo.packageName, 0);
        }
        sendMessage(obtainMessage(1));
    }

    private void dismissListingDialog() {
        LoadingDialog dialog = MainActivity.getListingDialog(activity);
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
