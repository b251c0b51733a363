package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the device-idle whitelist (IDeviceIdleController): a clone's package is given as the host's (CallingPackageProxy).
 */
final class WhitelistServiceProxy extends CallingPackageProxy {

    WhitelistServiceProxy(Context context, IInterface original) {
        super(context, original);
    }
}
