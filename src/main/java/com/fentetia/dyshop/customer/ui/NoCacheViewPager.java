/*
 * Lets callers register a listener of the nested interface type by wrapping it in a standard
 * ViewPager listener that forwards all three callbacks unchanged. Despite the setter name, each
 * call adds one more listener instead of replacing the last.
 */
package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager with its own page-change listener type. */
public class NoCacheViewPager extends ViewPager {
    public NoCacheViewPager(Context context) {
        super(context);
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null listener is accepted here but the wrapper calls it on the first page event.
     */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // addOnPageChangeListener keeps earlier wrappers, so calling this twice delivers every
        // event to both listeners.
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
