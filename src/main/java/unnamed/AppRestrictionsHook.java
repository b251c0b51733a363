package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the restrictions service (IRestrictionsManager): a clone's package is given as the host's (CallingPackageProxy).
 */
final class AppRestrictionsHook extends CallingPackageProxy {

    AppRestrictionsHook(Context context, IInterface original) {
        super(context, original);
    }
}
