package unnamed;

import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qihoo.magic.MainActivity;

import info.cloneapp.mochat.in.goast.R;

/**
 * OK button of the rename dialog. A name another clone already has is refused and the dialog
 * stays open for another try; otherwise the name is stored and the dialog closes.
 */
public class PackageNameRetryListener implements View.OnClickListener {
    final MainActivity activity;
    final EditText input;
    final PackageInfo packageInfo;
    final AlertDialog dialog;

    public PackageNameRetryListener(MainActivity activity, EditText input, PackageInfo packageInfo,
                                    AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.packageInfo = packageInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = input.getText().toString().trim();
        if (MainActivity.checkDuplicateName(activity, name, packageInfo.packageName)) {
            Toast.makeText(activity, R.string.rename_name_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        MainActivity.renameAppByName(activity, name, packageInfo.packageName);
        dialog.dismiss();
    }
}
