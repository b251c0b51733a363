/*
 * Converts a raw IBinder through StubG.asInterface and wraps the resulting interface in a
 * WhitelistServiceProxy bound to the given context.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryG implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) StubG.asInterface.invoke(rawBinder);
        return new WhitelistServiceProxy(context, rawBinderIfc);
    }

}
