/*
 * Reacts to the smart lock switch. Turning it on enables the locker state in NLService at once and
 * shows a short toast. Turning it off changes no state here and instead calls the activity's
 * requestTurnOff.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.qihoo.magic.activity.SmartLockSettingActivity;
import com.qihoo.magic.notification.NLService;

import info.cloneapp.mochat.in.goast.R;

public class SmartLockCheckListener implements OnCheckChangedListener {
    final SmartLockSettingActivity activity;

    public SmartLockCheckListener(SmartLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(View checker, boolean isChecked) {
        if (isChecked) {
            NLService.setLockerState(isChecked);
            Toast.makeText(activity, R.string.f6,
                    Toast.LENGTH_SHORT).show();
        } else {
            SmartLockSettingActivity.requestTurnOff(activity);
        }
    }
}
