package com.fentetia.dyshop.customer.base.swipe.app;

import com.fentetia.dyshop.customer.base.swipe.SwipeBackLayout;

/**
 * 可滑动关闭的Activity必须实现该接口
 * */
public interface SwipeBackActivityBase {
    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity
     */
    void scrollToFinishActivity();
}
