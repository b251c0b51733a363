/*
 * Click handler for the confirm dialog's positive button: it runs the confirm listener when one is
 * set and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    PositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
        // Dismiss happens after the callback, so the listener can still read dialog state such as
        // the check box.
        dialog.dismiss();
    }
}
