package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of DockerPersistentStorage: writes each call as DockerPersistentStorageStub reads it.
 */
class DockerPersistentStorageProxy implements DockerPersistentStorage {
    private static final String DESCRIPTOR = "com.dralerio.droidplugin.service.IDockerPersistentStorage";
    private final IBinder remote;

    DockerPersistentStorageProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Sends code with the arguments that write put after the descriptor; the reply, read. */
    private Parcel call(int code, java.util.function.Consumer<Parcel> write) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            write.accept(data);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private static int readInt(Parcel reply) {
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public int writeData(byte[] bytes, int dockerIndex) throws RemoteException {
        return readInt(call(1, data -> {
            data.writeByteArray(bytes);
            data.writeInt(dockerIndex);
        }));
    }

    @Override
    public byte[] readData(int dockerIndex) throws RemoteException {
        Parcel reply = call(2, data -> data.writeInt(dockerIndex));
        byte[] value = reply.createByteArray();
        reply.recycle();
        return value;
    }

    @Override
    public void deleteData(int dockerIndex) throws RemoteException {
        call(3, data -> data.writeInt(dockerIndex)).recycle();
    }

    @Override
    public int getDataSize(int dockerIndex) throws RemoteException {
        return readInt(call(4, data -> data.writeInt(dockerIndex)));
    }

    @Override
    public long getQuota(int dockerIndex) throws RemoteException {
        Parcel reply = call(5, data -> data.writeInt(dockerIndex));
        long value = reply.readLong();
        reply.recycle();
        return value;
    }

    @Override
    public void setFlag(boolean mayExist, int dockerIndex) throws RemoteException {
        call(6, data -> {
            data.writeInt(mayExist ? 1 : 0);
            data.writeInt(dockerIndex);
        }).recycle();
    }

    @Override
    public boolean getFlag(int dockerIndex) throws RemoteException {
        return readInt(call(7, data -> data.writeInt(dockerIndex))) != 0;
    }
}
