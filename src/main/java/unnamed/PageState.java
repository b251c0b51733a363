package unnamed;

/**
 * 页面上下切换, 2种状态
 *
 * @see ScrollablePage
 */
public enum PageState {
    // 底部页面
    BOTTOM_PAGE_SHOWN,
    // 顶部页面
    TOP_PAGE_SHOWN;
}
