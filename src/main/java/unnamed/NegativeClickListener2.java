/*
 * Click handler for the confirm dialog's negative button; it cancels the dialog without calling
 * the confirm listener.
 */
package unnamed;

import android.view.View;

class NegativeClickListener2 implements View.OnClickListener {
    final ConfirmDialog dialog;
    NegativeClickListener2(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
