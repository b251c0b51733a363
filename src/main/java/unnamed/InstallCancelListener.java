package unnamed;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.qihoo.magic.MainActivity;

/**
 * The rename dialog is cancelled: the clone keeps its default name, and the grid is scanned again
 * so it shows up.
 */
public class InstallCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;
    final EditText input;
    final PackageInfo packageInfo;

    public InstallCancelListener(MainActivity activity, EditText input, PackageInfo packageInfo) {
        this.activity = activity;
        this.input = input;
        this.packageInfo = packageInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MainActivity.triggerRefreshAppList(activity);
    }
}
