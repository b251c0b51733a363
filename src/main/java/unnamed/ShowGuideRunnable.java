/*
 * Posted by ScanResultUpdater on first use; when run, it shows the item popup on the scanning
 * activity.
 */
package unnamed;

import com.qihoo.magic.MainActivity;

/**
* 显示指导
*
*/
class ShowGuideRunnable implements Runnable {
  final ScanResultUpdater updater;

  ShowGuideRunnable(ScanResultUpdater scanResultUpdater) {
    updater = scanResultUpdater;
  }

  public void run() {
    MainActivity.showItemPopup(updater.scanner.activity);
  }
}
