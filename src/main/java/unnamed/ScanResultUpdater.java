/*
 * Applies a finished scan on the UI thread, unless the activity is finishing. It replaces the
 * adapter list, refreshes the grid, adds guide items and reports the plugin count. It then shows
 * the first-use guide once, closes the startup dialog and notifies the scan listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.magic.MainActivity;

import java.util.List;

class ScanResultUpdater implements Runnable {
  final List list;

  final InstalledAppScanner scanner;

  ScanResultUpdater(InstalledAppScanner scanner, List list) {
    this.scanner = scanner;
    this.list = list;
  }

  public void run() {
    // Configure app icon grid's data source
    if (!scanner.activity.isFinishing()) {
      MainActivity.getGridAdapter(scanner.activity).setItems(list);
      MainActivity.getGridAdapter(scanner.activity).notifyDataSetChanged();
      // Gets the same list object the adapter now holds.
      MainActivity.addGuideItems(scanner.activity, list);
      int pluginCount = list.size();
      MainActivity.onPluginStateChanged(scanner.activity, pluginCount);
      int page;
      // Rounds up to pages of nine: 10 plugins give 2 pages, 9 give 1 and 0 give 0.
      if (pluginCount % 9 != 0) {
        page = pluginCount / 9 + 1;
      } else {
        page = pluginCount / 9;
      }

      // if first launch
      if (TextUtils.equals(AnalyticsEvents.getLastVersionCode(),
              "0")
          && !PrefsHelper2.getDefaultSharedPreferences().getBoolean("show_first_use_guide", false)
          && (MainActivity.getGridAdapter(scanner.activity).getCount() > 0)) {
        // Reached only when the last version code is "0", the show_first_use_guide flag is not yet
        // set and the adapter has items. commit then stores the flag synchronously, so the guide
        // is posted only once.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ShowGuideRunnable(this));

        // update first use guide sharedpreferences
        PrefsHelper2.getDefaultSharedPreferences().edit().putBoolean("show_first_use_guide", true).commit();
      }

      // dismiss dialog
      if (MainActivity.getStartupDialog(scanner.activity) != null) {
        // The dialog is cleared after dismissing, so a later scan does not dismiss it again.
        MainActivity.getStartupDialog(scanner.activity).dismiss();
        MainActivity.setStartupDialog(scanner.activity, null);
      }
      // The listener is optional, and a null one is skipped.
      if (scanner.listener != null) {
        scanner.listener.onScanFinished();
      }
    }
  }
}
