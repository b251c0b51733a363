/*
 * Declares the binder interface for a content and sync service: observer registration and change
 * notification, sync requests, periodic syncs, syncable and auto-sync settings, and sync status
 * observers. Most methods take a user id, and the notify and register calls also take a calling
 * user id. DockerContentServiceStub reads each method's arguments positionally in the order
 * declared here, so any change to a parameter list must be matched by the reads in the stub.
 */
package unnamed;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface DockerContentService extends IInterface {
    void addPeriodicSync(Account account, String authority, Bundle extras, long period, int userId) throws RemoteException;

    void addStatusObserver(int mask, ISyncStatusObserver observer, int userId) throws RemoteException;

    /**
     * The stub sends the returned list back with writeList, so its elements must be values a
     * Parcel can write.
     */
    List getCurrentSyncs(int userId) throws RemoteException;

    int getIsSyncable(Account account, String authority, int userId) throws RemoteException;

    boolean getMasterSyncAutomatically(int userId) throws RemoteException;

    /**
     * The stub writes the result with writeTypedList, so its elements must be Parcelable.
     */
    List getPeriodicSyncs(Account account, String authority, ComponentName component, int userId) throws RemoteException;

    /**
     * Takes only a calling user id, unlike the other lookups.
     */
    String[] getPackagesForAuthority(String uri, int callingUserId) throws RemoteException;

    boolean isSyncActive(Account account, String authority, int userId) throws RemoteException;

    boolean isSyncActiveForComponent(Account account, String authority, ComponentName component, int userId) throws RemoteException;

    boolean isSyncPendingForComponent(Account account, String authority, ComponentName component, int userId) throws RemoteException;

    void notifyChange(Uri uri, boolean selfChange, IContentObserver observer, int flags, int userId, int callingUserId) throws RemoteException;

    void registerContentObserver(Uri uri, IContentObserver observer, boolean notifyForDescendants, int userId, int callingUserId) throws RemoteException;

    void removeStatusObserver(ISyncStatusObserver observer, int userId) throws RemoteException;

    void requestSync(Account account, String authority, Bundle extras, int userId) throws RemoteException;

    void requestSyncForComponent(Account account, String authority, ComponentName component, int userId) throws RemoteException;

    void requestSyncRequest(SyncRequest request, int userId, int callingUserId) throws RemoteException;

    void requestSyncWithParams(Account account, String authority, Bundle extras, int userId, int callingUserId) throws RemoteException;

    void setIsSyncable(Account account, String authority, int syncable, int userId) throws RemoteException;

    void setMasterSyncAutomatically(boolean sync, int userId) throws RemoteException;

    void setSyncAutomatically(Account account, String authority, boolean sync, int userId) throws RemoteException;

    void unregisterContentObserver(IContentObserver observer) throws RemoteException;
}
