/*
 * Blocks swiping by refusing all touch events while noScroll is set, while setCurrentItem still
 * changes pages.
 */
package com.yi.sport.shop.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be switched off; setCurrentItem still works.
 */
public class MViewPagerNoScroll extends ViewPager {
    private boolean noScroll = false;

    public MViewPagerNoScroll(Context context) {
        super(context);
    }

    public MViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With noScroll true the parent handler never runs, so no drag state builds up.
        return !noScroll && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches to the page's own children, so taps inside a page still
        // reach them.
        return !noScroll && super.onInterceptTouchEvent(event);
    }
}
