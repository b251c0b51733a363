/*
 * Confirm callback for the dialog that EntryDialogShortcutProducer shows from its unnamed add
 * overload. It enables the entry with the captured package and scenario, stores false under
 * shortcut_entry_dialog_enabled, then reports the confirmation event.
 */
package unnamed;

import android.content.pm.PackageInfo;

class AddShortcutConfirmListener implements ConfirmListener {

    final EntryDialogShortcutProducer producer;

    final PackageInfo info;

    final int scenario;

    AddShortcutConfirmListener(EntryDialogShortcutProducer producer,
                               PackageInfo info, int scenario) {
        this.producer = producer;
        this.info = info;
        this.scenario = scenario;
    }

    @Override
    public void onConfirm() {
        producer.enableEntry(info, scenario);
        PrefsHelper2.getDefaultSharedPreferences().edit().putBoolean("shortcut_entry_dialog_enabled", false).apply();
        EventReporter.reportActivateShortcutEntryDialogConfirm();
    }

}
