/*
 * Per-process setup for a plugin host. init records the Application and parses the process name
 * into a plugin slot index, then creates the matching DockerService. A process without a valid
 * slot suffix keeps index -1, and notifyCreate later initializes its service. init must therefore
 * run before notifyCreate and before any method that reads application or processName. The
 * remaining helpers use reflection to rewrite package-name fields inside framework objects, so
 * that they report the process name or a given package.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PluginEnvironment {
    private static final String TAG = PluginEnvironment.class.getSimpleName();
    static private Application application;
    static private DockerService pluginContext;
    /**
     * -1 means no valid ":PluginN" suffix was parsed. Otherwise it holds the slot number, for
     * example 7 for "host:Plugin7".
     */
    static private int pluginIndex = -1;
    static private String processName = null;

    public static void init(Context context, String processName) {
        application = (Application) context;
        parseProcessName(processName);
        // Index -1 covers both the main process and any name that failed to parse, and both get
        // the -1 service. A parsed index outside 0..119 creates no service, and pluginContext is
        // left unset.
        if (pluginIndex == -1) {
            pluginContext = DockerService.createInstance(-1);
        } else {
            if (PluginStubUtil.isValidStubIndex(pluginIndex)) {
                pluginContext = DockerService.createInstance(pluginIndex);
            }
        }
    }

    public static void notifyCreate(Context context) {
        // Only the -1 process is initialized here. Services for plugin slots are not touched.
        if (pluginContext != null && pluginIndex == -1) {
            pluginContext.init(context, -1, null, null);
        }
    }

    public static String getProcessName() {
        return processName;
    }

    public static boolean isCoreServiceProcess() {
        // For the package "com.example", this matches only the exact process name
        // "com.example:CoreService". It needs init first, because init sets both application and
        // processName.
        String coreServiceName = application.getPackageName() + ":CoreService";
        return processName.equals(coreServiceName);
    }

    private static boolean parseProcessName(String p) {
        processName = p;
        boolean parseSuccess = true;
        if (processName != null) {
            String s[] = processName.split(":");
            // Requires exactly one colon and a suffix starting with "Plugin". For example,
            // "app:Plugin12" yields 12, while "app:Plugin" and "app:PluginX" make parseInt throw
            // and count as failures. On any failure pluginIndex keeps its previous value.
            if (s.length == 2 && s[1].length() > 1 && s[1].startsWith("Plugin")) {
                try {
                    pluginIndex = Integer.parseInt(s[1].substring("Plugin".length()));
                } catch (Exception e) {
                    parseSuccess = false;
                }
            } else {
                parseSuccess = false;
            }

        } else {
            parseSuccess = false;
            // A null name ends the whole process, so the return below is not reached in that case.
            System.exit(0);
        }
        return parseSuccess;
    }

    public static Intent setIntentClassLoader(Intent intent, ClassLoader loader) {
        // Sets only the class loader used to unparcel extras, and returns the same Intent for
        // chaining. Unlike PluginIntent.setIntentClassLoader, it does not merge nested bundles.
        intent.setExtrasClassLoader(loader);
        return intent;
    }

    public static void fixPackageNames(Context mInstrumentationContext,
                                       String packageName) {
        // The base package name always becomes the process name. From KitKat on, the op package
        // name does as well. From Jelly Bean MR2 on, the content resolver's package name takes the
        // packageName argument instead.
        ContextImplAccess.mBasePackageName.set(mInstrumentationContext, DockerService.getProcessName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContextImplAccess.mOpPackageName.set(mInstrumentationContext, DockerService.getProcessName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ContextImplAccess.mOpPackageName.set(mInstrumentationContext, DockerService.getProcessName());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ContentResolverReflect.mPackageName.set(mInstrumentationContext.getContentResolver(), packageName);
        }
    }

    public static void setOpPackageName(String packageName) {
        try {
            Object mainActivityThread = DockerService.getActivityThread();
            // Walks from ActivityThread.getApplication to the Application's ContextWrapper.mBase,
            // then writes mOpPackageName on that base context. Any reflection failure is logged
            // and leaves the field unchanged.
            Method getApplication = mainActivityThread.getClass().getDeclaredMethod("getApplication");
            Object app = getApplication.invoke(mainActivityThread);
            Class contextWarpper = Class.forName("android.content.ContextWrapper");
            Field mBase = contextWarpper.getDeclaredField("mBase");
            mBase.setAccessible(true);
            Object base = mBase.get(app);
            Field mOpPackageName = base.getClass().getDeclaredField("mOpPackageName");
            mOpPackageName.setAccessible(true);
            mOpPackageName.set(base, packageName);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: " + e.getMessage(), e);
        }
    }

    public static void hookPackageManager(Context context) {
        try {
            // Points the context's PackageManager field mPM at the ActivityThread's static
            // sPackageManager, so both use the same object. The write is skipped when they already
            // match, and failures are printed and otherwise ignored.
            Object mainThread = DockerService.getActivityThread();
            Object sPackageManager = IntentFieldAccessor.getField(mainThread, "sPackageManager");
            PackageManager packageManager = context.getPackageManager();
            Object mPM_BP = IntentFieldAccessor.getField(packageManager, "mPM");
            if (mPM_BP != sPackageManager) {
                IntentFieldAccessor.setField(packageManager, "mPM", sPackageManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
