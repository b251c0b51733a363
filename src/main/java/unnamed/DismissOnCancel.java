/*
 * Closes the ConfirmDialog it was built with when that dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

class DismissOnCancel implements DialogInterface.OnCancelListener {
    final ConfirmDialog dialog;
    final PushNotifier owner;

    DismissOnCancel(final PushNotifier owner, final ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismisses the stored dialog rather than the callback argument.
        this.dialog.dismiss();
    }
}
