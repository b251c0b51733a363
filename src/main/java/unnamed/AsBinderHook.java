/*
 * Makes asBinder on the proxied provider return one ForwardingBinder around the real binder,
 * created on the first call and cached in the ProviderProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AsBinderHook  extends UriAuthorityHook {

    final ProviderProxy provider;

    public AsBinderHook(ProviderProxy provider, Context hostContext) {
        super(provider, hostContext);
        this.provider = provider;
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object result) {
        // The wrapper is built from the receiver's binder, so the receiver must implement
        // IInterface; later calls return the same cached object.
        if (provider.binder == null) {
            provider.binder = new ForwardingBinder(((IInterface)receiver).asBinder());
        }
        setResult(provider.binder);
    }

}
