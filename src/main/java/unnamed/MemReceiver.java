package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Local receiver of the float icon: a memory change updates the shown usage, a dismiss request
 * removes the icon window.
 */
class MemReceiver extends BroadcastReceiver {
    final FloatIconView view;

    MemReceiver(FloatIconView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ACTION_NOTIFY_MEM_CHANGE".equals(action)) {
            FloatContentView contentView = view.getContentView();
            if (contentView != null) {
                contentView.updateMemory(FloatWinState.getLastMemPercent());
            }
        } else if ("ACTION_FLOAT_ICON_DISMISS".equals(action)) {
            view.dismiss();
        }
    }
}
