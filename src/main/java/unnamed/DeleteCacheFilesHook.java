package unnamed;

import android.content.Context;
import android.os.RemoteException;

/**
 * deleteApplicationCacheFiles: as ClearUserDataHook, for the cache.
 */
class DeleteCacheFilesHook extends ClearUserDataHook {

    DeleteCacheFilesHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }

    @Override
    void clear(String pkg, Object observer) throws RemoteException {
        PluginServiceClient.getInstance().deleteApplicationCacheFiles(pkg, observer, DockerService.getDefaultPid());
    }
}
