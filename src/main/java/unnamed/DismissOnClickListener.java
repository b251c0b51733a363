/*
 * Closes the given popup window when the view it is attached to is clicked, whichever view that
 * is.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.qihoo.magic.MainActivity;

public class DismissOnClickListener implements View.OnClickListener {
  final MainActivity activity;

  final PopupWindow window;

  public DismissOnClickListener(MainActivity mainActivity, PopupWindow popupWindow) {
    activity = mainActivity;
    window = popupWindow;
  }

  public void onClick(View view) {
    window.dismiss();
  }
}
