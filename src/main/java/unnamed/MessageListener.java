/*
 * Callback that receives messages from WeakMessageHandler, which calls handleMessage2 only while
 * the listener can still be reached.
 */
package unnamed;

import android.os.Message;

public interface MessageListener {
    void handleMessage2(Message msg);
}
