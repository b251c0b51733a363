/*
 * Singleton front end to the remote DockerContentService for content observers and sync. Each
 * method logs the call, forwards its arguments with the default pid (plus the virtual uid or host
 * pid where shown) and, on RemoteException, logs the error and returns a fallback value instead of
 * throwing. init must run once with the service; until then getInstance returns null. The
 * userHandle and userId parameters that callers pass are not forwarded; DockerService's virtual
 * uid and pid take their place.
 */
package unnamed;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class SyncServiceClient {
   /**
    * Volatile, and both init and getInstance are synchronized on the class.
    */
   private static volatile SyncServiceClient sInstance;
   private final String TAG = SyncServiceClient.class.getSimpleName();
   /**
    * Only the two observer methods and notifyChange check this for null before calling it.
    */
   private DockerContentService mSyncService;

   private SyncServiceClient(DockerContentService syncService) {
      this.mSyncService = syncService;
   }

   /**
    * Only the first call stores a service; later calls are ignored.
    */
   public static synchronized void init(DockerContentService syncService) {
      if(sInstance == null) {
         sInstance = new SyncServiceClient(syncService);
      }

   }

   public static synchronized SyncServiceClient getInstance() {
      return sInstance;
   }

   /**
    * A failed remote call is logged and not rethrown.
    */
   public void unregisterContentObserver(IContentObserver observer) {
      try {
         Logger.i(this.TAG, "Call unregisterContentObserver");
         if(this.mSyncService != null) {
           this.mSyncService.unregisterContentObserver(observer);
         }
      } catch (RemoteException e) {
         Logger.e(this.TAG, "unregisterContentObserver " + e);
      }

   }

   /**
    * Registration is scoped by the virtual uid, the host pid and the default pid rather than by
    * the given userHandle.
    */
   public void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle) {
      try {
         Logger.i(this.TAG, "Call registerContentObserver");
         if(this.mSyncService != null) {
           this.mSyncService.registerContentObserver(uri, notifyForDescendants, observer, DockerService.obtainVirtualUid(), DockerService.hostPid, DockerService.getDefaultPid());
         }
      } catch (RemoteException e) {
         Logger.e(this.TAG, "registerContentObserver " + e);
      }

   }

   /**
    * syncToNetwork and flags pass through unchanged; the userHandle is replaced by the default
    * pid.
    */
   public void notifyChange(Uri uri, IContentObserver observer, boolean syncToNetwork, int flags, int userHandle) {
      try {
         Logger.i(this.TAG, "Call notifyChange");
         if(this.mSyncService != null) {
           this.mSyncService.notifyChange(uri, observer, syncToNetwork, flags, DockerService.getDefaultPid());
         }
      } catch (RemoteException e) {
         Logger.e(this.TAG, "notifyChange " + e);
      }

   }

   /**
    * The bundle form of the request is sent with both the default pid and the virtual uid.
    */
   public void requestSync(Account account, String authority, Bundle extras) {
      try {
         Logger.i(this.TAG, "Call requestSync");
        this.mSyncService.requestSyncWithParams(account, authority, extras, DockerService.getDefaultPid(), DockerService.obtainVirtualUid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "requestSync " + e);
      }

   }

   /**
    * The SyncRequest form carries the same pid and virtual uid scoping as requestSync.
    */
   public void sync(SyncRequest request) {
      try {
         Logger.i(this.TAG, "Call sync");
        this.mSyncService.requestSyncRequest(request, DockerService.getDefaultPid(), DockerService.obtainVirtualUid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "sync " + e);
      }

   }

   /**
    * The component is forwarded as given; the service decides what a null component means.
    */
   public void cancelSync(Account account, String authority, ComponentName component) {
      try {
         Logger.i(this.TAG, "Call cancelSync");
        this.mSyncService.cancelSync(account, authority, component, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "cancelSync " + e);
      }

   }

   /**
    * Returns false when the remote call fails.
    */
   public boolean getSyncAutomatically(Account account, String authority) {
      boolean result = false;

      try {
         Logger.i(this.TAG, "Call getSyncAutomatically");
         result = this.mSyncService.getSyncAutomatically(account, authority, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "getSyncAutomatically " + e);
      }

      return result;
   }

   /**
    * A failed remote call leaves the setting unchanged on this side and is only logged.
    */
   public void setSyncAutomatically(Account account, String authority, boolean sync) {
      try {
         Logger.i(this.TAG, "Call setSyncAutomatically");
        this.mSyncService.setSyncAutomatically(account, authority, sync, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "setSyncAutomatically " + e);
      }

   }

   /**
    * On failure this returns an empty list, not null, unlike getCurrentSyncs.
    */
   public List getPeriodicSyncs(Account account, String authority, ComponentName component) {
      List result = null;

      try {
         Logger.i(this.TAG, "Call getPeriodicSyncs");
         result = this.mSyncService.getPeriodicSyncs(account, authority, component, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "getPeriodicSyncs " + e);
         result = new ArrayList();
      }

      return result;
   }

   /**
    * pollFrequency passes through unchanged.
    */
   public void addPeriodicSync(Account account, String authority, Bundle extras, long pollFrequency) {
      try {
         Logger.i(this.TAG, "Call addPeriodicSync");
        this.mSyncService.addPeriodicSync(account, authority, extras, pollFrequency, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "addPeriodicSync " + e);
      }

   }

   public void removePeriodicSync(Account account, String authority, Bundle extras) {
      try {
         Logger.i(this.TAG, "Call removePeriodicSync");
        this.mSyncService.removePeriodicSync(account, authority, extras, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "removePeriodicSync " + e);
      }

   }

   /**
    * Returns -1 when the remote call fails, otherwise the service's value.
    */
   public int getIsSyncable(Account account, String authority) {
      int result = -1;

      try {
         Logger.i(this.TAG, "Call getIsSyncable");
         result = this.mSyncService.getIsSyncable(account, authority, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "getIsSyncable " + e);
      }

      return result;
   }

   /**
    * The syncable value is forwarded unchanged.
    */
   public void setIsSyncable(Account account, String authority, int syncable) {
      try {
         Logger.i(this.TAG, "Call setIsSyncable");
        this.mSyncService.setIsSyncable(account, authority, syncable, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "setIsSyncable " + e);
      }

   }

   /**
    * Returns false when the remote call fails.
    */
   public boolean isSyncActive(Account account, String authority, ComponentName component) {
      boolean result = false;

      try {
         Logger.i(this.TAG, "Call isSyncActive");
         result = this.mSyncService.isSyncActive(account, authority, component, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "isSyncActive " + e);
      }

      return result;
   }

   /**
    * Returns null when the remote call fails, so callers must handle null.
    */
   public List getCurrentSyncs() {
      List result = null;

      try {
         Logger.i(this.TAG, "Call getCurrentSyncs");
         result = this.mSyncService.getCurrentSyncs(DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "getCurrentSyncs " + e);
      }

      return result;
   }

   /**
    * Returns false when the remote call fails.
    */
   public boolean isSyncPending(Account account, String authority, ComponentName component) {
      boolean result = false;

      try {
         Logger.i(this.TAG, "Call isSyncPending");
         result = this.mSyncService.isSyncPending(account, authority, component, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "isSyncPending " + e);
      }

      return result;
   }

   /**
    * The mask passes through unchanged; the observer is registered under the default pid.
    */
   public void addStatusChangeListener(int mask, ISyncStatusObserver observer) {
      try {
         Logger.i(this.TAG, "Call addStatusChangeListener");
        this.mSyncService.addStatusObserver(mask, observer, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "addStatusChangeListener " + e);
      }

   }

   /**
    * Removal is scoped by the default pid, the same pid used when the observer was added.
    */
   public void removeStatusChangeListener(ISyncStatusObserver observer) {
      try {
         Logger.i(this.TAG, "Call removeStatusChangeListener");
        this.mSyncService.removeStatusObserver(observer, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "removeStatusChangeListener " + e);
      }

   }

   /**
    * The master flag is sent with the default pid only, with no virtual uid.
    */
   public void setMasterSyncAutomatically(boolean sync) {
      try {
         Logger.i(this.TAG, "Call setMasterSyncAutomatically");
        this.mSyncService.setMasterSyncAutomatically(sync, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "setMasterSyncAutomatically " + e);
      }

   }

   /**
    * Returns false when the remote call fails.
    */
   public boolean getMasterSyncAutomatically() {
      boolean result = false;

      try {
         Logger.i(this.TAG, "Call getMasterSyncAutomatically");
         result = this.mSyncService.getMasterSyncAutomatically(DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "getMasterSyncAutomatically " + e);
      }

      return result;
   }

   /**
    * userId is not used, and null is returned when the remote call fails. The log text names the
    * AsUser variant, although the service method called is getPackagesForAuthority.
    */
   public String[] getSyncAdapterPackagesForAuthority(String authority, int userId) {
      String[] result = null;

      try {
         Logger.i(this.TAG, "Call getSyncAdapterPackagesForAuthorityAsUser");
        result = this.mSyncService.getPackagesForAuthority(authority, DockerService.getDefaultPid());
      } catch (RemoteException e) {
         Logger.e(this.TAG, "getSyncAdapterPackagesForAuthorityAsUser " + e);
      }

      return result;
   }
}
