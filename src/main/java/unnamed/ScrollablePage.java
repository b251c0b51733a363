/*
 * Contract for a layout with a top and a bottom page: add pages, switch between them, and read the
 * state, scroll offsets and page height.
 */
package unnamed;

import android.view.View;

/**
 * 可向上或向下切换页面的布局的接口
 */
public interface ScrollablePage {

    void addTopLayout(View view);

    void addBottomLayout(View view);

    void showTopPage();

    void showBottomPage();

    void showTopPage(int fromY, int toY, long duration);

    void showBottomPage(int fromY, int toY, long duration);

    PageState getPageState();

    // 获取当前布局的 scrollY
    int getScrollY();

    /**
     * Matches View's own scrollTo and getScrollY, so a View subclass fulfils these directly.
     */
    void scrollTo(int x, int y);

    // 获取内部scroll view的scrollY
    int getScrollViewScrollY();

    // 获取page height
    int getPageHeight();
}
