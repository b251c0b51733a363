/*
 * Fetches the "persistent" service from DockerService and forwards the data, size and flag calls
 * to it, each passing DockerService.getDefaultPid(). Every call swallows RemoteException and
 * returns a sentinel instead: -1 for int and long results, null for read, and false for isEnabled.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public class PersistentServiceProxy {
    private DockerPersistentStorage service;
    private static volatile PersistentServiceProxy instance;

    private PersistentServiceProxy(DockerPersistentStorage service) {
        this.service = service;
    }

    public static PersistentServiceProxy getInstance() {
        synchronized (PersistentServiceProxy.class) {
            // The first caller fetches the binder and wraps it under the class lock; later callers
            // reuse that proxy.
            if (instance == null) {
                IBinder service = DockerService.getInstance().getService("persistent");
                instance = new PersistentServiceProxy(DockerPersistentStorageStub.asInterface(service));
            }
            return instance;
        }
    }

    public int write(byte[] data) {
        int result = -1;
        try {
            result = service.writeData(data, DockerService.getDefaultPid());
        } catch (RemoteException e) {
        }
        return result;
    }
    public byte[] read() {
        byte[] result = null;
        try {
            result = service.readData(DockerService.getDefaultPid());
        } catch (RemoteException e) {
        }
        return result;
    }
    public void clear() {
        try {
            service.deleteData(DockerService.getDefaultPid());
        } catch (RemoteException e) {
        }
    }
    /**
     * Returns the value from getDataSize, or -1 on a remote failure.
     */
    public int trim() {
        try {
            return service.getDataSize(DockerService.getDefaultPid());
        } catch (RemoteException e) {
        }
        return -1;
    }
    /**
     * Returns the value from getQuota, or -1 on a remote failure.
     */
    public long size() {
        long result = -1;
        try {
            result = service.getQuota(DockerService.getDefaultPid());
        } catch (RemoteException e) {
        }
        return result;
    }
    public void setEnabled(boolean enabled) {
        try {
            service.setFlag(enabled, DockerService.getDefaultPid());
        } catch (RemoteException e) {
        }
    }
    public boolean isEnabled() {
        try {
            return service.getFlag(DockerService.getDefaultPid());
        } catch (RemoteException e) {
        }
        return false;
    }
}
