/*
 * Logs drawer_open and drawer_close analytics events when the navigation drawer finishes opening
 * or closing. Slide and state changes are ignored.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.qihoo.magic.MainActivity;

public class DrawerLogListener implements DrawerLayout.DrawerListener {
  final MainActivity activity;

  public DrawerLogListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onDrawerClosed(View view) {
    AnalyticsEvents.logEventReport("drawer_close");
  }

  public void onDrawerOpened(View view) {
    AnalyticsEvents.logEventReport("drawer_open");
  }

  public void onDrawerSlide(View view, float f) {
  }

  public void onDrawerStateChanged(int i) {
  }
}
