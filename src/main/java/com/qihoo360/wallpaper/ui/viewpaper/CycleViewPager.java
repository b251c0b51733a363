package com.qihoo360.wallpaper.ui.viewpaper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.CyclePageChangeListener;
import unnamed.CycleAdapterWrapper;

/**
 * A view pager class that enables infinite paging.
 *
 */
public class CycleViewPager extends ViewPager {

    private CycleAdapterWrapper infiniteAdapter;


    /**
     * Null until setAdapter has been called.
     */
    public static final CycleAdapterWrapper getInfiniteAdapter(CycleViewPager viewPager) {
        return viewPager.infiniteAdapter;
    }

    public CycleViewPager(Context context) {
        super(context);
        // Installs the wrapping listener even when no caller listener exists, so page changes
        // always go through CyclePageChangeListener.
        setOnPageChangeListener(null); //call our overriding method
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null); //call our overriding method
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {

        // The pager only ever sees this wrapper, never the caller's adapter directly. The pager
        // then starts at position 1.
        infiniteAdapter = new CycleAdapterWrapper(this, adapter);

        //set our infinite adapter
        super.setAdapter(infiniteAdapter);

        //move to the second item
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        //wrap the supplied listener in our custom listener.
        super.setOnPageChangeListener(new CyclePageChangeListener(this, listener));
    }



    /* (non-Javadoc)
     * @see android.view.View#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

       // Disallow the parent to intercept touch events.
       getParent().requestDisallowInterceptTouchEvent(true);

        // Sent on every event, so a scrolling parent never takes the swipe from this pager.
        // Requires the view to be attached to a parent.
        return super.dispatchTouchEvent(ev);
    }
}
