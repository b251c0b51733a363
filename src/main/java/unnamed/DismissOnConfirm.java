/*
 * Confirm handler for dialogs with no jump target: pressing confirm only dismisses the dialog it
 * was built with.
 */
package unnamed;

class DismissOnConfirm implements ConfirmListener {

    final ConfirmDialog dialog;

    final PushNotifier owner;

    DismissOnConfirm(final PushNotifier owner, final ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
