/*
 * Converts a raw IBinder through StubH.asInterface and wraps the resulting interface in a
 * WifiServiceProxy bound to the given context.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryH implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) StubH.asInterface.invoke(rawBinder);
        return new WifiServiceProxy(context, rawBinderIfc);
    }

}
