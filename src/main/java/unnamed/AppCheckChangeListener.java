/*
 * Keeps the activity's set of selected row positions and its add button in step with one row's
 * check box. Checking adds the position and enables the button if needed; unchecking removes the
 * position, logs an analytics event with the app's label and package, and may disable the button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.qihoo.magic.activity.AddGuideActivityV2;

class AppCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AppListAdapter adapter;
    final int position;
    final AppItem item;

    AppCheckChangeListener(AppListAdapter adapter, int position, AppItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            AddGuideActivityV2.getSelectedPositions(adapter.activity).add(position);
            if(!adapter.activity.addButton.isEnabled()) {
                adapter.activity.addButton.setEnabled(true);
            }
        } else {
            AddGuideActivityV2.getSelectedPositions(adapter.activity).remove(position);
            AnalyticsEvents.logEventReport("click_unselect_guide_app","appName",item.label,"pkg",item.packageInfo.packageName);
            // The button is disabled only once the set is empty, e.g. after unchecking the last of
            // two selected rows.
            if(AddGuideActivityV2.getSelectedPositions(adapter.activity).size() == 0) {
                adapter.activity.addButton.setEnabled(false);
            }
        }
    }
}
