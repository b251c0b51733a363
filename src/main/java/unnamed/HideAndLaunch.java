/*
 * Runnable that hides the clone progress view, launches the clone through the page's cloner with
 * no callback, then dismisses the page and shows the floating icon.
 */
package unnamed;

import android.view.View;

class HideAndLaunch implements Runnable {
    final CloneProgressListener owner;

    HideAndLaunch(CloneProgressListener cloneprogresslistener) {
        super();
        owner = cloneprogresslistener;
    }

    public void run() {
        owner.processView.setVisibility(View.GONE);
        owner.owner.cloner.startlaunch(owner.owner.context, owner.info, null);
        FloatIconManager.sendMsg2DismissPage(owner.owner.getContext());
        FloatIconManager.sendMsg2ShowIcon(owner.owner.getContext());
    }
}
