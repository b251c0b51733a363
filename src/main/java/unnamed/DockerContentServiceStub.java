/*
 * Server side of the content and sync binder interface. Each incoming transaction is checked
 * against the interface descriptor, and its arguments are read from the Parcel in a fixed order.
 * The matching abstract DockerContentService method is then called, and the reply carries an empty
 * exception header followed by any result. asInterface gives callers the local object when it is
 * in the same process, or else a DockerContentServiceProxy that marshals calls across the binder.
 * Subclasses supply the method bodies. Each code from 1 to 21 must match the code the sending side
 * uses for the same method.
 */
package unnamed;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class DockerContentServiceStub extends Binder implements DockerContentService {
    public DockerContentServiceStub() {
        // Registers this object under the descriptor, so queryLocalInterface on this binder
        // returns it and asInterface skips the proxy within the process.
        attachInterface(this, "com.dralerio.droidplugin.service.IDockerContentService");
    }

    public static DockerContentService asInterface(IBinder obj) {
        // A null binder yields null rather than a proxy.
        if (obj == null) {
            return null;
        }
        IInterface iIn = obj.queryLocalInterface("com.dralerio.droidplugin.service.IDockerContentService");
        // No local interface, or a local object of another type, means calls must go through a
        // proxy that marshals them over the binder.
        if (iIn == null || !(iIn instanceof DockerContentService)) {
            return new DockerContentServiceProxy(obj);
        }
        return (DockerContentService) iIn;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These locals are shared across the switch cases; each case assigns the ones it uses
        // before reading them.
        Uri uri;
        boolean flag;
        Account account;
        String authority;
        ComponentName component;
        Bundle extras;
        boolean result;
        switch (code) {
            case 1:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // A nullable Parcelable argument arrives behind an int presence marker: zero means
                // null, and anything else means the object follows. The same marker pattern recurs
                // in the cases below.
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                if (data.readInt() != 0) {
                    extras = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    extras = null;
                }
                // Java evaluates arguments left to right, so the first readInt is userId and the
                // second callingUserId; the sender must write them in that order.
                requestSyncWithParams(account, authority, extras, data.readInt(), data.readInt());
                // Writes the empty exception header that the caller's readException expects before
                // any result; void methods reply with nothing else.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // A null strong binder gives a null observer through Stub.asInterface.
                unregisterContentObserver(IContentObserver.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    uri = (Uri) Uri.CREATOR.createFromParcel(data);
                } else {
                    uri = null;
                }
                // Booleans travel as ints, with nonzero meaning true.
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                // The three trailing ints are flags, userId and callingUserId, in that order.
                notifyChange(uri, flag, IContentObserver.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    uri = (Uri) Uri.CREATOR.createFromParcel(data);
                } else {
                    uri = null;
                }
                // The observer is read between the Uri and the flag, matching
                // registerContentObserver's parameter order; moving this read would shift every
                // later field.
                IContentObserver observer = IContentObserver.Stub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                // The flag is notifyForDescendants, and the two ints are userId then
                // callingUserId.
                registerContentObserver(uri, observer, flag, data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // SyncRequest uses the same presence marker; the two ints after it are userId then
                // callingUserId.
                SyncRequest request;
                if (data.readInt() != 0) {
                    request = (SyncRequest) SyncRequest.CREATOR.createFromParcel(data);
                } else {
                    request = null;
                }
                requestSyncRequest(request, data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // Layout is account, authority, an optional ComponentName, then userId; cases 9,
                // 14 and 16 read the same layout.
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                if (data.readInt() != 0) {
                    component = (ComponentName) ComponentName.CREATOR.createFromParcel(data);
                } else {
                    component = null;
                }
                requestSyncForComponent(account, authority, component, data.readInt());
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                // The authority string is read inline as the second argument, before the userId,
                // because arguments are evaluated left to right.
                result = isSyncActive(account, data.readString(), data.readInt());
                reply.writeNoException();
                // Boolean results go back as 1 or 0 after the exception header.
                reply.writeInt(result ? 1 : 0);
                return true;
            case 8:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                // The sync-automatically flag comes as an int after the authority, with nonzero
                // meaning true.
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                setSyncAutomatically(account, authority, flag, data.readInt());
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                if (data.readInt() != 0) {
                    component = (ComponentName) ComponentName.CREATOR.createFromParcel(data);
                } else {
                    component = null;
                }
                List periodicSyncs = getPeriodicSyncs(account, authority, component, data.readInt());
                reply.writeNoException();
                // A typed list writes each element with its own writeToParcel and no class name,
                // so the reader must know the element type.
                reply.writeTypedList(periodicSyncs);
                return true;
            case 10:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                if (data.readInt() != 0) {
                    extras = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    extras = null;
                }
                // The period is read as a long between the extras and the userId, so the sender
                // must write a long in that position.
                addPeriodicSync(account, authority, extras, data.readLong(), data.readInt());
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                if (data.readInt() != 0) {
                    extras = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    extras = null;
                }
                // Same layout as case 1, but with only one trailing int, the userId.
                requestSync(account, authority, extras, data.readInt());
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                // The syncable state is returned as the raw int from getIsSyncable.
                int syncable = getIsSyncable(account, data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(syncable);
                return true;
            case 13:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                // Reads the authority, then the syncable value, then the userId, all inline in
                // argument order.
                setIsSyncable(account, data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 14:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                if (data.readInt() != 0) {
                    component = (ComponentName) ComponentName.CREATOR.createFromParcel(data);
                } else {
                    component = null;
                }
                result = isSyncPendingForComponent(account, authority, component, data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 15:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // Only a userId is read. The list goes back with writeList, which tags each value
                // with its type, unlike the typed list in case 9.
                List currentSyncs = getCurrentSyncs(data.readInt());
                reply.writeNoException();
                reply.writeList(currentSyncs);
                return true;
            case 16:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    account = (Account) Account.CREATOR.createFromParcel(data);
                } else {
                    account = null;
                }
                authority = data.readString();
                if (data.readInt() != 0) {
                    component = (ComponentName) ComponentName.CREATOR.createFromParcel(data);
                } else {
                    component = null;
                }
                result = isSyncActiveForComponent(account, authority, component, data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 17:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // The mask int comes first, then the observer binder, then the userId.
                addStatusObserver(data.readInt(), ISyncStatusObserver.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            case 18:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // The observer binder comes first, then the userId.
                removeStatusObserver(ISyncStatusObserver.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            case 19:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                // The master auto-sync flag comes as an int, then the userId.
                setMasterSyncAutomatically(flag, data.readInt());
                reply.writeNoException();
                return true;
            case 20:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // Only a userId is read, and the boolean result is returned as 1 or 0.
                result = getMasterSyncAutomatically(data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 21:
                data.enforceInterface("com.dralerio.droidplugin.service.IDockerContentService");
                // Only the authority string and a calling user id are read. The String array
                // result may be null, which writeStringArray marks with a length of -1.
                String[] packages = getPackagesForAuthority(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeStringArray(packages);
                return true;
            // IBinder.INTERFACE_TRANSACTION answers with the descriptor alone, without
            // enforceInterface or an exception header.
            case 1598968902:
                reply.writeString("com.dralerio.droidplugin.service.IDockerContentService");
                return true;
            default:
                // Unknown codes fall through to Binder, which handles the standard system
                // transactions or returns false.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
