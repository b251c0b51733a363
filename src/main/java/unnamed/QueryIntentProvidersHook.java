/*
 * Merges plugin content providers into queryIntentContentProviders results. beforeInvoke records
 * whether the caller asked for disabled components, then forces MATCH_DISABLED_COMPONENTS onto the
 * forwarded flags. afterInvoke filters the host list, queries the plugin service with the caller's
 * own flags, and replaces host entries with plugin entries from the same package. A
 * ParceledListReflect wrapper is unwrapped, edited and rebuilt; a plain List is edited in place.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@TargetApi(19)
class QueryIntentProvidersHook extends BaseHook {
    final PackageManagerProxy host;
    /**
     * Written by beforeInvoke and read by afterInvoke of the same call; it keeps its last value
     * when the arguments don't match, because it is only assigned inside the argument check.
     */
    private boolean showHidden;

    QueryIntentProvidersHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 2 && (args[0] instanceof Intent) && ((args[1] == null || (args[1] instanceof String)) && PackageManagerProxy.isFlags(args[2]))) {
            Intent intent = (Intent) args[0];
            String resolvedType = args[1] != null ? (String) args[1] : null;
            int flags = PackageManagerProxy.flagsOf(args[2]);
            if (resolvedType != null) {
                // Stores the resolved type on the caller's Intent, keeping its data, so that the
                // plugin query later matches on the same type.
                intent.setDataAndType(intent.getData(), resolvedType);
            }
            this.showHidden = (flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0;
            // For example, flags 0 go to the host as 512, so disabled providers come back and can
            // be filtered in afterInvoke.
            args[2] = PackageManagerProxy.withFlags(args[2], PackageManager.MATCH_DISABLED_COMPONENTS);
        }
        return super.beforeInvoke(who, method, args);
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Logger.i(PackageManagerProxy.TAG, "afterInvoke: queryIntentContentProviders");
        if (args != null && args.length > 2 && (args[0] instanceof Intent) && ((args[1] == null || (args[1] instanceof String)) && PackageManagerProxy.isFlags(args[2]))) {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = PackageManagerProxy.flagsOf(args[2]);
            // -513 is ~512: when the caller did not ask for disabled components, the forced bit is
            // cleared again, so 512 becomes 0 for the plugin query.
            flags = this.showHidden ? flags | PackageManager.MATCH_DISABLED_COMPONENTS : flags & -513;
            if (!(ParceledListReflect.Class == null || !ParceledListReflect.Class.isInstance(result))) {
                List<ResolveInfo> list = (List) ParceledListReflect.getList.invoke(result, new Object[0]);
                mergeResolveInfos(list, intent, resolvedType, flags);
                // The edited inner list is rewrapped in a fresh instance; if getList returned
                // null, the result becomes null.
                Object newInstance = list != null ? ParceledListReflect.ctor.newInstance(new Object[]{list}) : null;
                setResult(newInstance);
                result = newInstance;
            } else if (result instanceof List) {
                List into = (List) result;
                result = into;
                mergeResolveInfos(into, intent, resolvedType, flags);
                setResult(result);
            }
        }
        super.afterInvoke(who, method, args, result);
    }

    private void mergeResolveInfos(@Nullable List<ResolveInfo> list, @Nullable Intent intent, String resolvedType, int flags) {
        if (list != null && intent != null) {
            boolean isEnabled;
            Iterator<ResolveInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ResolveInfo r = iterator.next();
                if (r.providerInfo.enabled && r.providerInfo.applicationInfo.enabled) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }
                if (!this.showHidden && !isEnabled) {
                    iterator.remove();
                }
            }
            List<ResolveInfo> pluginList;
            try {
                // keeps the RemoteException handler valid whether or not the call declares it
                if (false) {
                    throw (RemoteException) null;
                }
                pluginList = PluginServiceClient.getInstance().queryIntentContentProviders(intent, resolvedType, flags, DockerService.getDefaultPid());
            } catch (RemoteException e) {
                Logger.e(PackageManagerProxy.TAG, "Error: " + e.getMessage());
                pluginList = null;
            }
            // An empty or null plugin answer leaves the host entries as they are, with no
            // package-based removal.
            if (pluginList != null && pluginList.size() > 0) {
                HashSet<String> packageNameSet = new HashSet();
                for (ResolveInfo rinfo : pluginList) {
                    packageNameSet.add(rinfo.providerInfo.packageName);
                }
                // drop host entries whose package the plugin list already covers
                Iterator<ResolveInfo> iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    if (packageNameSet.contains(iterator2.next().providerInfo.packageName)) {
                        iterator2.remove();
                    }
                }
                // Plugin entries are appended after the surviving host entries.
                list.addAll(pluginList);
            }
        }
    }
}
