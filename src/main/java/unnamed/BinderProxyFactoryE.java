/*
 * Converts a raw IBinder through StubE.asInterface and wraps the resulting interface in a ProxyD
 * bound to the context.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryE implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) StubE.asInterface.invoke(rawBinder);
        return new ProxyD(context, rawBinderIfc);
    }

}
