package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;

/**
 * getInstalledApplications: as InstalledPackagesHook, for applications.
 */
class InstalledApplicationsHook extends InstalledPackagesHook {

    InstalledApplicationsHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }

    @Override
    List clones(int flags) throws RemoteException {
        return PluginServiceClient.getInstance().getInstalledApplications(flags, DockerService.getDefaultPid());
    }
}
