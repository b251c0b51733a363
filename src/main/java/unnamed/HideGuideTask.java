/*
 * Runnable that hides the helper's guide view; it reads guideView at run time, so a null view
 * means nothing happens.
 */
package unnamed;

import android.view.View;

class HideGuideTask implements Runnable {
    final GuideHelper guideHelper;

    HideGuideTask(GuideHelper guideHelper) {
        this.guideHelper = guideHelper;
    }

    @Override
    public void run() {
        if (guideHelper.guideView != null) {
            guideHelper.guideView.setVisibility(View.GONE);
        }
    }
}
