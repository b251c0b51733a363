package unnamed;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What a plugin service's stub hands a client on bind: the plugin component that was bound and
 * the binder its onBind returned (ServiceConnectionProxy unwraps it).
 */
public interface IBindService extends IInterface {
    String DESCRIPTOR = "com.dralerio.droidplugin.IBindService";

    ComponentName getComponent() throws RemoteException;

    IBinder getBinder() throws RemoteException;
}
