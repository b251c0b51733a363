/*
 * Contract through which ScrollPageLayout hands off touch interception and handling, passes on its
 * ScrollGate, and releases resources on detach.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 触摸事件分发接口
 */
interface TouchDispatcher {
    /**
     * 设置是否允许滚动的判断类
     */
    void setTouchable(ScrollGate scrollGate);

    /**
     * 实现布局的onInterceptTouchEvent方法
     */
    boolean onIntercept(MotionEvent ev);

    /**
     * 实现布局的onTouchEvent方法
     */
    boolean onTouch(MotionEvent event);

    void release();
}
