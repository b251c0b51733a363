package unnamed;

import android.app.Instrumentation;
import android.os.Handler;

/**
 * Keeps the stub injector as the Handler.Callback of ActivityThread's mH, which the system's
 * messages to this process pass through, and, in a stub process, as ActivityThread's
 * Instrumentation, which makes its activities.
 */
public class SysCallbackChecker {
    private static final String TAG = "SysCallbackChecker";
    private static AppStubInjector sInjector;
    private static SysCallbackChecker sInstance;
    private final Handler handler;

    private SysCallbackChecker(Handler handler) {
        this.handler = handler;
    }

    /**
     * A stub process puts it in place at once.
     */
    public static void setStubInjector(AppStubInjector injector) {
        sInjector = injector;
        if (DockerService.isVirtualProcess()) {
            checkSysCallback();
        }
    }

    /**
     * activityThread and handler default to this process's ActivityThread and its mH when null.
     */
    public static synchronized SysCallbackChecker getInstance(Object activityThread, Object handler) {
        if (sInstance == null) {
            try {
                if (handler == null) {
                    if (activityThread == null) {
                        activityThread = DockerService.getActivityThread();
                    }
                    handler = ReflectUtil.getField("android.app.ActivityThread", activityThread, "mH");
                }
                sInstance = new SysCallbackChecker((Handler) handler);
            } catch (Exception e) {
                Logger.w(TAG, e);
            }
        }
        return sInstance;
    }

    /**
     * Puts the injector back as mH's callback when something else took its place.
     */
    public static void checkSysCallback() {
        SysCallbackChecker checker = getInstance(null, null);
        if (checker == null || sInjector == null) {
            return;
        }
        try {
            if (ReflectUtils3.getField(checker.handler, Handler.class, "mCallback") != sInjector) {
                ReflectUtils3.setField(checker.handler, Handler.class, "mCallback", sInjector);
            }
            Object activityThread = DockerService.getActivityThread();
            Instrumentation instrumentation = (Instrumentation) IntentFieldAccessor.getField(activityThread, "mInstrumentation");
            if (DockerService.isVirtualProcess() && instrumentation != sInjector) {
                sInjector.wrap(instrumentation);
                IntentFieldAccessor.setField(activityThread, "mInstrumentation", sInjector);
            }
        } catch (Exception e) {
            Logger.w(TAG, e);
        }
    }
}
