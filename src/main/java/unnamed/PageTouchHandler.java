/*
 * Turns vertical drags on a two-state ScrollablePage into scrolling and snapping between the top
 * page (scrollY 0) and the bottom page (scrollY equal to the page height). onIntercept records the
 * down position and scroll at the start of each gesture. onTouch relies on those values, so it
 * must see events only after onIntercept has handled ACTION_DOWN. Moves follow the finger at a
 * third of its travel, and a release picks a page by scroll distance and fling speed. A ScrollGate
 * set through setTouchable can block touches with a toast, and release frees the velocity tracker.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

class PageTouchHandler implements TouchDispatcher {

  private final ScrollablePage pageContainer;
  private final Context context;
  private VelocityTracker velocityTracker;
  private float downY;
  private boolean intercepted;
  private int startScrollY;
  private float downX;
  private int touchSlop;
  private ScrollGate scrollGuard;

  PageTouchHandler(Context pageContext, ScrollablePage pageRef) {
    this.context = pageContext;
    this.pageContainer = pageRef;
    velocityTracker = VelocityTracker.obtain();
    // The drag threshold is a third of the LayoutUtils slop; isVerticalDrag compares it with a
    // third of the finger travel.
    touchSlop = (int) (LayoutUtils.touchSlop() / 3.0f);
  }

  @Override
  public boolean onIntercept(MotionEvent incomingEvent) {
    switch (incomingEvent.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // remember where the touch started and the current scroll position
        intercepted = false;
        downY = incomingEvent.getY();
        downX = incomingEvent.getX();
        // downX, downY and startScrollY set here are the base that onTouch measures every later
        // move from.
        startScrollY = pageContainer.getScrollY();
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        final float relativeX = incomingEvent.getX() - downX;
        final float relativeY = incomingEvent.getY() - downY;

        intercepted = isVerticalDrag(relativeX, relativeY, touchSlop);
        // On the bottom page, upward drags, and drags while the inner scroll view is scrolled, are
        // marked as not intercepted.
        if (pageContainer.getPageState() == PageState.BOTTOM_PAGE_SHOWN) { //状态B
          if (relativeY < 0) { //向上滑动，交给子控件处理
            intercepted = false;
            break;
          }

          if (pageContainer.getScrollViewScrollY() > 0) {
            //scrollview不能拦截事件
            intercepted = false;
            break;
          }
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        intercepted = false;
        break;
      }
    }
    // The method never intercepts; children keep every event, and it only tracks gesture state.
    return false;
  }

  @Override
  public boolean onTouch(MotionEvent incomingEvent) {
    // While the gate forbids scrolling, every event is consumed with a toast before the velocity
    // tracker sees it.
    if (scrollGuard != null && !scrollGuard.canScroll()) {
      ToastUtil.showShortToast(context, "别着急嘛，等会再点宝宝~");
      return true;
    }

    velocityTracker.addMovement(incomingEvent);

    final int action = incomingEvent.getAction();
    final float relativeX = incomingEvent.getX();
    final float relativeY = incomingEvent.getY();

    final int centerPageHeight = pageContainer.getPageHeight();
    final PageState currentPageState = pageContainer.getPageState();

    switch (action) {
      case MotionEvent.ACTION_MOVE: {
        if (currentPageState == PageState.TOP_PAGE_SHOWN) {
          if (isVerticalDrag(relativeX - downX, relativeY - downY, touchSlop)) {
            // The page moves a third of the finger distance, clamped at 0. From startScrollY 0, a
            // 90 px downward drag gives -30, clamped to 0, while a 90 px upward drag gives 30.
            final int curPos = (int) (startScrollY - (relativeY - downY) / 3);
            scrollPageTo(curPos >= 0 ? curPos : 0);
          }
        } else if (currentPageState == PageState.BOTTOM_PAGE_SHOWN) {
          if (isVerticalDrag(relativeX - downX, relativeY - downY, touchSlop)) {
            final int curPos = (int) (startScrollY - (relativeY - downY) / 3);
            // On the bottom page the scroll is capped at the page height. For example, start 600,
            // height 600 and a 150 px downward drag give 550.
            scrollPageTo(curPos > centerPageHeight ? centerPageHeight : curPos);
          }
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        final int curScrollY = pageContainer.getScrollY();
        if (currentPageState == PageState.TOP_PAGE_SHOWN) {
          // From the top page within 40dp, it stays on top unless flung upward faster than 6000
          // px/s (a negative y velocity); past 40dp it goes to the bottom page.
          if (curScrollY <= dpToPx(40)) {
            velocityTracker.computeCurrentVelocity(1000);
            if (velocityTracker.getYVelocity() < -6000) {
              pageContainer.showBottomPage(curScrollY, centerPageHeight, 200);
            } else {
              pageContainer.showTopPage(curScrollY, 0, 200);
            }
          } else {
            pageContainer.showBottomPage(curScrollY, centerPageHeight, 200);
          }
        } else if (currentPageState == PageState.BOTTOM_PAGE_SHOWN) {
          // From the bottom page, a scroll at or beyond the page height triggers no call. More
          // than 50dp above it, the page returns to the top. Within 50dp it returns to the bottom
          // unless the downward fling reaches 6000 px/s.
          if (curScrollY < centerPageHeight) {
            if (curScrollY < centerPageHeight - dpToPx(50)) {
              pageContainer.showTopPage(curScrollY, 0, 200);
            } else {
              velocityTracker.computeCurrentVelocity(1000);
              if (velocityTracker.getYVelocity() < 6000) {//状态B下往下滑大于一定距离并且速度小于一定值则还显示在原地
                pageContainer.showBottomPage(curScrollY, centerPageHeight, 200);
              } else {
                pageContainer.showTopPage(curScrollY, 0, 200);
              }
            }
          }
        }
        // Cleared after each release so that the next gesture's velocity starts fresh.
        velocityTracker.clear();
        break;
      }
    }
    return true;
  }

  private void scrollPageTo(int ypos) {
    pageContainer.scrollTo(0, ypos);
  }

  @Override
  public void setTouchable(ScrollGate guard) {
    scrollGuard = guard;
  }

  private int dpToPx(int dp) { return LayoutUtils.dp2px(context, dp); }

  private boolean isVerticalDrag(final float relativeX, final float relativeY, final int touchSlop) {
    // A drag counts as vertical when y travel exceeds x travel and a third of the y travel reaches
    // touchSlop. For example, with touchSlop 8, dy must be at least 24 px.
    return Math.abs(relativeY) > Math.abs(relativeX) && Math.abs(relativeY / 3) >= touchSlop;
  }

  @Override
  public void release() {
    // After recycle the tracker must not be used again, so onTouch must not run after release.
    if (velocityTracker != null) {
      velocityTracker.recycle();
    }
  }

}
