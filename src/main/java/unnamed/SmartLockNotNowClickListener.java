/*
 * Handles a dialog button that backs out of turning the lock off. It puts the lock switch back to
 * checked, closes the dialog and logs the choice, so the locker state is left as it was.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.activity.SmartLockSettingActivity;

public class SmartLockNotNowClickListener implements View.OnClickListener {
    final SmartLockSettingActivity activity;
    final AppDetailDialog dialog;

    public SmartLockNotNowClickListener(SmartLockSettingActivity activity, AppDetailDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.lockSwitch.setChecked(true);
        dialog.dismiss();
        AnalyticsEvents.logEventReport(
                "click_setting_smart_lock_dialog_not");
    }
}
