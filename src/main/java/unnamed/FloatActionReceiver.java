/*
 * Receives broadcasts and turns the page-dismiss, page-show and icon-show actions into the
 * matching send calls on the FloatService it was built with. Any other action makes no call on the
 * service.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.floatwin.service.FloatService;

/**
 * 广播接收器
 */
public class FloatActionReceiver extends BroadcastReceiver {
    final FloatService service;

    public FloatActionReceiver(FloatService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The string constants are compared first, so a null action falls through every branch
        // without an exception.
        String action = intent.getAction();
        if ("ACTION_FLOAT_PAGE_DISMISS".equals(action)) {
            service.sendHidePage();
        } else if ("ACTION_FLOAT_PAGE_SHOW".equals(action)) {
            service.sendShowPage();
        } else if ("ACTION_FLOAT_ICON_SHOW".equals(action)) {
            service.sendShowIcon();
        } else if ("ACTION_EYECARE_PERCENT".equals(action) || "ACTION_EYECARE_CLOSE".equals(action) || "ACTION_EYECARE_FORCE_CLOSE".equals(action)) {
        } else if ("com.qihoo360.mobilesafe.api.PERM_TASK_ALLOWED".equals(action)) {
        }
    }
}
