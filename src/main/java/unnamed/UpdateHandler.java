package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.mobilesafe.update.impl.UpdateService;

/**
 * Message 1 checks every 30 s whether the service still runs a session; an idle service stops
 * itself.
 */
public class UpdateHandler extends Handler {
    final UpdateService service;

    public UpdateHandler(UpdateService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            UpdateManager2 manager = UpdateService.getUpdateManager(service);
            if (manager != null && manager.isRunning()) {
                sendEmptyMessageDelayed(1, 30 * 1000);
            } else {
                service.stopSelf();
            }
        }
    }
}
