/*
 * Lets the real call run with its arguments as given. Afterwards it rewrites every String argument
 * equal to the host context's package name to PluginProcessManager.getHostPackageName().
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MaskPackageArgHook extends BaseHook {

    public MaskPackageArgHook(Context context) {
        super(context);
    }

    /**
     * The rewrite happens after the real call, so that call sees the original values and only the
     * args array is changed afterwards. Null elements are skipped before the TextUtils.equals
     * comparison.
     */
    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object res) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super.afterInvoke(receiver, method, args, res);
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null && args[i] instanceof String) {
                    String name = (String) args[i];
                    if (TextUtils.equals(context.getPackageName(), name)) {
                        args[i] = PluginProcessManager.getHostPackageName();
                    }
                }
            }
        }
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Adds nothing to BaseHook, so the real call is always made.
        return super.beforeInvoke(receiver, method, args);
    }

}
