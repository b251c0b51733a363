package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The plugin manager's line into one stub process (served by DockerService).
 */
public interface IProcessBridge extends IInterface {
    String DESCRIPTOR = "com.dralerio.droidplugin.IProcessBridge";

    int getUidByToken(IBinder token) throws RemoteException;

    void requestExit() throws RemoteException;

    int getPackageUid(String className) throws RemoteException;

    void addComponentBinding(IProcessBridge client, IBinder binder, ComponentName component) throws RemoteException;

    void addBinding(IProcessBridge client, IBinder binder) throws RemoteException;

    boolean isComponentBound(ComponentName component, int startId) throws RemoteException;

    void dealPendingIntent(int type, IBinder token, Bundle bundle) throws RemoteException;

    void reportResult(IBinder token, int requestCode, int resultCode, Intent data) throws RemoteException;

    abstract class Stub extends Binder implements IProcessBridge {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProcessBridge asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn instanceof IProcessBridge) {
                return (IProcessBridge) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getUidByToken(data.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    requestExit();
                    reply.writeNoException();
                    return true;
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getPackageUid(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    IProcessBridge client = asInterface(data.readStrongBinder());
                    IBinder binder = data.readStrongBinder();
                    addComponentBinding(client, binder, data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    IProcessBridge client = asInterface(data.readStrongBinder());
                    addBinding(client, data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName component = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    boolean result = isComponentBound(component, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    IBinder token = data.readStrongBinder();
                    dealPendingIntent(type, token, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder token = data.readStrongBinder();
                    int requestCode = data.readInt();
                    int resultCode = data.readInt();
                    reportResult(token, requestCode, resultCode, data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IProcessBridge {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getUidByToken(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(token);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void requestExit() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            private void call(int code, Parcel data, Parcel reply) throws RemoteException {
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static void writeParcelable(Parcel data, android.os.Parcelable value) {
                if (value != null) {
                    data.writeInt(1);
                    value.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }

            @Override
            public int getPackageUid(String className) throws RemoteException {
                Parcel data = begin();
                Parcel reply = Parcel.obtain();
                data.writeString(className);
                try {
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addComponentBinding(IProcessBridge client, IBinder binder, ComponentName component) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(client != null ? client.asBinder() : null);
                data.writeStrongBinder(binder);
                writeParcelable(data, component);
                call(4, data, Parcel.obtain());
            }

            @Override
            public void addBinding(IProcessBridge client, IBinder binder) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(client != null ? client.asBinder() : null);
                data.writeStrongBinder(binder);
                call(5, data, Parcel.obtain());
            }

            @Override
            public boolean isComponentBound(ComponentName component, int startId) throws RemoteException {
                Parcel data = begin();
                Parcel reply = Parcel.obtain();
                writeParcelable(data, component);
                data.writeInt(startId);
                try {
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dealPendingIntent(int type, IBinder token, Bundle bundle) throws RemoteException {
                Parcel data = begin();
                data.writeInt(type);
                data.writeStrongBinder(token);
                writeParcelable(data, bundle);
                call(7, data, Parcel.obtain());
            }

            @Override
            public void reportResult(IBinder token, int requestCode, int resultCode, Intent intent) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(token);
                data.writeInt(requestCode);
                data.writeInt(resultCode);
                writeParcelable(data, intent);
                call(8, data, Parcel.obtain());
            }
        }
    }
}
