/*
 * Converts a raw IBinder through TelephonyRegistryStubHolder.asInterface and wraps the resulting
 * interface in a ProxyB bound to the given context.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryC implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) TelephonyRegistryStubHolder.asInterface.invoke(rawBinder);
        return new ProxyB(context, rawBinderIfc);
    }

}
