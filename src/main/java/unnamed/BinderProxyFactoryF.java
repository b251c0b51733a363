/*
 * Converts a raw IBinder through StubF.asInterface and wraps the resulting interface in an
 * AppRestrictionsHook bound to the given context.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

final class BinderProxyFactoryF implements HookFactory {

    @Override
    public final BaseBinderProxy create(Context context, IBinder rawBinder) {
        IInterface rawBinderIfc = (IInterface) StubF.asInterface.invoke(rawBinder);
        return new AppRestrictionsHook(context, rawBinderIfc);
    }

}
