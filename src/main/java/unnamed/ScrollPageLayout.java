/*
 * Vertical LinearLayout that switches between a top page and the area below it by animating its
 * own scrollY between 0 and pageHeight (the screen height). One ValueAnimator is reused for every
 * switch: ScrollUpdateListener applies each frame through scrollTo, which reports the scroll as a
 * fraction of pageHeight to the ScrollCallback, and ScrollEndListener sets pageState when a run
 * ends. Touch interception and handling go to a PageTouchHandler behind TouchDispatcher, which
 * also receives the ScrollGate. setScrollListener must be called before any scroll, because
 * scrollTo calls the callback directly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 能实现上下切换页面效果的布局
 */
public class ScrollPageLayout extends LinearLayout implements ScrollablePage {

    /**
     * Changed only by ScrollEndListener when an animation ends, so it keeps the old value during
     * an animation and after direct scrollTo calls.
     */
    PageState pageState = PageState.TOP_PAGE_SHOWN;
    private TouchDispatcher touchDispatcher;
    ScrollCallback scrollCallback;
    int pageHeight;
    ScrollView scrollView;
    private ValueAnimator scrollAnimator;

    public static final int DURATION = 300;

    public ScrollPageLayout(Context context) {
        super(context);
        initLayout();
    }

    public ScrollPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public ScrollPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Page的高度为屏幕高度
     */
    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        pageHeight = LayoutUtils.getScreenHeight(getContext());
        // doAnim replaces these values before every start.
        scrollAnimator = ValueAnimator.ofFloat(getScrollY(), pageHeight);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.setDuration(DURATION);
        scrollAnimator.addUpdateListener(new ScrollUpdateListener(this));
        scrollAnimator.addListener(new ScrollEndListener(this));

        touchDispatcher = new PageTouchHandler(getContext(), this);
    }

    public void setScrollListener(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * @param startY   起始scroll Y
     * @param endY     结束scroll Y
     * @param duration 动画时长
     */
    @Override
    public void showBottomPage(int startY, int endY, long duration) {
        doAnim(startY, endY, duration);
    }

    @Override
    public void showTopPage(int startY, int endY, long duration) {
        doAnim(startY, endY, duration);
    }

    @Override
    public int getScrollViewScrollY() {
        return scrollView.getScrollY();
    }

    public void doAnim(int startY, int endY, long duration) {
        // Replaces both bounds and the duration, so the shared animator runs whichever switch was
        // requested last.
        scrollAnimator.setFloatValues(startY, endY);
        scrollAnimator.setDuration(duration);
        scrollAnimator.start();
    }

    @Override
    public void addTopLayout(View topView) {
        LinearLayout.LayoutParams topViewLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Fixed to pageHeight rather than to the parent's height, so scrolling by exactly
        // pageHeight moves this page fully out of view.
        topViewLp.height = pageHeight;
        addView(topView, topViewLp);
    }

    @Override
    public void addBottomLayout(View bottomView) {
    }

    @Override
    public void showBottomPage() {
        // Ignored unless the top page is showing; e.g. with pageHeight 1920 and scrollY 0, it
        // animates from 0 to 1920 over 300 ms.
        if (pageState == PageState.TOP_PAGE_SHOWN) {
            doAnim(getScrollY(), pageHeight, DURATION);
        }
    }

    @Override
    public void showTopPage() {
        if (pageState == PageState.BOTTOM_PAGE_SHOWN) {
            doAnim(getScrollY(), 0, DURATION);
        }
    }

    @Override
    public PageState getPageState() {
        return pageState;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // Float division: y 960 with pageHeight 1920 reports 0.5; a pageHeight of 0 gives Infinity
        // or NaN, not an exception.
        scrollCallback.onScrollYChange(y * 1.0f / pageHeight);
    }

    @Override
    public int getPageHeight() {
        return pageHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        touchDispatcher.release();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchDispatcher.onIntercept(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchDispatcher.onTouch(event);
    }

    public void setTouchable(ScrollGate scrollGate) {
        touchDispatcher.setTouchable(scrollGate);
    }
}
