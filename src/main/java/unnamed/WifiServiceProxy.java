package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the Wi-Fi service (IWifiManager): a clone's package is given as the host's (CallingPackageProxy).
 */
final class WifiServiceProxy extends CallingPackageProxy {

    WifiServiceProxy(Context context, IInterface original) {
        super(context, original);
    }
}
