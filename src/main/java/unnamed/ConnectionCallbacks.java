package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Connection state callbacks; cause values are the CAUSE_ constants below.
 */
public interface ConnectionCallbacks {
  /**
   * Called when the connection is suspended.
   *
   * @param cause The reason for the disconnection. Defined by constants CAUSE_*.
   */
  void onConnectionSuspended(int cause);

  /**
   * Called when the client is connected.
   *
   * @param connectionHint Extra data about the connection. May be null.
   */
  void onConnected(@Nullable Bundle connectionHint);

  /**
   * The service was disconnected.
   */
  int CAUSE_SERVICE_DISCONNECTED = 1;

  /**
   * The network connection was lost.
   */
  int CAUSE_NETWORK_LOST = 2;
}
