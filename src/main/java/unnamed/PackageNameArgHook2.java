/*
 * On API 15 and later, replaces a plugin package name in the first argument with the host package,
 * then defers to PackageNameIndexHook. Unlike the Legacy and V15 variants, it keeps the inherited
 * argument index.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PackageNameArgHook2 extends PackageNameIndexHook {

    public PackageNameArgHook2(Context context) {
        super(context);
    }
    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            // A first argument that is null, not a String, or not a plugin package passes through
            // unchanged.
            if(args!=null&&args.length>0&&args[0]!=null&&args[0]instanceof String){
                String pluginPkg = (String)args[0];
                if(ActivityManagerHooks.isPluginPackage(pluginPkg)){
                    args[0]=context.getPackageName();
                }
            }
        }

        return super.beforeInvoke(receiver, method, args);
    }
}
