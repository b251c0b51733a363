/*
 * Caches the three child views of one app row, so AppListAdapter3 can refill a recycled row
 * without lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
    ImageView iconView;
    final AppSelectFragment owner;
    TextView titleView;
    TextView actionView;

    AppViewHolder(AppSelectFragment appSelectFragment) {
        owner = appSelectFragment;
    }
}
