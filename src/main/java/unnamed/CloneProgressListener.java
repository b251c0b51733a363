/*
 * Relays clone-install events for one grid cell to the UI thread. Start shows the cell's progress
 * view and progress updates it. Finish reports a stat for two specific packages, then runs
 * HideAndLaunch after 100 ms.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.qihoo.magic.floatwin.view.bigwindow.toppage.InstallerProcessView;

class CloneProgressListener extends BaseInstallListener {
  final CloneGridPage owner;
  final InstallerProcessView processView;
  final PackageInfo info;

  CloneProgressListener(CloneGridPage cloneGridPage, InstallerProcessView process, PackageInfo packageInfo) {
    owner = cloneGridPage;
    processView = process;
    info = packageInfo;
  }

  @Override
  public void onStarted(String packageName) {
    // View changes are posted to the UI thread instead of touching the view from the callback's
    // thread.
    UiThread2.post2UI(new ShowProgressViewRunnable(this));
  }

  @Override
  public void onProgress(String packageName, int progress) {
    UiThread2.post2UI(new SetProgressRunnable(this, progress));
  }

  @Override
  public void onFinished(final String packageName, final boolean success) {
    if ("com.whatsapp".equals(packageName)) {
      FloatStatEvent.report(FloatStatEvent.C_8);
    } else if ("com.facebook.katana".equals(packageName)) {
      FloatStatEvent.report(FloatStatEvent.C_9);
    }
    // This runs whatever success holds; HideAndLaunch receives only this listener.
    UiThread2.postDelayed2UI(new HideAndLaunch(this), 100);
  }
}
