/*
 * Restores the drag-mode controls when the delete confirmation dialog is cancelled. The action
 * button gets its idle background and icon back, the add button reappears, the top bar hides, and
 * the grid cell hidden for the dialog is shown again.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.qihoo.magic.MainActivity;

import info.cloneapp.mochat.in.goast.R;

class CancelDialogListener implements DialogInterface.OnCancelListener {
  final DragTouchListener touchListener;

  final View view;

  CancelDialogListener(DragTouchListener touchListener, View view) {
    this.touchListener = touchListener;
    this.view = view;
  }

  public void onCancel(DialogInterface dialog) {
    MainActivity.getActionButton(touchListener.activity).setBackgroundResource(R.drawable.ba);
    MainActivity.getActionButton(touchListener.activity).setImageResource(R.drawable.hj);
    MainActivity.getAddButton(touchListener.activity).setVisibility(View.VISIBLE);
    MainActivity.getTopBar(touchListener.activity).setVisibility(View.GONE);
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
  }
}
