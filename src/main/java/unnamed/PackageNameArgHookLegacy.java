/*
 * Swaps a plugin package name in the first argument for the host package on every API level, then
 * calls PackageNameIndexHook with argument index 0.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PackageNameArgHookLegacy extends PackageNameIndexHook {

    public PackageNameArgHookLegacy(Context hostContext) {
        super(hostContext);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Only a non-null String that isPluginPackage accepts is replaced; anything else stays as
        // passed.
        if(args!=null&&args.length>0&&args[0]!=null&&args[0]instanceof String){
            String pluginPkg = (String)args[0];
            if(ActivityManagerHooks.isPluginPackage(pluginPkg)){
                args[0]=context.getPackageName();
            }
        }

        return super.beforeInvoke(receiver, method, args);
    }

    /**
     * Index 0 points the superclass at the same slot this class rewrites.
     */
    @Override
    protected int getArgIndex() {
        return 0;
    }
}
