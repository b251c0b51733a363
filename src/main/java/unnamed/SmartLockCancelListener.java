/*
 * When the dialog it is attached to is cancelled, sets the activity's lock switch back to checked
 * and dismisses the dialog. The locker state itself is not changed here.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo.magic.activity.SmartLockSettingActivity;

public class SmartLockCancelListener implements DialogInterface.OnCancelListener {
    final SmartLockSettingActivity activity;

    public SmartLockCancelListener(SmartLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.lockSwitch.setChecked(true);
        dialog.dismiss();
    }
}
