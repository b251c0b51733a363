/*
 * Converts a raw IBinder through StubB.asInterface and wraps the result in a ProxyA, the same
 * proxy type BinderProxyFactoryA returns.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryB implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) StubB.asInterface.invoke(rawBinder);
        return new ProxyA(context, rawBinderIfc);
    }

}
