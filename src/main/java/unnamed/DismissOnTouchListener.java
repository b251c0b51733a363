/*
 * Popup touch listener that closes its window on outside touches and hands every event on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.qihoo.magic.MainActivity;

public class DismissOnTouchListener implements View.OnTouchListener {
  final MainActivity activity;

  final PopupWindow window;

  public DismissOnTouchListener(MainActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    window = popupWindow;
  }

  /**
   * A touch outside the popup closes it.
   */
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
      window.dismiss();
    }
    // Returning false leaves the event unconsumed, so other touch handling still runs, including
    // for touches inside the popup.
    return false;
  }
}
