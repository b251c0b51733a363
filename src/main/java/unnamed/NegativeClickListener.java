/*
 * Handles Cancel in the delete confirmation dialog: it closes the dialog, shows the grid cell
 * hidden for it, hides the top bar and shows the add button. Unlike CancelDialogListener, it
 * leaves the action button's look unchanged.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.qihoo.magic.MainActivity;

class NegativeClickListener implements DialogInterface.OnClickListener {
  final DragTouchListener touchListener;

  final View view;

  NegativeClickListener(DragTouchListener touchListener, View view) {
    this.touchListener = touchListener;
    this.view = view;
  }

  public void onClick(DialogInterface dialog, int paramAnonymousInt) {
    dialog.dismiss();
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
    MainActivity.getTopBar(touchListener.activity).setVisibility(View.GONE);
    MainActivity.getAddButton(touchListener.activity).setVisibility(View.VISIBLE);
  }
}
