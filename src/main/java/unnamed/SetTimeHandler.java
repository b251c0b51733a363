package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The alarm service's setTime: a clone (in a stub process) does not set the device's clock; the call is not passed on
 * and reports that nothing was set.
 */
final class SetTimeHandler extends BaseHook {

    final AlarmManagerProxy owner;

    SetTimeHandler(AlarmManagerProxy owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        if (!DockerService.isVirtualProcess()) {
            return false;
        }
        setResult(Boolean.FALSE);
        return true;
    }
}
