/*
 * Does the same swap as the legacy variant, but only from API 15 (ICE_CREAM_SANDWICH_MR1) onward.
 * On older releases the first argument reaches PackageNameIndexHook unchanged, and the superclass
 * is told to use argument 0.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PackageNameArgHookV15 extends PackageNameIndexHook {

    public PackageNameArgHookV15(Context hostContext) {
        super(hostContext);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // The version check covers only the rewrite; the superclass call runs on every API level.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            if(args!=null&&args.length>0&&args[0]!=null&&args[0]instanceof String){
                String pluginPkg = (String)args[0];
                if(ActivityManagerHooks.isPluginPackage(pluginPkg)){
                    args[0]=context.getPackageName();
                }
            }
        }

        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected int getArgIndex() {
        return 0;
    }
}
