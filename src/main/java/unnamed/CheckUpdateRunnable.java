/*
 * Runs UpdateScreen.checkUpdate when posted, which DismissListener does two seconds after its
 * dialog closes.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.UpdateScreen;

class CheckUpdateRunnable implements Runnable {
  final DismissListener listener;

  CheckUpdateRunnable(DismissListener dismissListener) {
    listener = dismissListener;
  }

  public void run() {
    UpdateScreen.checkUpdate();
  }
}
