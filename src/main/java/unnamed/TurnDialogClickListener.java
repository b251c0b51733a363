/*
 * Settings popup entry that opens the host's turn-on dialog, then dismisses the popup if it is
 * still showing.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class TurnDialogClickListener implements View.OnClickListener {
    final LockerFragment host;

    final PopupWindow popup;

    TurnDialogClickListener(LockerFragment locker, PopupWindow popupWindow) {
        host = locker;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        host.showTurnOnDialog();
        if ((popup != null) && (popup.isShowing())) {
            popup.dismiss();
        }
    }
}
