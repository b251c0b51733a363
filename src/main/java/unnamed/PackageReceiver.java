/*
 * Listens for plugin package-added and package-removed broadcasts and refreshes the app list for
 * both. For an add, it first extracts the package name and notifies any waiter in the activity. An
 * exception there is printed, and that refresh is skipped. register and unregister must be paired
 * on the same context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qihoo.magic.MainActivity;

public class PackageReceiver extends BroadcastReceiver {
  final MainActivity activity;

  private PackageReceiver(MainActivity activity) {
    this.activity = activity;
  }

  public PackageReceiver(MainActivity activity, MainHandler handler) {
    this(activity);
  }

  public void register(Context ctx) {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.dralerio.doirplugin.PACKAGE_ADDED");
    filter.addAction("com.dralerio.doirplugin.PACKAGE_REMOVED");
    // With a data scheme set, only intents carrying a package: URI match this filter.
    filter.addDataScheme("package");

    ctx.registerReceiver(this, filter);
  }

  public void unregister(Context ctx) {
    // Android throws IllegalArgumentException if this receiver is not registered on ctx, so call
    // this only after register.
    ctx.unregisterReceiver(this);
  }

  public void onReceive(Context context, Intent intent) {
    if ("com.dralerio.doirplugin.PACKAGE_ADDED".equals(intent.getAction())) {
      try {
        String pkg = AppStateUtils.getPkgFromInstallBroadcast(intent);
        MainActivity.notifyPackageWaiter(activity, pkg);
        MainActivity.triggerRefreshAppList(activity);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if ("com.dralerio.doirplugin.PACKAGE_REMOVED".equals(intent.getAction())) {
      MainActivity.triggerRefreshAppList(activity);
    }
  }
}
