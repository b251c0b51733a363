/*
 * Shows the guide popup when run, but skips it once the activity is finishing so no popup attaches
 * to a closing window.
 */
package unnamed;

import com.qihoo.magic.MainActivity;

public class RefreshRunnable implements Runnable {
  final MainActivity activity;

  public RefreshRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public void run() {
    if (!activity.isFinishing()) {
      MainActivity.showGuidePopup(activity);
    }
  }
}
