/*
 * Hides the panel's pull-down guide whenever the page scroll fraction is nonzero; the func5
 * callback does nothing.
 */
package unnamed;

class PanelScrollListener implements ScrollCallback {
    final CloneAppPanel panel;

    PanelScrollListener(CloneAppPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollYChange(float scrollPercent) {
        // A fraction of zero means the top page sits fully in place.
        if (scrollPercent != 0) {
            // 有滚动, 隐藏下拉引导
            panel.guideHelper.hideApullGuide();
        }
    }

    @Override
    public void onFunc5Hide(boolean funcHide) {
    }
}
