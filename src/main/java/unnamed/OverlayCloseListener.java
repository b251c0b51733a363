/*
 * Click handler on the collapsed overlay's logo that closes the floating tip. It unregisters the
 * shared activity-change receiver and removes both overlay windows. It also nulls the static
 * fields in ToastOverlay, so the next showFloatWindow starts from a clean state.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;

import com.qihoo.magic.DockerApplication;

final class OverlayCloseListener implements View.OnClickListener {
    final WindowManager windowManager;

    OverlayCloseListener(WindowManager windowManager2) {
        windowManager = windowManager2;
    }

    @Override
    public void onClick(View view) {
        // Exceptions, such as removing a view that is already detached, are ignored.
        try {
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
        } catch (Exception e) {
        }
    }
}
