/*
 * Called by ScanResultUpdater after a scan's results are applied to the grid.
 */
package unnamed;

public interface ScanCallback {
  void onScanFinished();
}
