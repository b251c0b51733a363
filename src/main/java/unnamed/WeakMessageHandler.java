/*
 * Handler that forwards messages to a MessageListener held only weakly, so a pending message does
 * not keep the listener alive. Once the listener is collected, or if none was given, messages are
 * dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用将消息转发给监听者的Handler
 */
public class WeakMessageHandler extends Handler {
    /**
     * Stays null when the constructor receives a null listener.
     */
    public WeakReference listener;

    /**
     * Uses the looper of the calling thread; the second constructor takes an explicit looper.
     */
    public WeakMessageHandler(MessageListener listener) {
        super();
        if (listener != null) {
            this.listener = new WeakReference(listener);
        }
    }

    public WeakMessageHandler(MessageListener listener, Looper looper) {
        super(looper);
        if (listener != null) {
            this.listener = new WeakReference(listener);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener callback = listener != null ? (MessageListener) listener.get() : null;
        if (callback != null) {
            callback.handleMessage2(msg);
        }
    }
}
