/*
 * Cancel button handler: it hides the rename dialog, then tells its callback, if any, that the
 * edit was cancelled.
 */
package unnamed;

import android.view.View;

class EditNameCancelListener implements View.OnClickListener {
  final EditNameDialog dialog;

  EditNameCancelListener(EditNameDialog editNameDialog) {
    dialog = editNameDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.setVisibility(View.GONE);
    if (dialog.listener != null) {
      dialog.listener.onCancel();
    }
  }
}
