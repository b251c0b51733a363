/*
 * Task that builds the page's list of cloned apps and hands it to a listener. Installed clones are
 * grouped by package, giving one item per package. If fewer than two items result, default
 * packages are tried to fill the gap, and a fixed-type item closes the list. runTask does the
 * loading and onTaskFinished passes the result to the callback.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qihoo.magic.DockerApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class AppListLoadTask extends BackgroundTask {
    final ClonePlugin owner;

    public AppListLoadTask(ClonePlugin clonePlugin, AppListLoadListener listener) {
        super();
        owner = clonePlugin;
        callback = listener;
    }

    AppListLoadListener callback;

    /**
     * The cast expects the task to be started with a Void array, as ClonePlugin.startLoad does.
     */
    @Override
    protected Object runTask(Object[] params) {
        return loadApps((Void[]) params);
    }

    @Override
    protected void onTaskFinished(Object result) {
        notifyLoadFinished((List) result);
    }
    
    protected List loadApps(Void... params) {
        List clones = UserPluginHelper.getInstalledPackages(owner.context);
        PackageManager pm = owner.context.getPackageManager();
        ArrayList applist = new ArrayList();
        Map pkgCntMap = new HashMap();
        // The existing clones, by package; each one's name rides in sharedUserId, as the clone
        // list carries it.
        for (Object o : clones) {
            PluginInfo pi = (PluginInfo) o;
            try {
                PackageInfo clone = pm.getPackageInfo(pi.packageName, 0);
                clone.sharedUserId = pi.multipleName;
                // Clones of one package gather in one list, so a package cloned twice yields a
                // single item holding both records.
                if (!pkgCntMap.containsKey(pi.packageName)) {
                    pkgCntMap.put(pi.packageName, new ArrayList());
                }
                ((List) pkgCntMap.get(pi.packageName)).add(clone);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        List untagPkg = new ArrayList();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        List defaultAppList = new DefaultAppList(this);
        // HashMap iteration order is unspecified, so package items do not follow the clone order.
        Iterator iterator = pkgCntMap.keySet().iterator();

        while (iterator.hasNext()) {
            String pkgName = (String) iterator.next();

            applist.add(new AppListItem(owner.context, (List) pkgCntMap.get(pkgName)));
        }
        // Example: with one cloned package, count becomes 1 and only the first default is tried;
        // with none, both are tried. A default that isn't installed is skipped without a
        // substitute, so the list can still end with fewer than two app items.
        int count = applist.size();
        if (count < 2) {
            count = 2 - count;
            for (int i = 0; i < count; i++) {
                String deftPkgName = (String) defaultAppList.get(i);
                try {
                    PackageInfo pkgInfo = DockerApplication.getAppContext().getPackageManager().getPackageInfo(deftPkgName, 0);
                    if (pkgInfo != null) {
                        applist.add(new AppListItem(owner.context, pkgInfo));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        // The fixed-type item is appended in every case, including when nothing was found.
        applist.add(new FixedTypeItem());
        return applist;
    }

    /**
     * With a null listener the result is dropped.
     */
    protected void notifyLoadFinished(List list) {
        if (callback != null) {
            callback.loadFinished(list);
        }
    }
    
}
