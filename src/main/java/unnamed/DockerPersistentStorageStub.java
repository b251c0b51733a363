/*
 * Server side of the persistent storage binder interface. onTransact checks the descriptor, reads
 * the arguments, calls the matching DockerPersistentStorage method, and writes an exception header
 * plus any result. asInterface returns the local object within the process, or otherwise a
 * DockerPersistentStorageProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DockerPersistentStorageStub extends Binder implements DockerPersistentStorage {
    public DockerPersistentStorageStub() {
        attachInterface(this, "com.dralerio.droidplugin.service.IDockerPersistentStorage");
    }

    public static DockerPersistentStorage asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iIn = obj.queryLocalInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
        // A missing or foreign local interface means the object must be reached through a proxy.
        if (iIn == null || !(iIn instanceof DockerPersistentStorage)) {
            return new DockerPersistentStorageProxy(obj);
        }
        return (DockerPersistentStorage) iIn;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Starts false and is set only in case 6, so it stays false unless the sender wrote a
        // nonzero int.
        boolean flag = false;
        switch (code) {
            case 1:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                // The byte array is read before the index, matching writeData's parameter order;
                // createByteArray yields null for a null array.
                int written = writeData(data.createByteArray(), data.readInt());
                reply.writeNoException();
                reply.writeInt(written);
                return true;
            case 2:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                byte[] stored = readData(data.readInt());
                reply.writeNoException();
                // writeByteArray marks a null result with a length of -1, so the reader recovers
                // null rather than an empty array.
                reply.writeByteArray(stored);
                return true;
            case 3:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                deleteData(data.readInt());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                int size = getDataSize(data.readInt());
                reply.writeNoException();
                reply.writeInt(size);
                return true;
            case 5:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                long quota = getQuota(data.readInt());
                reply.writeNoException();
                // The quota goes back as a long, unlike the int size in case 4.
                reply.writeLong(quota);
                return true;
            case 6:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                if (data.readInt() != 0) {
                    flag = true;
                }
                setFlag(flag, data.readInt());
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                boolean result = getFlag(data.readInt());
                reply.writeNoException();
                // The boolean result is sent as 1 or 0.
                reply.writeInt(result ? 1 : 0);
                return true;
            // The interface query code replies with the descriptor only.
            case 1598968902:
                reply.writeString("com.dralerio.droidplugin.service.IDockerPersistentStorage");
                return true;
            default:
                // Other codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
