/*
 * Refreshes the locker fragment's time display on the minute tick, on a manual clock change or on
 * a time-zone change. Every other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 时间变化接收器
class TimeChangeReceiver extends BroadcastReceiver {

    final LockerFragment fragment;

    TimeChangeReceiver(final LockerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All three actions lead to the same refresh. ACTION_TIME_TICK covers the normal
        // per-minute update, and the other two handle jumps that the tick would not reflect until
        // the next minute.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK))
            fragment.updateTime();
        else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED))
            fragment.updateTime();
        else if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED))
            fragment.updateTime();
    }
}
