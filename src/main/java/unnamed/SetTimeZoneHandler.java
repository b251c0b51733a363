package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The alarm service's setTimeZone: a clone does not change the device's time zone; the call is
 * not passed on.
 */
final class SetTimeZoneHandler extends BaseHook {

    final AlarmManagerProxy owner;

    SetTimeZoneHandler(AlarmManagerProxy owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        return DockerService.isVirtualProcess();
    }
}
