/*
 * Thread that prepares a looper, publishes its AuthRequestHandler globally, then runs the loop.
 */
package unnamed;

import android.os.Looper;

class MessageThread extends Thread{
    @Override
    public void run() {
        Looper.prepare();
        AuthGuideManager.sHandler = new AuthRequestHandler(this);
        Looper.loop();
    }
}
