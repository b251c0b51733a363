package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the subscription service (ISub): a clone's package is given as the host's (CallingPackageProxy).
 */
final class ProxyC extends CallingPackageProxy {

    ProxyC(Context context, IInterface original) {
        super(context, original);
    }
}
