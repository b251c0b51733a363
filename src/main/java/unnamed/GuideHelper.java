/*
 * Records in FloatPrefs whether the pull-down guide was shown (default false), and hides the
 * registered guide view either at once or through a delayed HideGuideTask.
 */
package unnamed;

import android.view.View;

/**
 * 新手向导View的辅助类, 负责读写Pref和隐藏向导View
 */
public class GuideHelper {
    View guideView;

    public void setGuideHelper(View guideView) {
        this.guideView = guideView;
    }

    // 下拉引导是否已显示过
    public boolean isApullGuideShown() {
        return FloatPrefs.getBoolean(FloatPrefKey.APULL_GUIDE_SHOWN, false);
    }

    public void saveApullGuideShown() {
        FloatPrefs.putBoolean(FloatPrefKey.APULL_GUIDE_SHOWN, true);
    }

    // 隐藏下拉引导
    public void hideApullGuide() {
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
    }

    // 3秒后自动隐藏引导
    public void autoHideGuide() {
        UiThread2.postDelayed2UI(hideTask, 3000L);
    }

    /**
     * Built at construction, before any autoHideGuide call, so the posted task always exists.
     */
    private Runnable hideTask = new HideGuideTask(this);
}
