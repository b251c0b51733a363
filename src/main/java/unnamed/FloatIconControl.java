package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of the floating-window service (FloatService): the float icon and page, their
 * style and mode. FloatServiceStub is its binder stub and proxy.
 */
public interface FloatIconControl extends IInterface {
    void updateMemoryUsage(int usage) throws RemoteException;

    void showFloatIcon() throws RemoteException;

    void dismissFloatIcon() throws RemoteException;

    void showFloatPage() throws RemoteException;

    void dismissFloatPage() throws RemoteException;

    void setFloatIconStyle(int style) throws RemoteException;

    int getFloatIconStyle() throws RemoteException;

    void setAtLauncher(boolean atLauncher) throws RemoteException;

    void setShowWeather(boolean show) throws RemoteException;

    boolean isFloatPageShown() throws RemoteException;

    void setFloatIconMode(int mode) throws RemoteException;

    int getFloatIconMode() throws RemoteException;

    void setFloatIconEnabled(boolean enabled) throws RemoteException;
}
