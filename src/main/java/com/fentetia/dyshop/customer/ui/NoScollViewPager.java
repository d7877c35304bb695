/*
 * Swallows all touch handling, so swipes neither change the page nor scroll it; pages still change
 * through setCurrentItem.
 */
package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose pages change only through setCurrentItem, not by swiping. */
public class NoScollViewPager extends ViewPager {
    public NoScollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both methods leaves the touches to the children and takes none of
        // them for paging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
