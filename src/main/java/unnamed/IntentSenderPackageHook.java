/*
 * Answers getPackageForIntentSender from the plugin service when the service knows the sender. The
 * sender's binder is taken from the first argument and looked up with the default pid. A non-null
 * package becomes the result, and the hook returns true instead of calling the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class IntentSenderPackageHook extends BaseHook {
    final ActivityManagerHooks owner;

    public IntentSenderPackageHook(ActivityManagerHooks owner, Context hostContext) {
        super(hostContext);
        this.owner = owner;
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(ActivityManagerHooks.TAG, "getPackageForIntentSender");
        // A first argument that is not an IInterface, or a null answer from the service, leads to
        // the superclass with the arguments unchanged.
        if (args != null && args.length > 0 && args[0] instanceof IInterface) {
            IBinder target = ((IInterface) args[0]).asBinder();
            String pkg = PluginServiceClient.getInstance().getPackageForIntentSender(target,DockerService.getDefaultPid());
            if (pkg != null) {
                setResult(pkg);
                return true;
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
