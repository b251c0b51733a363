/*
 * Starts a cold launch of a clone by showing the launching window and the launch dialog. It skips
 * this when a valid window is already up, and starts a stopwatch keyed by launchTimeTag plus the
 * package name. ColdStartFinishTask stops the same key later to measure the launch time.
 */
package unnamed;

import android.content.Intent;

import com.qihoo.magic.MainActivity;

/**
* 处理插件冷启动
*
*/
class ColdLaunchTask implements Runnable {
  final Intent launchIntent;

  final MainColdLaunchHandler holder;

  final boolean shouldLaunch;

  ColdLaunchTask(MainColdLaunchHandler holder, boolean shouldLaunch, Intent intent) {
    this.holder = holder;
    this.shouldLaunch = shouldLaunch;
    launchIntent = intent;
  }

  public void run() {
    // When shouldLaunch is false nothing happens. A window that exists but is no longer valid gets
    // replaced.
    if ((shouldLaunch) && ((MainActivity.getLaunchingFw(holder.activity) == null) || (!MainActivity.getLaunchingFw(holder.activity).isValid()))) {
      Logger.e("MainActivity", "wcl code launch activity");
      MainActivity.setLaunchingFw(holder.activity, UserPluginHelper.showLaunchingFW(holder.activity, launchIntent, 0));
      MainActivity.showLaunchDialogStatic(holder.activity);

      // showLaunchingFW may return null, so the timer starts only when a window was created.
      if (MainActivity.getLaunchingFw(holder.activity) != null) {
        StopWatchManager.start(holder.launchTimeTag + MainActivity.getLaunchingFw(holder.activity).
            getLaunchPackageName());
      }
    }
  }
}
