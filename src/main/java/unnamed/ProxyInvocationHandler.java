package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the package installer (IPackageInstaller) that GetPackageInstallerHook hands out:
 * a session a clone creates, or the sessions it lists, are the host's, which installs for it.
 */
class ProxyInvocationHandler extends BaseBinderProxy {

    ProxyInvocationHandler(Context context, IInterface original) {
        super(context, original);
    }

    @Override
    protected void registerHandlers() {
        // createSession(params, installerPackageName, ...), getMySessions(installerPackageName, userId)
        methodHandlers.put("createSession", new PackageNameArgHook(context, 1));
        methodHandlers.put("getMySessions", new PackageNameArgHook(context, 0));
    }
}
