/*
 * Merges plugin activities into queryIntentActivities results. beforeInvoke records whether the
 * caller asked for disabled components, then forces MATCH_DISABLED_COMPONENTS on the forwarded
 * call so that the host returns everything. afterInvoke drops disabled host entries unless the
 * caller asked for them, queries the plugin service with the caller's own flags, and lets plugin
 * entries replace host entries from the same package. Results wrapped in the ParceledListReflect
 * class are unwrapped, edited and rewrapped; plain lists are edited in place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class QueryIntentActivitiesHook extends BaseHook {
    final PackageManagerProxy host;
    /**
     * Carries the caller's MATCH_DISABLED_COMPONENTS choice from beforeInvoke to afterInvoke; it
     * keeps its previous value when a call's arguments don't match the expected shape.
     */
    boolean showHidden = false;

    QueryIntentActivitiesHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        if (args != null && args.length > 2 && (args[0] instanceof Intent) && ((args[1] == null || (args[1] instanceof String)) && PackageManagerProxy.isFlags(args[2]))) {
            Intent intent = (Intent) args[0];
            String resolvedType = args[1] != null ? (String) args[1] : null;
            int flags = PackageManagerProxy.flagsOf(args[2]);
            if (resolvedType != null) {
                // Writes the resolved type into the caller's Intent, keeping its data, so that the
                // later plugin query sees the same type.
                intent.setDataAndType(intent.getData(), resolvedType);
            }
            this.showHidden = (flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0;
            // For example, caller flags 0 are forwarded as 512 (MATCH_DISABLED_COMPONENTS), so the
            // host includes disabled activities for afterInvoke to filter.
            args[2] = PackageManagerProxy.withFlags(args[2], PackageManager.MATCH_DISABLED_COMPONENTS);
        }
        return super.beforeInvoke(who, method, args);
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Logger.i(PackageManagerProxy.TAG, "afterInvoke: queryIntentActivities");
        if (args != null && args.length > 2 && (args[0] instanceof Intent) && ((args[1] == null || (args[1] instanceof String)) && PackageManagerProxy.isFlags(args[2]))) {
            Intent intent = (Intent) args[0];
            String resolvedType = (String) args[1];
            int flags = PackageManagerProxy.flagsOf(args[2]);
            // Undoes the forced bit: -513 is ~512, so with showHidden false the forwarded 512
            // becomes 0 again before the plugin query.
            flags = this.showHidden ? flags | PackageManager.MATCH_DISABLED_COMPONENTS : flags & -513;
            if (!(ParceledListReflect.Class == null || !ParceledListReflect.Class.isInstance(result))) {
                List<ResolveInfo> list = (List) ParceledListReflect.getList.invoke(result, new Object[0]);
                mergeResolveInfos(list, intent, resolvedType, flags);
                // The inner list is edited in place and wrapped in a new instance through the
                // reflected constructor; a null inner list yields a null result.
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
                // An entry counts as enabled only when both the activity and its application are
                // enabled; entries with either disabled are removed.
                if (r.activityInfo.enabled && r.activityInfo.applicationInfo.enabled) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }
                if (!this.showHidden && !isEnabled) {
                    iterator.remove();
                }
            }
            List<ResolveInfo> pluginList = PluginServiceClient.getInstance().queryIntentActivities(intent, resolvedType, flags, DockerService.getDefaultPid());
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
