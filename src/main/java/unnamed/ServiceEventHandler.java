/*
 * Runs on the Looper of the thread that constructs it and routes each message to
 * VirtualProcessManager by its what code. Code 1 starts a replaced activity, 7 starts a check
 * thread and 8 handles a for-result request. Codes 2, 3, 5 and 6 go to the numbered handleNoop
 * methods. Code 4 and any unlisted code only log a warning.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ServiceEventHandler extends Handler {
    final VirtualProcessManager service;
    ServiceEventHandler(VirtualProcessManager service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                service.startReplacedActivity(msg);
                break;
            }
            case 2:
                service.handleNoopMessage1(msg);
                break;
            case 3:
                service.handleNoopMessage2(msg);
                break;
            case 5:
                service.handleNoopMessage3(msg);
                break;
            case 6:
                service.handleNoopMessage4(msg);
                break;
            case 7:
                service.startCheckThread(msg);
                break;
            case 8: {
                service.handleForResult(msg);
                break;
            }
            default:
                Logger.w(VirtualProcessManager.TAG, "Unknown event");
                break;
        }
    }
}
