/*
 * Receives events from EventDispatcher as an event code plus a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface MessageListener2 {
    /**
     * @see EventDispatcher#request
     */
    void onHandleMessage(int what, Bundle bundle);
}
