package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the telephony registry (ITelephonyRegistry): a clone's package is given as the host's (CallingPackageProxy).
 */
final class ProxyB extends CallingPackageProxy {

    ProxyB(Context context, IInterface original) {
        super(context, original);
    }
}
