/*
 * Page listener for the host AppEnterActivity's pager: on each selection it restarts that page's
 * OverlayFragment animation and shows the page indicator at that index, hiding it on the
 * indicator's last page.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.qihoo.magic.splash.AppEnterActivity;

import java.util.List;

public class PageChangeHandler implements ViewPager.OnPageChangeListener {
    final AppEnterActivity activity;
    /**
     * Indexed by pager position; each entry must be an OverlayFragment or the cast in
     * onPageSelected fails.
     */
    final List fragments;
    final PageIndicatorView indicator;

    public PageChangeHandler(AppEnterActivity appEnterActivity, List fragments, PageIndicatorView indicator) {
        this.activity = appEnterActivity;
        this.fragments = fragments;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((OverlayFragment) fragments.get(position)).startAnim();
        // E.g. with getPageCnt 3, positions 0 and 1 show the indicator and position 2 hides it.
        if (position < indicator.getPageCnt() - 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setCurPageIndex(position);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
