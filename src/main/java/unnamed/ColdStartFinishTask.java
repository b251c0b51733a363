/*
 * Ends a cold launch. It dismisses and clears the launch dialog, then stops the stopwatch that
 * ColdLaunchTask started under the same launchTimeTag-plus-package key. It reports the duration to
 * EventReporter and analytics and tells the launching window that loading passed.
 */
package unnamed;

import com.qihoo.magic.MainActivity;

class ColdStartFinishTask implements Runnable {
  final MainColdLaunchHandler holder;

  ColdStartFinishTask(MainColdLaunchHandler holder) {
    this.holder = holder;
  }

  public void run() {
    // dismiss the launch dialog
    if (MainActivity.getLaunchDialog(holder.activity) != null) {
      MainActivity.getLaunchDialog(holder.activity).dismiss();
      MainActivity.setLaunchDialog(holder.activity, (LoadingDialog) null);
    }

    if (MainActivity.getLaunchingFw(holder.activity) != null) {
      int costTime = StopWatchManager.stop(holder.launchTimeTag + MainActivity.getLaunchingFw(holder.activity).
          getLaunchPackageName());
      // A result of -1 is skipped, so no duration is reported, but notifyLoadingPass below still
      // runs.
      if (costTime != -1) {
        EventReporter.reportPluginColdStartTime(MainActivity.getLaunchingFw(holder.activity).getLaunchPackageName(), costTime);
        AnalyticsEvents.logEventReport("event_duration_cold_launch",
            "pkg", MainActivity.getLaunchingFw(holder.activity).getLaunchPackageName(),
            "duration", String.valueOf(costTime));
      }

      MainActivity.getLaunchingFw(holder.activity).notifyLoadingPass();
    }
  }
}
