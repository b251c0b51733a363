/*
 * Converts a raw IBinder through TelephonyStubHolder.asInterface and wraps the resulting interface
 * in a ProxyA bound to the context.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryA implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) TelephonyStubHolder.asInterface.invoke(rawBinder);
        return new ProxyA(context, rawBinderIfc);
    }

}
