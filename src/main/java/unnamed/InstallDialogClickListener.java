package unnamed;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.qihoo.magic.MainActivity;

/**
 * Positive button of the rename dialog shown after a clone is added: stores the typed name.
 */
public class InstallDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final EditText input;
    final PackageInfo packageInfo;

    public InstallDialogClickListener(MainActivity activity, EditText input, PackageInfo packageInfo) {
        this.activity = activity;
        this.input = input;
        this.packageInfo = packageInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.renameAppByName(activity, input.getText().toString().trim(), packageInfo.packageName);
    }
}
