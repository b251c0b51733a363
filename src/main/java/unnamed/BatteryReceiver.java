/*
 * Turns each battery-changed broadcast into the locker fragment's battery display: a percent title
 * plus a subtitle and icon that depend on whether the level is 100. All three views are shown only
 * while charging or full and hidden otherwise. The fragment's view fields are read on every
 * broadcast, so they must be set before one arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

// 电量接收器
final class BatteryReceiver extends BroadcastReceiver {
    final LockerFragment fragment;

    BatteryReceiver(final LockerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Level is scaled to a percent; for example, level 57 and scale 100 give 57, and a
            // missing scale falls back to 100.
            int percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A result above 100 is recomputed as the raw level divided by 10 and then capped. For
            // example, level 850 gives 85, and level 1500 is capped to 100.
            if (percent > 100) {
                percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / 10;
                if (percent > 100)
                    percent = 100;
            }
            // The full-battery text and icon are chosen only at exactly 100; every lower value
            // gets the other pair.
            if (percent == 100) {
                fragment.subtitleView.setText(R.string.b4);
                fragment.iconView.setImageResource(R.drawable.f3);
            } else {
                fragment.subtitleView.setText(R.string.b5);
                fragment.iconView.setImageResource(R.drawable.f2);
            }
            fragment.titleView.setText(percent + "%");

            int BatteryStatus = intent.getIntExtra(
                    BatteryManager.EXTRA_STATUS, -1);
            // The full status counts as charging, so a full battery still on the charger keeps the
            // display visible. A missing status reads as -1, which hides it.
            boolean ischarging = BatteryStatus == BatteryManager.BATTERY_STATUS_CHARGING
                    || BatteryStatus == BatteryManager.BATTERY_STATUS_FULL;
            if (ischarging) {
                fragment.subtitleView.setVisibility(View.VISIBLE);
                fragment.iconView.setVisibility(View.VISIBLE);
                fragment.titleView.setVisibility(View.VISIBLE);
            } else {
                fragment.subtitleView.setVisibility(View.INVISIBLE);
                fragment.iconView.setVisibility(View.INVISIBLE);
                fragment.titleView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
