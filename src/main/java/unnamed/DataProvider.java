/*
 * Binder interface exposing a result code and result data wrapped in ObjectWrapper.
 */
package unnamed;

import android.os.IInterface;

public interface DataProvider extends IInterface {
    ObjectWrapper getResultData();

    int getResultCode();
}
