/*
 * Logs an analytics event each time the guide activity's check box is unchecked; checking it
 * triggers nothing here.
 */
package unnamed;

import android.widget.CompoundButton;

import com.qihoo.magic.activity.SmartLockGuideActivity;

public class SmartLockGuideCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SmartLockGuideActivity activity;

    public SmartLockGuideCheckListener(SmartLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            AnalyticsEvents.logEventReport(
                    "click_smart_lock_guide_uncheck");
        }
    }
}
