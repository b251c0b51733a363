package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the telephony service (ITelephony, and IPhoneSubInfo through BinderProxyFactoryB): a clone's package is given as the host's (CallingPackageProxy).
 */
final class ProxyA extends CallingPackageProxy {

    ProxyA(Context context, IInterface original) {
        super(context, original);
    }
}
