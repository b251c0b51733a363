/*
 * Background runnable that sleeps 2 s then sends what=1, then sleeps 6 s more and sends what=2,
 * the two codes DelayedVisibilityHandler acts on. Because it sleeps, it blocks whichever thread
 * runs it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DelayedMessageTask implements Runnable {

    final Handler handler;

    DelayedMessageTask(Handler handlerView) {
        this.handler = handlerView;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            Thread.sleep(6000);
            Message msg2 = new Message();
            msg2.what = 2;
            handler.sendMessage(msg2);
        } catch (InterruptedException localInterruptedException) {
        }
    }

}
