/*
 * Handler that forwards message 1 to UpdateScreenHiddenService.onCheckFinished. It holds the
 * service only through a WeakReference, so queued messages do not keep the service alive. Once the
 * service has been collected, messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

import java.lang.ref.WeakReference;

/**
 * weak service handler
 *
 */
public class WeakServiceHandler extends Handler {

    final WeakReference serviceRef;

    public WeakServiceHandler(final WeakReference ref) {
        this.serviceRef = ref;
    }

    @Override
    public void handleMessage(Message message) {
        UpdateScreenHiddenService service;
        if ((service = (UpdateScreenHiddenService) this.serviceRef.get()) != null) {
            // Other message codes are ignored.
            switch (message.what) {
                case 1:
                    UpdateScreenHiddenService.onCheckFinished(service);
                    break;

                default:
                    break;
            }
        }
    }
}
