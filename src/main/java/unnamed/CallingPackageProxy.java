package unnamed;

import android.content.Context;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hook table of a system service whose calls carry the calling package, which the service checks
 * against the calling uid: in every call, a clone's package name is given as the host's, under
 * whose uid the clone runs. ProxyA to ProxyD, AppRestrictionsHook, WhitelistServiceProxy and
 * WifiServiceProxy are such tables.
 */
abstract class CallingPackageProxy extends BaseBinderProxy {

    private final BaseHook hostPackage;

    CallingPackageProxy(Context context, IInterface original) {
        super(context, original);
        hostPackage = new BaseHook(context) {
            @Override
            protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
                    IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                for (int i = 0; args != null && i < args.length; i++) {
                    if (args[i] instanceof String && !context.getPackageName().equals(args[i])
                            && PackageManagerProxy.isHiddenPackage((String) args[i])) {
                        args[i] = context.getPackageName();
                    }
                }
                return false;
            }
        };
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (!"asBinder".equals(method.getName()) && !methodHandlers.containsKey(method.getName())) {
            methodHandlers.put(method.getName(), hostPackage);
        }
        return super.invoke(proxy, method, args);
    }
}
