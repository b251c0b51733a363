/*
 * Dismisses the settings popup whenever its content view receives a touch it handles.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissTouchListener implements View.OnTouchListener {
    final LockerFragment host;

    final PopupWindow popup;

    PopupDismissTouchListener(LockerFragment locker, PopupWindow popupWindow) {
        host = locker;
        popup = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if ((popup != null) && (popup.isShowing())) {
            popup.dismiss();
        }
        // Returning false leaves the event unconsumed, so the content view's normal touch handling
        // carries on.
        return false;
    }
}
