package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.util.Map;

/**
 * Swaps the hook tables into this process's system-service objects: each original is replaced by
 * the Proxy its table builds (HookRegistry.createProxy).
 */
public class HookManager {
    private static final String TAG = "HookManager";
    private static HookManager sInstance;

    public static synchronized HookManager getInstance() {
        if (sInstance == null) {
            sInstance = new HookManager();
        }
        return sInstance;
    }

    public void installHook(Context context) throws Exception {
        HookFilter.create();
        installNotificationHook(context);
        installPackageManagerHook(context);
        installActivityManagerHook(context, android.app.ActivityManager.class, "IActivityManagerSingleton");
        installActivityManagerHook(context, Class.forName("android.app.ActivityTaskManager"), "IActivityTaskManagerSingleton");
        installServiceHook(context, "account", new HookFactory() {
            @Override
            public BaseBinderProxy create(Context c, IBinder binder) {
                return new AccountManagerStub(c, android.accounts.IAccountManager.Stub.asInterface(binder));
            }
        });
        installServiceHook(context, Context.ALARM_SERVICE, new HookFactory() {
            @Override
            public BaseBinderProxy create(Context c, IBinder binder) {
                return new AlarmManagerProxy(c, android.app.IAlarmManager.Stub.asInterface(binder));
            }
        });
        installServiceHook(context, "phone", new BinderProxyFactoryA());
        installServiceHook(context, "iphonesubinfo", new BinderProxyFactoryB());
        installServiceHook(context, "telephony.registry", new BinderProxyFactoryC());
        installServiceHook(context, "isub", new BinderProxyFactoryD());
        installServiceHook(context, "isms", new BinderProxyFactoryE());
        installServiceHook(context, Context.RESTRICTIONS_SERVICE, new BinderProxyFactoryF());
        installServiceHook(context, "deviceidle", new BinderProxyFactoryG());
        installServiceHook(context, Context.WIFI_SERVICE, new BinderProxyFactoryH());
    }

    /**
     * NotificationManager keeps the notification service in its static sService.
     */
    private void installNotificationHook(Context context) throws Exception {
        Object service = ReflectUtil.invokeStaticMethod("android.app.NotificationManager", "getService", new Class[0]);
        GlobalServiceHookHandler handler = new GlobalServiceHookHandler(context, (IInterface) service);
        ReflectUtils3.setField(null, NotificationManager.class, "sService", handler.createProxy(handler.getOriginal()));
        Logger.i(TAG, "notification service hooked");
    }

    /**
     * ActivityThread keeps the package manager in its static sPackageManager, and this context's
     * ApplicationPackageManager holds it in mPM.
     */
    private void installPackageManagerHook(Context context) throws Exception {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object original = activityThread.getMethod("getPackageManager").invoke(null);
        PackageManagerProxy table = new PackageManagerProxy(context, (IInterface) original);
        Object proxy = table.createProxy(original);
        ReflectUtils3.setField(null, activityThread, "sPackageManager", proxy);
        ReflectUtils3.setField(context.getPackageManager(), context.getPackageManager().getClass(), "mPM", proxy);
        Logger.i(TAG, "package manager hooked");
    }

    /**
     * ActivityManager and ActivityTaskManager keep their services in a static android.util.Singleton
     * each, whose mInstance getService() answers. A service this device lacks is left out.
     */
    private void installActivityManagerHook(Context context, Class<?> manager, String field) throws Exception {
        Object singleton = ReflectUtils3.getField(null, manager, field);
        Object original = Class.forName("android.util.Singleton").getMethod("get").invoke(singleton);
        if (original == null) {
            return;
        }
        Object proxy = new ActivityManagerHooks(context).createProxy(original);
        ReflectUtils3.setField(singleton, Class.forName("android.util.Singleton"), "mInstance", proxy);
        Logger.i(TAG, field + " hooked");
    }

    /**
     * ServiceManager caches each service's binder in sCache; a framework manager asks that binder
     * for its interface (queryLocalInterface), which now answers the table's Proxy. A service this
     * device lacks is left out.
     */
    private void installServiceHook(Context context, String name, HookFactory factory) {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            final IBinder binder = (IBinder) serviceManager.getMethod("getService", String.class).invoke(null, name);
            if (binder == null) {
                return;
            }
            BaseBinderProxy table = factory.create(context, binder);
            final IInterface proxy = (IInterface) table.createProxy(table.getOriginal());
            java.lang.reflect.Field cache = serviceManager.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<String, IBinder>) cache.get(null)).put(name, new ForwardingBinder(binder) {
                @Override
                public IInterface queryLocalInterface(String descriptor) {
                    return proxy;
                }
            });
            Logger.i(TAG, name + " hooked");
        } catch (Exception e) {
            Logger.e(TAG, "hook " + name, e);
        }
    }
}
