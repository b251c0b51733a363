/*
 * Confirm callback for the dialog that EntryDialogShortcutProducer shows from its named add
 * overload. On confirm it enables the entry for the stored package and scenario, then turns the
 * dialog preference off so later adds skip the dialog, then reports the confirmation.
 */
package unnamed;

import android.content.pm.PackageInfo;

class AddShortcutByNameConfirmListener implements ConfirmListener {

    final EntryDialogShortcutProducer producer;

    final PackageInfo info;

    final int scenario;

    AddShortcutByNameConfirmListener(EntryDialogShortcutProducer producer,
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
