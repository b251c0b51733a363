/*
 * Takes the place of a receiver that could not be created and only logs the broadcast intent as an
 * error.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EmptyReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Logger.e(PluginHost.TAG, "emptyReceiver intent : " + intent);
   }
}
