/*
 * Loads the package list for AppSelectFragment on a background thread and builds its packageIndex
 * of labels and icons. It writes installedList, headerCount, hotCount and showEmpty straight into
 * the fragment, and the adapter reads those fields. It calls showList during the loop so the list
 * fills in while loading continues.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

class AppLoaderThread extends Thread {
    final AppSelectFragment owner;

    AppLoaderThread(AppSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            owner.installedList = owner.queryPackages();
            // headerCount takes the size of hotList and hotCount takes the size of addedList. The
            // adapter puts its header row at position headerCount.
            owner.headerCount = owner.hotList.size();
            owner.hotCount = owner.addedList.size();

            // With no hot entries, the added apps are always appended and showEmpty is set.
            // Otherwise they are appended only if showEmpty was already true.
            if (owner.headerCount == 0) {
                for (PackageInfo packageInfo : owner.addedList) {
                    owner.installedList.add(packageInfo);
                }
                owner.showEmpty = true;
            } else {
                if (owner.showEmpty) {
                    FavorGuideEvent.report(FavorGuideEvent.CLONE_APP_ADD_LIST_SHOW_ALL);
                    for (PackageInfo packageInfo : owner.addedList) {
                        owner.installedList.add(packageInfo);
                    }
                }
            }
            int size = owner.installedList.size();
            for (int i = 0; i < size; i++) {
                AppInfo appInfo = new AppInfo();
                PackageInfo packageInfo = (PackageInfo) owner.installedList.get(i);
                appInfo.packageInfo = packageInfo;
                if (packageInfo.applicationInfo != null) {
                    CharSequence label = packageInfo.applicationInfo.loadLabel(owner.packageManager);
                    if (!TextUtils.isEmpty(label)) {
                        appInfo.label = label.toString();
                    }
                    appInfo.icon = packageInfo.applicationInfo.loadIcon(owner.packageManager);
                }
                // Falls back to the package name when there is no application info or its label is
                // empty.
                if (TextUtils.isEmpty(appInfo.label)) {
                    appInfo.label = packageInfo.packageName;
                }
                owner.packageIndex.put(packageInfo.packageName, appInfo);
                // Refreshes the list at i = 10, 20 and so on; the showList call after the loop
                // covers the rest.
                if (i != 0 && i % 10 == 0) {
                    owner.showList();
                }
            }
            owner.showList();
        } catch (Exception e) {
            e.printStackTrace();
            owner.showList();
        }
    }
}
