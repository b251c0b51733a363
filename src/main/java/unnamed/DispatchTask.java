/*
 * Delivers one dispatched event to each listener registered on an EventDispatcher, holding the
 * list's lock for the whole pass so register and unregister wait until it ends.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

final class DispatchTask implements Runnable {
    final EventDispatcher dispatcher;

    final int what;
    final Object[] args;

    /**
     * 构造器
     */
    DispatchTask(EventDispatcher dispatcher, int what, Object[] args) {
        this.dispatcher = dispatcher;
        this.what = what;
        this.args = args;
    }

    public void run() {

        synchronized (dispatcher.listeners) {

            for (MessageListener2 listener2 : (List<MessageListener2>) dispatcher.listeners) {
                try {
                    // Only args[0] is passed on, cast to Bundle; an exception from one listener is
                    // logged so later listeners still run.
                    listener2.onHandleMessage(what, (Bundle) args[0]);
                } catch (Exception e) {
                    Logger2.logError(AppConfig.TAG, "", e);
                }
            }

        }
    }
}
