/*
 * Confirm callback for PermissionShortcutProducer's permission dialog. It opens the producer's
 * permission screen, then stores the inverse of the dialog checkbox, so a checked box stops the
 * dialog from showing again.
 */
package unnamed;

class PermissionDialogConfirmListener implements ConfirmListener {

    final PermissionShortcutProducer producer;


    final ConfirmCheckDialog dialog;

    PermissionDialogConfirmListener(PermissionShortcutProducer producer,
                                    ConfirmCheckDialog dialog) {
        this.producer = producer;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        producer.jumpPermissionSettingUI(producer.context);
        PrefsHelper2.getDefaultSharedPreferences().edit().putBoolean("shortcut_permission_dialog_enabled", !dialog.isChecked()).apply();
    }

}
