package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.qihoo.magic.MainActivity;

/**
 * Tap on the logo in the rename dialog: picks an image for the clone's icon. The result comes
 * back to MainActivity with request code 5, which crops it for this package.
 */
public class PackageNameConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    final EditText input;
    final PackageInfo packageInfo;
    final AlertDialog dialog;

    public PackageNameConfirmListener(MainActivity activity, EditText input, PackageInfo packageInfo,
                                      AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.packageInfo = packageInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.setLauncherPackageInfo(activity, packageInfo);
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        try {
            activity.startActivityForResult(pick, 5);
        } catch (Exception e) {
            Logger.w(MainActivity.TAG, "no image picker", e);
        }
    }
}
