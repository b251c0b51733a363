package unnamed;

/**
 * 监听scroll.
 */
public interface ScrollCallback {
    /**
     * scroll长度占总page高度百分比
     *
     * @param scrollPercent
     */
    void onScrollYChange(float scrollPercent);

    /**
     * 隐藏或显示func5引导界面
     *
     * @param funcHide
     */
    void onFunc5Hide(boolean funcHide);
}
