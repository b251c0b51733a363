/*
 * Binder-style interface for objects that take a single cancel call.
 */
package unnamed;

import android.os.IInterface;

public interface ICancellable extends IInterface {
    void cancel();
}
