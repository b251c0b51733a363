/*
 * A background thread with its own Looper. It stores its ToastHandler on ToastOverlay, so every
 * posted message runs on this thread.
 */
package unnamed;

import android.os.Looper;

class ToastLooperThread extends Thread {
    final ToastOverlay owner;

    ToastLooperThread(ToastOverlay toastOverlay) {
        owner = toastOverlay;
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        // The handler must be created after Looper.prepare and before loop, because loop blocks
        // for the life of the thread.
        owner.handler = new ToastHandler(this);
        try {
            Looper.loop();
        } catch (Exception e) {
        }
    }
}
