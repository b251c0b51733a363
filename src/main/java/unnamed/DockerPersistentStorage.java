/*
 * Binder interface for a store selected by a docker index, holding one byte array and one boolean
 * flag, and reporting the stored size and a quota.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface DockerPersistentStorage extends IInterface {
    int getDataSize(int dockerIndex) throws RemoteException;

    long getQuota(int dockerIndex) throws RemoteException;

    byte[] readData(int dockerIndex) throws RemoteException;

    void setFlag(boolean mayExist, int dockerIndex) throws RemoteException;

    int writeData(byte[] data, int dockerIndex) throws RemoteException;

    void deleteData(int dockerIndex) throws RemoteException;

    boolean getFlag(int dockerIndex) throws RemoteException;
}
