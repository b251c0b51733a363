/*
 * Each handled message posts the opposite what 400 ms later, so one message keeps a 0/1 loop
 * running for as long as the owner's tipText is non-null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BlinkHandler extends Handler {
    final TipView owner;

    BlinkHandler(TipView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 交替发送0和1消息
        if (owner.tipText != null) {
            if (msg.what == 0) {
                sendEmptyMessageDelayed(1, 400L);
            } else {
                sendEmptyMessageDelayed(0, 400L);
            }
        }
    }
}
