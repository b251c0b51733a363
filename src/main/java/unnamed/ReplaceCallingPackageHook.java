/*
 * From ICS MR1 on, a first argument naming a plugin package is replaced with the host package
 * name, and other values are left alone. It then defers to PackageNameIndexHook, whose argument
 * index this class does not override.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReplaceCallingPackageHook extends PackageNameIndexHook {

    public ReplaceCallingPackageHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && args != null && args.length > 0 && args[0] != null && args[0] instanceof String) {
            String callingPackage = (String) args[0];
            if (ActivityManagerHooks.isPluginPackage(callingPackage)) {
                args[0] = context.getPackageName();
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
