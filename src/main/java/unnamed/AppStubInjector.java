package unnamed;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;

import com.qihoo.magic.DockerApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Puts a clone into the stub process. As the Handler.Callback that SysCallbackChecker puts on
 * ActivityThread's mH it sees the system's messages to this process first and hands each on
 * unchanged to mH. As the process's Instrumentation (in place of ActivityThread's own, which it
 * calls on) it swaps a stub activity that carries a clone's intent for the clone's activity: the
 * class comes from the clone's class loader, the process is given to the clone, and the activity
 * gets the clone's Application, resources and intent.
 */
public class AppStubInjector extends Instrumentation implements Handler.Callback {
    private static final String TAG = "AppStubInjector";
    private final DockerApplication application;
    private Instrumentation base;

    public AppStubInjector(DockerApplication application) {
        this.application = application;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Takes the place of the process's Instrumentation, with its state.
     */
    void wrap(Instrumentation instrumentation) throws IllegalAccessException {
        for (Field field : Instrumentation.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(this, field.get(instrumentation));
            }
        }
        base = instrumentation;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        PluginIntent target = PluginIntent.parseActivityIntent(intent, DockerService.getDefaultPid());
        if (target == null) {
            return base.newActivity(cl, className, intent);
        }
        ActivityInfo info = (ActivityInfo) target.targetInfo;
        if (DockerService.getDefaultPid() == -1) {
            DockerService.setDefaultPid(intent.getIntExtra("userId", 0));
        }
        if (!DockerService.getInstance().init(application, target.vuid, info.packageName, info.processName)) {
            Logger.e(TAG, "Error: Run in wrong stub!!! " + info.packageName);
            return base.newActivity(cl, className, intent);
        }
        PluginHost.init(application, DockerService.getInstance());
        PluginProcessManager.setApplicationInfo(info.applicationInfo);
        ClassLoader loader = PluginProcessManager.getClassLoader(info.packageName);
        PluginProcessManager.getApplication(info.packageName);
        target.intent.setExtrasClassLoader(loader);
        return base.newActivity(loader, target.component.getClassName(), target.intent);
    }

    /**
     * The clone's activity that newActivity made still holds the stub's intent and host context:
     * it gets the clone's, and its token is recorded with both infos.
     */
    private void attachClone(Activity activity) {
        PluginIntent target = PluginIntent.parseActivityIntent(activity.getIntent(), DockerService.getDefaultPid());
        android.app.Application clone = target != null ? PluginProcessManager.getApplication(target.targetInfo.packageName) : null;
        if (clone != null) {
            ActivityInfo info = (ActivityInfo) target.targetInfo;
            ActivityInfo stubInfo = (ActivityInfo) IntentFieldAccessor.getField(activity, "mActivityInfo");
            IntentFieldAccessor.setField(activity, "mApplication", clone);
            IntentFieldAccessor.setField(activity.getBaseContext(), "mResources", clone.getResources());
            IntentFieldAccessor.setField(activity.getBaseContext(), "mClassLoader", PluginProcessManager.getClassLoader(info.packageName));
            IntentFieldAccessor.setField(activity, "mActivityInfo", info);
            if (info.getThemeResource() != 0) {
                activity.setTheme(info.getThemeResource());
            }
            activity.setIntent(target.intent);
            ActivityTokenUtils.registerActivity(activity, info, stubInfo);
        }
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        attachClone(activity);
        base.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        attachClone(activity);
        base.callActivityOnCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        ActivityTokenUtils.unregisterActivity(activity);
        base.callActivityOnDestroy(activity);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        base.finish(resultCode, results);
    }
}
