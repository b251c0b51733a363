/*
 * Removes the floating tip overlay when the foreground activity changes a second time after the
 * overlay was shown. It shares static state with ToastOverlay. showFloatWindow resets lastPackage
 * to empty, so the first event only records the package name. Any later event unregisters this
 * receiver and removes both overlay windows.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;

import com.qihoo.magic.DockerApplication;

final class ActivityChangeReceiver extends BroadcastReceiver {
    final WindowManager windowManager;

    ActivityChangeReceiver(WindowManager windowManager2) {
        windowManager = windowManager2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasAction = intent.getAction().equals("com.qihoo360.mobilesafe.api.ACTIVITY_CHANGE_EVENT");
        // removeView throws for a view that is no longer attached; that error and any other
        // exception in this block are ignored.
        try {
            if (hasAction) {
                // An empty lastPackage means no event has arrived since the overlay was shown, so
                // this first event is only remembered and the overlay stays.
                if (ToastOverlay.lastPackage.equals("")) {
                    ToastOverlay.lastPackage = SafeIntentExtras.getStringExtra(intent, "packageName");
                    return;
                }
                // Clearing receiver lets the next showFloatWindow register a new one, and nulling
                // each view after removal keeps a later close from removing it again.
                LocalBroadcastManager.getInstance(DockerApplication.getAppContext()).unregisterReceiver(ToastOverlay.receiver);
                ToastOverlay.receiver = null;
                if (ToastOverlay.floatView != null) {
                    windowManager.removeView(ToastOverlay.floatView);
                    ToastOverlay.floatView = null;
                }
                if (ToastOverlay.collapsedView != null) {
                    windowManager.removeView(ToastOverlay.collapsedView);
                    ToastOverlay.collapsedView = null;
                }
            }
        } catch (Exception e) {
        }
    }
}
