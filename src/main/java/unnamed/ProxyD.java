package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the SMS service (ISms): a clone's package is given as the host's (CallingPackageProxy).
 */
final class ProxyD extends CallingPackageProxy {

    ProxyD(Context context, IInterface original) {
        super(context, original);
    }
}
