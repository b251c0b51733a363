/*
 * Process-wide singleton that links a hosted app process to the host service. At construction it
 * patches the process name on the ActivityThread. It then creates and attaches plugin Services,
 * points content provider and broadcast receiver records at hooked wrappers, rewrites launcher
 * shortcut intents, and forwards process and package queries to PluginServiceClient. Broadcasts
 * for declared receivers arrive through handleReceiver, which posts a PendingReceiverTask to the
 * main looper; that task keeps in-flight results in mPendingResults and reports back through
 * finishPendingResult. All reflective lookups use the ActivityThread captured in the constructor.
 */
package unnamed;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcelable;

import info.cloneapp.mochat.in.goast.R;
import com.dralerio.droidplugin.client.PendingResultInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import msdocker.PluginPackageInfo;

public final class PluginHost {
   static String TAG = PluginHost.class.getSimpleName();
   private static PluginHost sInstance;
   /**
    * Maps a pending result id to its BroadcastReceiver.PendingResult. PendingReceiverTask writes
    * to it while synchronized on the map itself.
    */
   Map mPendingResults;
   private Context mContext;
   private DockerServiceInterface mCallback;
   private Handler mMainHandler;
   private Object mActivityThread;
   /**
    * Static lock-free queue of client records. registerClient removes any entry with the same
    * binder before adding a new one.
    */
   private static ConcurrentLinkedQueue sClients = new ConcurrentLinkedQueue();
   /**
    * Monitor that guards mFilterMap inside registerReceiver.
    */
   private Object mLock;
   /**
    * Receivers that registerReceiver has already seen, mapped to their filters. A second call for
    * the same receiver returns true without scanning again.
    */
   private HashMap mFilterMap;

   private PluginHost(Context context, DockerServiceInterface callback) {
      this.mLock = new Object();
      this.mFilterMap = new HashMap();
      this.mPendingResults = new HashMap();
      this.mContext = context;
      // Uses the ActivityThread recorded by DockerService when there is one, otherwise the current
      // one obtained through reflection.
      if(DockerService.getActivityThread() != null) {
         this.mActivityThread = DockerService.getActivityThread();
      } else {
         this.mActivityThread = ActivityThreadAccess.currentActivityThread.invoke();
      }

      // Overwrites processName on the bound application with the name DockerService reports, so
      // the runtime sees the hosted process name.
      Object boundApplication = ActivityThreadAccess.mBoundApplication.get(this.mActivityThread);
      BoundApplicationReflect.processName.set(boundApplication, DockerService.getProcessName());
      Logger.i(TAG, "init mMainHandler");
      // Handler on the main looper; every PendingReceiverTask runs on it.
      this.mMainHandler = new Handler(Looper.getMainLooper());
      this.mCallback = callback;
   }

   /**
    * Only the first call creates the instance; later calls are ignored, whatever their arguments.
    */
   public static void init(Context context, DockerServiceInterface callback) {
      if(sInstance == null) {
         sInstance = new PluginHost(context, callback);
      }

   }

   /**
    * Returns null until init has run.
    */
   public static PluginHost getInstance() {
      return sInstance;
   }

   public final Application getApplication() {
      return (Application)ActivityThreadAccess.mInitialApplication.get(this.mActivityThread);
   }

   /**
    * Creates the Service by class name through the plugin Application's class loader. It then
    * builds a package context with flags 3 (include code and ignore security), fixes that
    * context's package names, makes the service its outer context, attaches the service to the
    * ActivityThread with the record, and calls onCreate. Returns null when no Application is
    * loaded for the package or when any step throws; record.service is cleared again on failure.
    */
   public final Service startService(PluginIntent pluginIntent, ServiceRecord record) {
      ComponentName component = pluginIntent.component;
      Application app = this.getApplicationForInfo(pluginIntent.targetInfo, null);
      if(app != null) {
         try {
            Service service = (Service)app.getClassLoader().loadClass(component.getClassName()).newInstance();
            if(record != null) {
               record.service = service;
            }

            Context packageContext = this.mContext.createPackageContext(component.getPackageName(), 3);
            Context contextImpl = (Context)ContextImplAccess.getImpl.invoke(packageContext);
            PluginEnvironment.fixPackageNames(contextImpl, component.getPackageName());
            PluginEnvironment.setOpPackageName(PluginServiceClient.getInstance().getContext().getPackageName());
            ContextImplAccess.setOuterContext.invoke(contextImpl, service);
            ServiceAttachAccess.attach.invoke(service, contextImpl, this.mActivityThread, component.getClassName(), record, app, ActivityManagerAccess.getDefault.invoke());
            service.onCreate();
            return service;
         } catch (Exception e) {
            if(record != null) {
               record.service = null;
            }

            e.printStackTrace();
         }
      }

      return null;
   }

   /**
    * The ConditionVariable is not used; the Application is looked up by package name only.
    */
   private Application getApplicationForInfo(ComponentInfo info, ConditionVariable variable) {
      return PluginProcessManager.getApplication(info.packageName);
   }

   Application getApplicationForPackage(String packageName) {
      return PluginProcessManager.getApplication(packageName);
   }

   /**
    * The pid is always -1, and a null name falls back to the host package name. The extra argument
    * selects the getRunningProcessInfo overload that takes six arguments.
    */
   public PluginPackageInfo acquireProcess(String name, int flags, String processName, int extra) {
      int pid = -1;
      PluginServiceClient client = PluginServiceClient.getInstance();
      if(name == null) {
         name = DockerService.getPackageName();
      }

      int defaultPid = DockerService.getDefaultPid();
      return client.getRunningProcessInfo(pid, name, flags, processName, extra, defaultPid);
   }

   /**
    * Same defaults as acquireProcess, but calls the overload without the extra argument.
    */
   public PluginPackageInfo acquireProcessWithoutFlags(String name, int flags, String processName) {
      int pid = -1;
      PluginServiceClient client = PluginServiceClient.getInstance();
      if(name == null) {
         name = DockerService.getPackageName();
      }

      int defaultPid = DockerService.getDefaultPid();
      return client.getRunningProcessInfo(pid, name, flags, processName, defaultPid);
   }

   /**
    * Reports the process state for the named package, or for the host package when the name is
    * null, with pid -1.
    */
   public void releaseProcess(String name) {
      int pid = -1;
      PluginServiceClient client = PluginServiceClient.getInstance();
      if(name == null) {
         name = DockerService.getPackageName();
      }

      int defaultPid = DockerService.getDefaultPid();
      client.updateProcessState(pid, name, defaultPid);
   }

   /**
    * The query is scoped to the current virtual uid and the default pid.
    */
   public final String queryPackageName(int uid, String name) {
      return PluginServiceClient.getInstance().getProcessNameForUid(DockerService.obtainVirtualUid(), uid, name, DockerService.getDefaultPid());
   }

   public final void updateKey(int uid, String key, String value) {
      PluginServiceClient client = PluginServiceClient.getInstance();
      int virtualUid = DockerService.obtainVirtualUid();
      int defaultPid = DockerService.getDefaultPid();
      client.notifyPackageEvent(virtualUid, uid, key, value, defaultPid);
   }

   /**
    * Replaces the binder interfaces cached in the ActivityThread's provider map with hooked ones
    * from ServiceHookInstaller, so later provider calls from this process go through the hook.
    * Before Jelly Bean the map values are client records that carry a name. From Jelly Bean on
    * they are holders whose ProviderInfo gives the authority and package. The map stays locked for
    * the whole pass, and nothing happens when the map is absent.
    */
   public final void fixProviders(Context context) {
      Map providerMap = (Map)ActivityThreadAccess.mProviderMap.get(this.mActivityThread);
      if(providerMap != null) {
         synchronized(providerMap) {
            Set hooked;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
               // The set collects the hooked interfaces. If a record is reached again under
               // another key, it already holds a hooked interface and is skipped, so nothing is
               // wrapped twice.
               hooked = new HashSet();
               Iterator iterator = providerMap.values().iterator();

               while(iterator.hasNext()) {
                  Object record = iterator.next();
                  String name = (String)ProviderClientRecordAccess.mName.get(record);
                  IInterface provider = (IInterface)ProviderClientRecordAccess.mProvider.get(record);
                  boolean needsHook;
                  // Leaves alone records whose name starts with this context's package name,
                  // records with no provider, and providers already wrapped in this pass.
                  if(!name.startsWith(context.getPackageName()) && provider != null && !hooked.contains(provider)) {
                     needsHook = true;
                  } else {
                     needsHook = false;
                  }

                  if(needsHook) {
                     IInterface hookedProvider = ServiceHookInstaller.getHookedInterface(context, name, provider);
                     ProviderClientRecordAccess.mProvider.set(record, hookedProvider);
                     hooked.add(hookedProvider);
                     // Once the settings provider is wrapped, the Settings name-value caches may
                     // still hold the old provider, so they are cleared.
                     if("settings".equals(name)) {
                        clearSettingsCache();
                     }
                  }
               }
            } else {
               hooked = new HashSet();
               Iterator iterator = providerMap.values().iterator();

               while(true) {
                  if(!iterator.hasNext()) {
                     break;
                  }

                  Object record = iterator.next();
                  IInterface provider = (IInterface)ProviderHolderAccess.mProvider.get(record);
                  Object holder = ProviderHolderAccess.mHolder.get(record);
                  ProviderInfo info = (ProviderInfo)ProviderInfoAccess.info.get(holder);
                  boolean needsHook;
                  // In addition to the checks above, providers owned by the host package and
                  // packages that HookFilter allows are left untouched.
                  if(provider != null && info != null && !info.authority.startsWith(context.getPackageName()) && !info.packageName.equals(DockerService.getPackageName()) && !hooked.contains(provider) && !HookFilter.getInstance().isAllowed(info.packageName)) {
                     needsHook = true;
                  } else {
                     needsHook = false;
                  }

                  if(needsHook) {
                     IInterface hookedProvider = ServiceHookInstaller.getHookedInterface(context, info.authority, provider);
                     ProviderHolderAccess.mProvider.set(record, hookedProvider);
                     // Both the record's interface and the holder's provider field are replaced,
                     // so either path yields the hooked interface.
                     ProviderInfoAccess.provider.set(holder, hookedProvider);
                     hooked.add(hookedProvider);
                     if("settings".equals(info.authority)) {
                        clearSettingsCache();
                     }
                  }
               }
            }
            return;
         }
      }
   }

   /**
    * Searches the receiver dispatchers of every LoadedApk the ActivityThread still references for
    * the one whose IIntentReceiver is identical to the given interface. Its BroadcastReceiver is
    * swapped for a ReceiverProxy, so deliveries pass through the proxy's filterIntent. Returns
    * true when a match is found or the receiver was seen before, and false when nothing matches.
    * The filter is stored before the scan, so even a failed scan makes the next call for that
    * receiver return true.
    */
   public boolean registerReceiver(IInterface receiver, IntentFilter filter) {
      synchronized(this.mLock) {
         if(!this.mFilterMap.containsKey(receiver)) {
            this.mFilterMap.put(receiver, filter);
            // The package map holds weak references; entries already collected are skipped.
            ArrayList loadedApks = new ArrayList();
            Iterator packageIterator = ((Map)ActivityThreadAccess.mPackages.get(this.mActivityThread)).values().iterator();

            while(packageIterator.hasNext()) {
               Object loadedApk = ((WeakReference)packageIterator.next()).get();
               if(loadedApk != null) {
                  loadedApks.add(loadedApk);
               }
            }

            Iterator apkIterator = loadedApks.iterator();

            nextApk:
            while(true) {
               while(true) {
                  if(!apkIterator.hasNext()) {
                     return false;
                  }

                  // mReceivers maps each registering context to a map from BroadcastReceiver to
                  // its dispatcher.
                  Iterator contextIterator = ((Map)LoadedApkReflect.mReceivers.get(apkIterator.next())).entrySet().iterator();

                  while(true) {
                     if(!contextIterator.hasNext()) {
                        continue nextApk;
                     }

                     Object contextEntry = contextIterator.next();
                     Object receiverContext = ((Map.Entry)contextEntry).getKey();
                     Iterator receiverIterator = ((Map)((Map.Entry)contextEntry).getValue()).entrySet().iterator();

                     while(receiverIterator.hasNext()) {
                        Object receiverEntry = receiverIterator.next();
                        Object broadcastReceiver = ((Map.Entry)receiverEntry).getKey();
                        Object dispatcher = ((Map.Entry)receiverEntry).getValue();
                        if(ReceiverInfoAccess.getIIntentReceiver.invoke(dispatcher) == receiver) {
                           // receivers loaded by the system class loader are left unwrapped
                           if(broadcastReceiver.getClass().getClassLoader() != ClassLoader.getSystemClassLoader()) {
                              ReceiverProxy proxy = new ReceiverProxy(this, (Context) receiverContext, (BroadcastReceiver) broadcastReceiver);
                              ReceiverInfoAccess.mReceiver.set(dispatcher, proxy);
                           }

                           // Returns true on a match even when the receiver was left unwrapped.
                           return true;
                        }
                     }
                  }
               }
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Renders the drawable into a 70dp square ARGB bitmap over the share_app_icon frame, inset 5dp
    * on each side, with sizes rounded to whole pixels. For example, at density 2.0 the size is
    * 70*2+0.5 = 140.5, so 140px, and the inset is 5*2+0.5 = 10.5, so 10px, which leaves the icon
    * 120px wide. With a frame id of 0 the drawable would fill the whole bitmap.
    */
   private Bitmap createShortcutIcon(Drawable drawable, Context context) {
      int frameRes = R.drawable.share_app_icon;
      float density = context.getResources().getDisplayMetrics().density;
      int padding = (int)(5.0F * density + 0.5F);
      int size = (int)(70.0F * density + 0.5F);
      Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      int iconSize;
      int inset;
      if(frameRes != 0) {
         iconSize = size;
         Bitmap frame = BitmapFactory.decodeResource(context.getResources(), frameRes);
         // The frame is scaled to the full bitmap size before it is drawn.
         Bitmap scaledFrame = Bitmap.createScaledBitmap(frame, iconSize, iconSize, false);
         Rect src = new Rect(0, 0, iconSize, iconSize);
         Rect dst = new Rect(0, 0, iconSize, iconSize);
         canvas.drawBitmap(scaledFrame, src, dst, null);
         inset = padding;
      } else {
         iconSize = size;
         inset = 0;
      }

      drawable.setBounds(inset, inset, iconSize - inset, iconSize - inset);
      drawable.draw(canvas);
      return bitmap;
   }

   /**
    * Accepts only shortcut create, install and uninstall intents. It returns null when the action
    * differs or when the icon, name or target intent is missing, and an Intent with action
    * "ignore" when the target is a main or launcher intent. Otherwise it returns the same intent,
    * with a resource icon turned into a bitmap where possible and the target wrapped for the
    * current virtual uid.
    */
   public Intent convertShortcutIntent(Intent intent) {
      String action = intent.getAction();
      if(!"android.intent.action.CREATE_SHORTCUT".equals(action) && !"com.android.launcher.action.INSTALL_SHORTCUT".equals(action) && !"com.android.launcher.action.UNINSTALL_SHORTCUT".equals(action)) {
         return null;
      } else {
         Parcelable icon = intent.getParcelableExtra("android.intent.extra.shortcut.ICON");
         Parcelable iconResource = intent.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
         if(icon == null && iconResource == null) {
            return null;
         }

         if(intent.getStringExtra("android.intent.extra.shortcut.NAME") == null) {
            return null;
         }

         Intent shortcutIntent = (Intent)intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
         if(shortcutIntent == null) {
            return null;
         }

         String shortcutAction = shortcutIntent.getAction();
         Set<String> categories = shortcutIntent.getCategories();
         // Launcher entry shortcuts get a marker intent instead of null, so callers can tell them
         // apart from unusable intents.
         if("android.intent.action.MAIN".equals(shortcutAction)) {
            return new Intent("ignore");
         }

         if(categories != null && categories.contains("android.intent.category.LAUNCHER")) {
            return new Intent("ignore");
         }

         // An icon resource from another package is resolved through the package manager and drawn
         // into a bitmap. When a bitmap icon is already present, the resource extra is simply
         // removed.
         if(iconResource != null) {
            if(icon == null) {
               try {
                  Intent.ShortcutIconResource shortcutIcon = (Intent.ShortcutIconResource)iconResource;
                  Resources resources = this.mContext.getPackageManager().getResourcesForApplication(shortcutIcon.packageName);
                  intent.putExtra("android.intent.extra.shortcut.ICON", this.createShortcutIcon(resources.getDrawable(resources.getIdentifier(shortcutIcon.resourceName, null, null)), this.mContext));
                  intent.removeExtra("android.intent.extra.shortcut.ICON_RESOURCE");
               } catch (Exception e) {
                  // the icon resource stays in the intent when it cannot be resolved
               }
            } else {
               intent.removeExtra("android.intent.extra.shortcut.ICON_RESOURCE");
            }
         }

         // Wraps the target with the current virtual uid and default pid, so launching the
         // shortcut goes through the plugin layer.
         intent.putExtra("android.intent.extra.shortcut.INTENT", PluginIntent.wrapPluginIntent(DockerService.obtainVirtualUid(), shortcutIntent, DockerService.getDefaultPid()));
         return intent;
      }
   }

   /**
    * Clears the cached content provider in each of the Secure, Global and System name-value caches
    * that exists. The next settings read then fetches the provider again.
    */
   private static void clearSettingsCache() {
      Object cache;
      if(SettingsSecureAccess.Class != null) {
         cache = SettingsSecureAccess.sNameValueCache.get();
         if(cache != null) {
            SettingsCacheAccess.mContentProvider.set(cache, null);
         }
      }

      if(SettingsGlobalAccess.Class != null) {
         cache = SettingsGlobalAccess.sNameValueCache.get();
         if(cache != null) {
            SettingsCacheAccess.mContentProvider.set(cache, null);
         }
      }

      if(SettingsSystemAccess.Class != null) {
         cache = SettingsSystemAccess.sNameValueCache.get();
         if(cache != null) {
            SettingsCacheAccess.mContentProvider.set(cache, null);
         }
      }

   }

   /**
    * Binders are compared by identity, so after this call findClient returns the newest record for
    * that binder.
    */
   public static void registerClient(ClientRecord client) {
      Iterator iterator = sClients.iterator();

      while(iterator.hasNext()) {
         ClientRecord existing = (ClientRecord)iterator.next();
         if(existing.binder == client.binder) {
            sClients.remove(existing);
         }
      }

      sClients.add(client);
   }

   /**
    * Returns the first record whose binder is the same object as the argument, or null when none
    * matches.
    */
   public static ClientRecord findClient(IBinder binder) {
      Iterator iterator = sClients.iterator();

      ClientRecord client;
      do {
         if(!iterator.hasNext()) {
            client = null;
            break;
         }

         client = (ClientRecord)iterator.next();
      } while(client.binder != binder);

      return client;
   }

   public static void removeClient(ClientRecord client) {
      sClients.remove(client);
   }

   /**
    * Completion is reported to the service under the host package name.
    */
   public void finishPendingResult(PendingResultInfo info) {
      PluginServiceClient.getInstance().finishReceiver(DockerService.getPackageName(), info);
   }

   /**
    * Delivery is asynchronous: this returns before the receiver's onReceive runs on the main
    * looper.
    */
   public void handleReceiver(ComponentName component, PendingResultInfo info, Intent intent) {
      if(this.mMainHandler == null) {
         Logger.i(TAG, "mMainHandler is null");
      }

      this.mMainHandler.post(new PendingReceiverTask(this, component, info, intent));
   }
}
