/*
 * For any non-null intent, calls MainActivity.onUpdateCheckFinished. The action is not checked, so
 * the filter it is registered with decides which broadcasts arrive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.MainActivity;

public class PackageChangeReceiver2 extends BroadcastReceiver {
  final MainActivity activity;

  public PackageChangeReceiver2(MainActivity activity) {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      MainActivity.onUpdateCheckFinished(activity);
    }
  }
}
