/*
 * Runs on the tip looper thread and turns each posted message into a toast plus the floating
 * overlay. Message codes 1 and 2 are handled the same way. Messages with no tip or with any other
 * code are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.magic.DockerApplication;

class ToastHandler extends Handler {
    final ToastLooperThread owner;

    ToastHandler(ToastLooperThread toastLooperThread) {
        owner = toastLooperThread;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Object tip = message.getData().get("tip");
        if (tip != null) {
            String formattedTip = tip.toString();
            switch (message.what) {
                case 1:
                case 2:
                    // An exception from either display step is swallowed.
                    try {
                        owner.owner.showToast(DockerApplication.getAppContext(), formattedTip);
                        ToastOverlay.showFloatWindow(formattedTip);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
