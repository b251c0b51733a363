/*
 * Handles the dialog button that confirms switching the lock off. It clears the locker state in
 * NLService, closes the dialog and logs the choice. Unlike the other dialog handlers, it does not
 * touch the lock switch.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.activity.SmartLockSettingActivity;
import com.qihoo.magic.notification.NLService;

public class SmartLockOffClickListener implements View.OnClickListener {
    final SmartLockSettingActivity activity;
    final AppDetailDialog dialog;

    public SmartLockOffClickListener(SmartLockSettingActivity activity, AppDetailDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NLService.setLockerState(false);
        dialog.dismiss();
        AnalyticsEvents.logEventReport(
                "click_setting_smart_lock_dialog_off");
    }
}
