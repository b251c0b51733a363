/*
 * Broadcast receiver that finishes the wallpaper activity it was built with when an intent's
 * action is exactly CLOSESELF; it ignores every other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.wallpaper.activity.WallPaperActivity;

public class CloseSelfReceiver extends BroadcastReceiver {

    final WallPaperActivity activity;

    public CloseSelfReceiver(WallPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("CLOSESELF".equals(intent.getAction())) {
            this.activity.finish();
        }
    }

}
