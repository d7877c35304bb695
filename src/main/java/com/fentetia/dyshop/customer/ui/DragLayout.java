/*
 * Stacks the first two children vertically, each as tall as the layout, and moves both by one
 * shared offset. The ViewDragHelper callback turns the dragged child's top into offset and
 * requests a layout, and onLayout places first at offset and second one height below it. On
 * release the pair settles to a whole-page position, and computeScroll keeps that animation
 * running. pageShown records the current page and tells the listener only when it changes.
 */
package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two full-height pages, one above the other. Dragging up past the end of the first page brings
 * in the second; dragging down at the top of the second page goes back. The listener hears which
 * page is shown.
 */
public class DragLayout extends ViewGroup {
    private final ViewDragHelper mDragHelper;
    private View first;
    private View second;
    /**
     * Top of the first page in pixels, from 0 with the first page shown to minus the height with
     * the second shown.
     */
    private int offset;
    /**
     * Page last reported to the listener, so repeated settles on the same page send nothing.
     */
    private boolean onSecond;
    private ShowNextPageNotifier nextPageListener;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 10 shrinks the touch slop, so a drag is noticed after less finger
        // movement than with 1.
        mDragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        this.nextPageListener = listener;
    }

    /** Goes back to the first page. */
    public void slideTop() {
        // Only the first page is slid to 0; offset follows through onViewPositionChanged, and the
        // layout moves the second page with it.
        if (mDragHelper.smoothSlideViewTo(first, 0, 0)) ViewCompat.postInvalidateOnAnimation(this);
        // The listener hears of the change at once, before the slide ends.
        pageShown(false);
    }

    private void pageShown(boolean second) {
        if (second == onSecond) return;
        onSecond = second;
        if (nextPageListener != null) {
            if (second) nextPageListener.onDragNext();
            else nextPageListener.onPrevious();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the upper page and child 1 the lower; any further child is measured but never
        // laid out.
        first = getChildAt(0);
        second = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the full size offered in any mode, since both pages fill it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Both pages are placed from offset, which is how the page not being dragged follows the
        // one that is.
        first.layout(0, offset, r - l, offset + height);
        second.layout(0, offset + height, r - l, offset + 2 * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    public interface ShowNextPageNotifier {
        void onDragNext();

        void onPrevious();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only when the page under the finger cannot scroll further that way.
            return child == first ? !first.canScrollVertically(1) : !second.canScrollVertically(-1);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int height = getHeight();
            // The first page's top stays in [-height, 0] and the second's in [0, height]; e.g.
            // height 1000, dragging the first page to -1200 stops it at -1000.
            return child == first ? Math.max(-height, Math.min(0, top)) : Math.max(0, Math.min(height, top));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Both cases yield the first page's top, since the second page sits exactly one height
            // lower.
            offset = changedView == first ? top : top - getHeight();
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int height = getHeight();
            // The second page is chosen once the pair is pulled up past a sixth of the height;
            // e.g. height 1200, offset -250 is below -200, so it goes on. Fling speed plays no
            // part.
            boolean toSecond = offset < -height / 6;
            // Targets are in the released child's own coordinates: the first page settles at
            // -height or 0, the second at 0 or height.
            int target = releasedChild == first ? (toSecond ? -height : 0) : (toSecond ? 0 : height);
            if (mDragHelper.settleCapturedViewAt(0, target)) ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            pageShown(toSecond);
        }
    }
}
