/*
 * Contract for reporting whether a connection is up, plus its state as a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionState {
    public boolean isConnected();

    public Bundle getStateBundle();
}
