/*
 * Merges plugin broadcast receivers into queryIntentReceivers results. beforeInvoke resets and
 * then records whether the caller asked for disabled components, and forces
 * MATCH_DISABLED_COMPONENTS onto the forwarded flags. afterInvoke drops disabled host entries
 * unless they were asked for, queries the plugin service with the caller's own flags, and swaps
 * host entries for plugin entries from the same package. ParceledListReflect results are unwrapped
 * and rebuilt; plain lists are edited in place.
 */
package unnamed;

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

class QueryIntentReceiversHook extends BaseHook {
    final PackageManagerProxy host;
    private boolean showHidden;

    public QueryIntentReceiversHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Reset on every call, so a call with unexpected arguments never reuses an earlier
        // caller's choice in afterInvoke.
        this.showHidden = false;
        if (args != null && args.length > 2 && (args[0] instanceof Intent) && ((args[1] == null || (args[1] instanceof String)) && PackageManagerProxy.isFlags(args[2]))) {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = PackageManagerProxy.flagsOf(args[2]);
            if (resolvedType != null) {
                // Stores the resolved type on the caller's Intent, keeping its data, so that the
                // plugin query matches the same type.
                intent.setDataAndType(intent.getData(), resolvedType);
            }
            this.showHidden = (flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0;
            // For example, caller flags 0 are forwarded as 512, so the host also returns disabled
            // receivers for afterInvoke to filter.
            args[2] = PackageManagerProxy.withFlags(args[2], PackageManager.MATCH_DISABLED_COMPONENTS);
        }
        return super.beforeInvoke(who, method, args);
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Logger.i(PackageManagerProxy.TAG, "afterInvoke: queryIntentReceivers");
        if (args != null && args.length > 2 && (args[0] instanceof Intent) && ((args[1] == null || (args[1] instanceof String)) && PackageManagerProxy.isFlags(args[2]))) {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = PackageManagerProxy.flagsOf(args[2]);
            // -513 is ~512, so without showHidden the forced bit is cleared again (512 becomes 0)
            // before the plugin service is asked.
            flags = this.showHidden ? flags | PackageManager.MATCH_DISABLED_COMPONENTS : flags & -513;
            if (!(ParceledListReflect.Class == null || !ParceledListReflect.Class.isInstance(result))) {
                List<ResolveInfo> list = (List) ParceledListReflect.getList.invoke(result, new Object[0]);
                mergeResolveInfos(list, intent, resolvedType, flags);
                // The inner list is edited in place and rewrapped through the reflected
                // constructor; a null inner list makes the result null.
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
                // An entry survives only when both the receiver and its application are enabled;
                // entries with either disabled are removed.
                if (r.activityInfo.enabled && r.activityInfo.applicationInfo.enabled) {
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
                pluginList = PluginServiceClient.getInstance().queryIntentReceivers(intent, resolvedType, flags, DockerService.getDefaultPid());
            } catch (RemoteException e) {
                Logger.e(PackageManagerProxy.TAG, "Error: " + e.getMessage());
                pluginList = null;
            }
            if (pluginList != null && pluginList.size() > 0) {
                HashSet<String> packageNameSet = new HashSet();
                for (ResolveInfo rinfo : pluginList) {
                    packageNameSet.add(rinfo.activityInfo.packageName);
                }
                // drop host entries whose package the plugin list already covers
                Iterator<ResolveInfo> iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    if (packageNameSet.contains(iterator2.next().activityInfo.packageName)) {
                        iterator2.remove();
                    }
                }
                // Plugin entries are appended after the surviving host entries.
                list.addAll(pluginList);
            }
        }
    }
}
