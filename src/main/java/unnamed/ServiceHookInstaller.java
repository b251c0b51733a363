package unnamed;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.IInterface;

/**
 * Puts a ProviderProxy in front of a content provider binder held by a plugin process, so its
 * calls carry the host package and plugin Uris go to the stub provider that hosts them.
 */
public class ServiceHookInstaller {
    private static final String TAG = "ServiceHookInstaller";

    public static IInterface getHookedInterface(Context context, String authority, IInterface provider) {
        ProviderInfo hostProvider = null;
        ProviderInfo pluginProvider = null;
        try {
            // A plugin's provider is hosted by a stub provider; any other keeps its own info.
            hostProvider = PluginServiceClient.getInstance().resolveContentProvider(0, authority, Integer.valueOf(0), DockerService.getDefaultPid());
            if (hostProvider != null) {
                pluginProvider = PluginServiceClient.getInstance().selectStubProviderInfo(hostProvider, authority, 0);
            } else {
                hostProvider = context.getPackageManager().resolveContentProvider(authority, 0);
            }
        } catch (Exception e) {
            Logger.w(TAG, "resolve " + authority, e);
        }
        return (IInterface) new ProviderProxy(context, pluginProvider, hostProvider, false).createProxy(provider);
    }
}
