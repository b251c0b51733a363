package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * updateConfiguration: a clone (in a stub process) does not change the device's configuration;
 * the call is not passed on. UpdatePersistentConfigurationHook does the same.
 */
class UpdateConfigurationHook extends BaseHook {
    final ActivityManagerHooks host;

    UpdateConfigurationHook(ActivityManagerHooks host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        return DockerService.isVirtualProcess();
    }
}
