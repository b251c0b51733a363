/*
 * Pairs a live Activity with the ActivityInfo it was launched as and a proxy ActivityInfo, reading
 * the activity's window token once when the record is built.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

class ActivityRecord2 {
    final Activity activity;
    IBinder token;

    private final ActivityInfo info;
    private final ActivityInfo proxyInfo;

    ActivityRecord2(Activity activity, ActivityInfo info, ActivityInfo proxyInfo) {
        this.activity = activity;
        this.info = info;
        this.proxyInfo = proxyInfo;
        this.token = ActivityTokenUtils.getActivityToken(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
