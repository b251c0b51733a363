package unnamed;

import android.content.Context;
import android.os.IInterface;

import java.lang.reflect.Method;

/**
 * Hook table of a system service whose calls carry the calling package: every call goes through
 * HostPackageHook. ProxyA to ProxyD, AppRestrictionsHook, WhitelistServiceProxy and
 * WifiServiceProxy are such tables.
 */
abstract class CallingPackageProxy extends BaseBinderProxy {

    private final BaseHook hostPackage;

    CallingPackageProxy(Context context, IInterface original) {
        super(context, original);
        hostPackage = new HostPackageHook(context);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (!"asBinder".equals(method.getName()) && !methodHandlers.containsKey(method.getName())) {
            methodHandlers.put(method.getName(), hostPackage);
        }
        return super.invoke(proxy, method, args);
    }
}
