/*
 * Lets the user close an activity by dragging its content off screen. attachToActivity must run
 * first: it moves the window's content view into this layout, and from then on touches pass
 * through ViewDragHelper. The helper's callback picks the tracking edge, keeps the content on that
 * edge's axis and records the offset. onLayout places the content at that offset, and
 * computeScroll drives each settle animation frame by frame. Whenever the content reaches a full
 * width or height, after a release or after scrollToFinishActivity, the activity finishes.
 */
package com.fentetia.dyshop.customer.base.swipe;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content; a drag that starts at a tracked edge moves the content with the
 * finger, and once it is released past a third of the way (or flung) the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;

    /**
     * Fraction of the width or height past which a slow release slides out instead of back: on a
     * 1080 px wide screen, more than 324 px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Bits of the edges allowed to start a drag; mTrackingEdge is the single edge of the gesture
     * in progress, which decides the axis and direction.
     */
    private int mEdgeFlag;
    private int mTrackingEdge;
    /**
     * Offset from the last drag position, reapplied in onLayout so a relayout mid-drag keeps the
     * content where the finger left it.
     */
    private int mContentLeft;
    private int mContentTop;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    /** Edges that start a swipe: EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM or a combination. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A view can have only one parent, so the decor's first child is removed before it is
        // added here, and this layout is then added to the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /** Slides the content out along the first tracked edge, then finishes the activity. */
    public void scrollToFinishActivity() {
        int left = 0;
        int top = 0;
        // Only the first tracked edge counts, checked left, then right, then bottom; flags with
        // none of them fall to the bottom branch. mTrackingEdge is set first so
        // onViewPositionChanged measures on the right axis.
        if ((mEdgeFlag & EDGE_LEFT) != 0) {
            mTrackingEdge = EDGE_LEFT;
            left = mContentView.getWidth();
        } else if ((mEdgeFlag & EDGE_RIGHT) != 0) {
            mTrackingEdge = EDGE_RIGHT;
            left = -mContentView.getWidth();
        } else {
            mTrackingEdge = EDGE_BOTTOM;
            top = -mContentView.getHeight();
        }
        mDragHelper.smoothSlideViewTo(mContentView, left, top);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) return false;
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            mContentView.layout(mContentLeft, mContentTop,
                    mContentLeft + mContentView.getMeasuredWidth(), mContentTop + mContentView.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step and returns true while the slide is unfinished;
        // posting another frame keeps it going until it lands.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Edges are tried in a fixed order; the first tracked edge this pointer touched
            // becomes mTrackingEdge, and only the content view is captured. A touch away from
            // every tracked edge captures nothing.
            for (int edge : new int[]{EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM}) {
                if ((mEdgeFlag & edge) != 0 && mDragHelper.isEdgeTouched(edge, pointerId)) {
                    mTrackingEdge = edge;
                    return view == mContentView;
                }
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return mEdgeFlag & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mEdgeFlag & EDGE_BOTTOM;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // A left swipe keeps the content between 0 and its width, a right swipe between minus
            // its width and 0; a 1080 px view dragged to 1200 stops at 1080.
            if (mTrackingEdge == EDGE_LEFT) return Math.min(child.getWidth(), Math.max(left, 0));
            if (mTrackingEdge == EDGE_RIGHT) return Math.min(0, Math.max(left, -child.getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (mTrackingEdge == EDGE_BOTTOM) return Math.min(0, Math.max(top, -child.getHeight()));
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mContentTop = top;
            mScrollPercent = mTrackingEdge == EDGE_BOTTOM
                    ? Math.abs((float) top / mContentView.getHeight())
                    : Math.abs((float) left / mContentView.getWidth());
            invalidate();
            // Reaching the full width or height finishes the activity once, with no exit
            // animation.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            // Slides out when past the threshold or when flung toward the finishing side,
            // otherwise back to 0: a left swipe released at 400 of 1080 px (0.37) goes to 1080, at
            // 200 (0.19) with no velocity it returns.
            boolean out = mScrollPercent > SCROLL_THRESHOLD;
            if (mTrackingEdge == EDGE_LEFT) {
                left = out || xvel > 0 ? width : 0;
            } else if (mTrackingEdge == EDGE_RIGHT) {
                left = out || xvel < 0 ? -width : 0;
            } else if (mTrackingEdge == EDGE_BOTTOM) {
                top = out || yvel < 0 ? -height : 0;
            }
            mDragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }
    }
}
