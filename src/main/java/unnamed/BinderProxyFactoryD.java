/*
 * Converts a raw IBinder through StubD.asInterface and wraps the resulting interface in a ProxyC
 * bound to the context.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryD implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) StubD.asInterface.invoke(rawBinder);
        return new ProxyC(context, rawBinderIfc);
    }

}
