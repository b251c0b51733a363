/*
 * Confirm button handler: it hides the rename dialog, then hands its callback the edited
 * PackageInfo and the name field's current text.
 */
package unnamed;

import android.view.View;

class EditNameConfirmListener implements View.OnClickListener {
  final EditNameDialog dialog;

  EditNameConfirmListener(EditNameDialog editNameDialog) {
    dialog = editNameDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.setVisibility(View.GONE);
    if (dialog.listener != null) {
      // The text is passed as typed, with no trimming and no empty check.
      dialog.listener.onConfirm(dialog.packageInfo, dialog.nameEditText.getText().toString());
    }
  }
}
