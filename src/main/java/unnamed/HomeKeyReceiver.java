/*
 * Turns the system's close-system-dialogs broadcast into Home and Recent Apps callbacks on a
 * listener. register installs a BroadcastReceiver on the given context and unregister removes it.
 * The receiver field both marks registration and prevents registering twice. The broadcast's
 * "reason" extra selects which callback runs, and any other reason is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键
 */
public class HomeKeyReceiver {
  private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
  private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
  private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

  private final Context context;
  private final HomeKeyListener listener;
  private BroadcastReceiver receiver;

  public HomeKeyReceiver(Context context, HomeKeyListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public interface HomeKeyListener {
    public void onHomePressed();

    public void onRecentAppsPressed();
  }

  public void register() {
    // With no listener, register does nothing, and a later unregister is a no-op.
    if (receiver == null && listener != null) {
      receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Broadcasts without a reason extra are ignored.
            if (reason == null) {
              return;
            }
            if (listener != null) {
              if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                listener.onHomePressed();
              } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                listener.onRecentAppsPressed();
              }
            }
          }
        }
      };

      final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      context.registerReceiver(receiver, filter);
    }
  }

  public void unregister() {
    if (receiver != null) {
      context.unregisterReceiver(receiver);
    }
    // Cleared so that a later register creates and installs a fresh receiver.
    receiver = null;
  }
}
