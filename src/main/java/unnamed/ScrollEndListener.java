/*
 * When the page animation ends, derives the state from the layout's scrollY: 0 means top page, and
 * the inner scroll view is reset to its top; any other value, even partway, means bottom page.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScrollEndListener extends AnimatorListenerAdapter {
    final ScrollPageLayout layout;

    ScrollEndListener(ScrollPageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout.getScrollY() == 0) {
            layout.pageState = PageState.TOP_PAGE_SHOWN;
            layout.scrollView.scrollTo(0, 0);
        } else {
            layout.pageState = PageState.BOTTOM_PAGE_SHOWN;
        }
    }
}
