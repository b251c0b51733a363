/*
 * Runs after the real getRunningExternalApplications call and edits the returned list in place.
 * Each ApplicationInfo entry that belongs to a plugin package is replaced with the ApplicationInfo
 * the plugin service client holds for it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class RunningExternalAppsHook extends BaseHook {
    public RunningExternalAppsHook(Context c) {
        super(c);
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object res) {
        if (res != null && res instanceof List) {
            List<Object> packages = (List<Object>) res;

            // plugin entries are replaced by the application info the proxy reports
            if (packages.size() > 0) {
                // Plugin entries are collected first and replaced in a second pass, using indexOf
                // to find their positions, so the list is not modified while it is being iterated.
                List<ApplicationInfo> replaces = new ArrayList<ApplicationInfo>(2);
                for (Object packageInfo : packages) {
                    if (packageInfo instanceof ApplicationInfo) {
                        ApplicationInfo info = (ApplicationInfo) packageInfo;
                        if (ActivityManagerHooks.isPluginPackage(info.packageName)) {
                            replaces.add(info);
                        }
                    }
                }
                if (replaces.size() > 0) {
                    for (ApplicationInfo replace : replaces) {
                        int index = packages.indexOf(replace);
                        if (index >= 0) {
                            ApplicationInfo hostInfo = ActivityManagerHooks.queryApplicationInfo(replace.packageName);
                            // An entry stays as it is when the client has no info for its package.
                            if (hostInfo != null) {
                                packages.set(index, hostInfo);
                            }
                        }
                    }
                }
            }
        }

        // Set even for a null or non-List result, so the caller always receives the real call's
        // return value, edited or not.
        setResult(res);
    }
}
