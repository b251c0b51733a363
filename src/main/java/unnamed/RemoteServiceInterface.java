/*
 * Describes a remote service by its name and token name, and turns its raw IBinder into a typed
 * interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteServiceInterface extends BaseInterface {
  String getServiceName();

  String getTokenName();

  IInterface wrapBinder(IBinder binder);
}
