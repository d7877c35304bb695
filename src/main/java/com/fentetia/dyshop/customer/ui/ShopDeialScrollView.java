/*
 * ScrollView that reports vertical scroll offsets to an optional listener and stops handling a
 * gesture once the content is scrolled to the bottom and the finger moves upward at more than 45
 * degrees from horizontal. onInterceptTouchEvent records the down time and position. onTouchEvent
 * and isScrollToBottom compare later move and up positions against it through the shared downX,
 * downY, upX and upY fields. When the bottom condition holds, both handlers return false so the
 * gesture is left to other views.
 */
package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ShopDeialScrollView extends ScrollView {
    private float downX;
    private float downY;
    private String TAG="ShopDeialScrollView";
    /**
     * Set only in onInterceptTouchEvent on ACTION_DOWN; onTouchEvent measures the gesture duration
     * from this value.
     */
    private long downTime=0L;
    private long upTime=0L;
    private float upX;
    private float upY;

    public ShopDeialScrollView(Context context) {
        this(context, null);
    }
    public ShopDeialScrollView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public ShopDeialScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A zero length removes the fading edge normally drawn at the scroll ends.
        setFadingEdgeLength(0);
    }

    private OnScrollListener onScrollListener;
    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener=onScrollListener;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener!=null){
            // Only the new vertical offset t is forwarded; the horizontal and old offsets are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener{
        void onScroll(int scrollY);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                upX = ev.getX();
                upY = ev.getY();
                float dx = Math.abs(upX - downX);
                float dy = Math.abs(upY - downY);
                double slope = Math.sqrt(dx * dx + dy * dy);
                // R is the sine of the angle from horizontal. Example: dx 30 and dy 60 give a
                // length of about 67.08, R about 0.894 and asin about 63.4 degrees, rounded to 63,
                // which passes the 45 check. If the finger has not moved, 0/0 is NaN and
                // Math.round gives 0, so nothing returns early.
                double R =dy/ (slope);
                double angle = Math.asin(R);
                angle = angle / Math.PI * 180;// 弧度转化为角度值

                int jiaodu = Math.round((float) angle);// 四舍五入函数，保留整数
                if ( upY < downY  ) {
                    if ( jiaodu > 45) {// 此处以45度夹角判断是否滑动
                        // At the bottom, the scroll offset plus the view height equals the scroll
                        // range; returning false here leaves the upward drag to child views
                        // instead of intercepting it.
                        if (getScrollY()+getHeight()==computeVerticalScrollRange())
                        return false;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                break;


            case MotionEvent.ACTION_POINTER_UP:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /*
    * dispatchTouchEvent------事件分配，是否消费事件
    * OnInterceptTouchEvent---事件是否分发给子View
    * onTouchEvent---按下，抬起，移动等操作
    **/
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX=ev.getX();
                downY=ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                 upTime=System.currentTimeMillis();
                long citTime=upTime-downTime;
                Log.i(TAG, "此次滚动时间:"+citTime+"毫秒" );
                if (isScrollToBottom(ev)) {
                    if (citTime<150)
                        Log.i(TAG, "快速向下滚动:"+citTime);
                    // Returning false reports the up event as unconsumed and skips the
                    // ScrollView's own handling of it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScrollToBottom(ev)) return false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Applies the same upward, steeper-than-45-degree and at-bottom test as onInterceptTouchEvent.
     * It also overwrites upX and upY and, before returning true, asks ancestors not to intercept
     * the rest of the gesture.
     */
    private boolean isScrollToBottom(MotionEvent ev) {
        upX = ev.getX();
        upY = ev.getY();
        float dx = Math.abs(upX - downX);
        float dy = Math.abs(upY - downY);
        double slope = Math.sqrt(dx * dx + dy * dy);
        double R =dy/ (slope);
        double angle = Math.asin(R);
        angle = angle / Math.PI * 180;// 弧度转化为角度值

        int jiaodu = Math.round((float) angle);// 四舍五入函数，保留整数
        if ( upY < downY ) {
            if ( jiaodu > 45) {// 此处以45度夹角判断是否滑动
                if (getScrollY()+getHeight()==computeVerticalScrollRange()) {
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }

            }
        }
        return false;
    }
}
