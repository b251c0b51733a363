/*
 * Handler that passes every message it receives to handleMessage2 on the FloatService. It holds
 * the service strongly and runs on the looper of the thread that constructs it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.magic.floatwin.service.FloatService;

public class FloatServiceHandler extends Handler {
    final FloatService service;

    public FloatServiceHandler(FloatService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.handleMessage2(msg);
    }
}
