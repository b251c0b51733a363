/*
 * Makes the update hint visible when run, but only if the activity is not finishing and the hint
 * view exists.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.MainActivity;

public class ShowViewRunnable implements Runnable {
  final MainActivity activity;

  public ShowViewRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public void run() {
    if (!activity.isFinishing() && (MainActivity.getUpdateHint(activity) != null)) {
      MainActivity.getUpdateHint(activity).setVisibility(View.VISIBLE);
    }
  }
}
