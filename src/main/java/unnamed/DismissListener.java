/*
 * When its dialog is dismissed, posts a CheckUpdateRunnable to the activity's handler with a 2000
 * ms delay, so the update check starts two seconds later.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.qihoo.magic.MainActivity;

public class DismissListener implements DialogInterface.OnDismissListener {
  final MainActivity activity;

  public DismissListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onDismiss(DialogInterface dialog) {
    Handler handler = MainActivity.getHandler(activity);
    handler.postDelayed(new CheckUpdateRunnable(this), 2000L);
  }
}
