/*
 * Answers getUidForIntentSender without the real call, returning the virtual uid the plugin
 * service client reports for the intent sender's binder.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Method;

class GetUidForIntentSenderHook extends BaseHook {

    final ActivityManagerHooks owner;

    public GetUidForIntentSenderHook(ActivityManagerHooks owner, Context c) {
        super(c);
        this.owner = owner;
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        // Skipping the real call leaves afterInvoke to supply the whole result.
        return true;
    }

    @Override
    public void afterInvoke(Object receiver, Method method, Object[] args, Object res) {
        // asBinder is invoked reflectively on the first argument, so args[0] must be non-null and
        // provide that method.
        IBinder binder = (IBinder) ReflectUtils2.invokeMethod(args[0], "asBinder");
        int vuid = PluginServiceClient.getInstance().getVUidForIntentSender(binder, DockerService.getDefaultPid());
        Logger.i(ActivityManagerHooks.TAG, "getUidForIntentSender vuid:" + vuid);
        setResult(vuid);
    }
}
