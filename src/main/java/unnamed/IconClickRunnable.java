/*
 * Posted click action for the floating icon. It rate-limits clicks with a timestamp kept in
 * FloatWinState, then asks FloatIconManager to show the page, hiding a visible tip first.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import info.cloneapp.mochat.in.goast.R;

class IconClickRunnable implements Runnable {
    final FloatIconView view;

    IconClickRunnable(FloatIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        long lastClickTime = FloatWinState.getLastIconClickTime();
        // For example, a last click at 10000 and now at 11500 gives 1500, which is under 2000. A
        // toast is shown and the timestamp is not updated, so the window counts from the last
        // accepted click.
        long diffClickTime = Math.abs(now - lastClickTime);
        //2秒内不允许连续点击两次
        if (diffClickTime < 2000) {
            Toast.makeText(view.context, R.string.d1, Toast.LENGTH_SHORT).show();
            return;
        }
        FloatWinState.setLastIconClickTime(now);
        if (view.tipView != null && view.tipView.getVisibility() == View.VISIBLE) {
            view.hideTip();
            FloatIconManager.sendMsg2ShowPage(view.context);
            if (view.msgView != null) {
            }
        } else {
            FloatContentView contentView = view.getContentView();
            FloatIconManager.sendMsg2ShowPage(view.context);
        }
    }
}
