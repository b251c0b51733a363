/*
 * Worker thread that builds the clone list for the grid. It keeps installed plugins that have a
 * launcher activity and are not Google framework packages, and drops those in
 * MainActivity.GAME_SDK. It wraps each remaining plugin in an AppApkItem and hands the list to
 * ScanResultUpdater on the UI thread.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.qihoo.magic.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
* 扫描应用列表获得APK文件绝对路径和图标，为展示准备
*
*/
public class InstalledAppScanner extends Thread {
  final MainActivity activity;
  final ScanCallback listener;

  public InstalledAppScanner(MainActivity activity, String thread, ScanCallback scanCallback) {
    super(thread);
    this.activity = activity;
    listener = scanCallback;
  }

  public void run() {
    List<PluginInfo> pluginInfos = UserPluginHelper.getInstalledPackages(activity);
    PackageManager pm = activity.getPackageManager();

    List<AppApkItem> finalPluginList = new ArrayList<>();
    List<PluginInfo> mResult = new ArrayList();

    Intent intent = new Intent("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.LAUNCHER");

    for (PluginInfo pluginInfo : pluginInfos) {
      // One intent is reused and pointed at each package in turn, so the MAIN/LAUNCHER query
      // returns only that package's launchable activities.
      intent.setPackage(pluginInfo.packageName);
      List<?> appList1 = pm.queryIntentActivities(intent, 0);

      // Packages without a launcher entry are left out, so they never appear in the grid.
      if (appList1.size() > 0 && !PackageUtils.isGoogleFramework(pluginInfo.packageName)) {
        mResult.add(pluginInfo);
      }
    }

    for (PluginInfo info : mResult) {
      if (!MainActivity.GAME_SDK.contains(info.packageName)) {
        finalPluginList.add(new AppApkItem(activity, info.packageInfo, info.packageInfo.applicationInfo.publicSourceDir,
            info.multipleName, info.groupId, info.useFlag));
      }
    }

    Logger.i("MainActivity", "wcl scan all data " + finalPluginList);
    // Adapter changes must happen on the UI thread, so the result is posted instead of applied on
    // this worker.
    activity.runOnUiThread(new ScanResultUpdater(this, finalPluginList));
  }
}
