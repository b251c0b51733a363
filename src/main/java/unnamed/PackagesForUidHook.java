/*
 * Rewrites the answer of getPackagesForUid so that a caller sees the package names the plugin
 * service reports for a virtual uid. afterInvoke first works out that virtual uid, taking it from
 * the calling process when the host's own uid was asked for. It then queries PluginServiceClient
 * and strips vending and GMS package names unless the Google framework state is 1 and
 * PluginSettings is enabled for the default pid. Nothing is rewritten while DockerService reports
 * its calling flag.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class PackagesForUidHook extends BaseHook {
    final PackageManagerProxy host;

    @Override
    protected boolean beforeInvoke(Object target, Method method,
                                   Object[] args) {
        // Only logs the requested uid and returns true without delegating to BaseHook; all
        // rewriting is left to afterInvoke.
        Logger.i(PackageManagerProxy.TAG, "getPackagesForUid uid:" + ((Integer) args[0]).intValue());
        return true;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args,
                               Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // While the calling flag is set the host's answer passes through untouched, and
        // super.afterInvoke is not reached either.
        if (DockerService.isCallingFlag()) {
            Logger.i(PackageManagerProxy.TAG, "skip afterInvoke method(%s.%s)",
                    method.getDeclaringClass().getName(), method.getName());
        } else {
            int vuid;
            int pid;
            int uid = ((Integer) args[0]).intValue();
            // A query for the host app's own uid is mapped through the Binder calling pid to that
            // caller's virtual uid; any other uid is taken to be a virtual uid already.
            if (uid == this.context.getApplicationInfo().uid) {
                pid = Binder.getCallingPid();
                // A pid of -1, or this process's own pid, gives no remote caller to map, so vuid
                // becomes -1 and the plugin service is asked about uid -1.
                if (pid == -1 || pid == android.os.Process.myPid()) {
                    Logger.w(PackageManagerProxy.TAG, "getPackagesForUid (callingPid == -1 || callingPid == Process.myPid())");
                    vuid = -1;
                } else {
                    Logger.i(PackageManagerProxy.TAG, "getPackagesForUid (callingPid != Process.myPid())");
                    vuid = PluginServiceClient.getInstance().getVirtualUid(null, pid, DockerService.getDefaultPid());
                }
            } else {
                Logger.i(PackageManagerProxy.TAG, "getPackagesForUid uid is vuid");
                vuid = uid;
            }
            // For the literal 90000 the vuid worked out above is ignored and the calling pid is
            // mapped again; a calling pid of 0 leaves the host result unchanged.
            if (uid == 90000) {
                pid = Binder.getCallingPid();
                Logger.i(PackageManagerProxy.TAG, "getPackagesForUid UID 99999 pid " + pid);
                if (pid != 0) {
                    String[] str90000;
                    List<String> packages90000 = new ArrayList();
                    int vune90000 = PluginServiceClient.getInstance().getVirtualUid(null, pid, DockerService.getDefaultPid());
                    str90000 = PluginServiceClient.getInstance().getPackagesForUid(vune90000, DockerService.getDefaultPid());
                    // Google packages are dropped unless the state is 1 and the plugin setting is
                    // enabled; for example ["a", a GMS name] becomes ["a"].
                    if (!(PluginServiceClient.getInstance().getCurrentGoogleFrameworkState() == 1 && PluginSettings.isEnabled(DockerService.getDefaultPid()))) {
                        for (String i90000 : str90000) {
                            if (!PackageLists.vendingPackages.contains(i90000) && !PackageLists.gmsPackages.contains(i90000)) {
                                packages90000.add(i90000);
                            }
                        }
                    }
                    // An empty filtered list falls back to the unfiltered array, so a list holding
                    // only Google packages, or any list when filtering was skipped, is returned
                    // whole.
                    if (packages90000.size() != 0) {
                        String[] vlist90000 = new String[packages90000.size()];
                        packages90000.toArray(vlist90000);
                        setResult(vlist90000);
                    } else {
                        setResult((Object) str90000);
                    }
                }
            } else {
                String[] str;
                List<String> packages = new ArrayList();
                str = PluginServiceClient.getInstance().getPackagesForUid(vuid, DockerService.getDefaultPid());
                // Same filtering as the 90000 branch, applied to the vuid resolved above.
                if (!(PluginServiceClient.getInstance().getCurrentGoogleFrameworkState() == 1 && PluginSettings.isEnabled(DockerService.getDefaultPid()))) {
                    for (String i : str) {
                        if (!PackageLists.vendingPackages.contains(i) && !PackageLists.gmsPackages.contains(i)) {
                            packages.add(i);
                        }
                    }
                }
                // The same empty-list fallback applies here: an empty filtered list returns the
                // whole array.
                if (packages.size() != 0) {
                    String[] vlist = new String[packages.size()];
                    packages.toArray(vlist);
                    setResult(vlist);
                } else {
                    setResult((Object) str);
                }
            }
            // super.afterInvoke receives the original host result, not the array passed to
            // setResult.
            super.afterInvoke(who, method, args, result);
        }
    }

    PackagesForUidHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
