/*
 * Base activity that registers itself with the shared AppManager on creation and, if a subclass
 * asked for it, wraps its content in a SwipeBackLayout after onCreate has set the content.
 */
package com.fentetia.dyshop.customer.base.swipe.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fentetia.dyshop.customer.base.swipe.SwipeBackLayout;
import com.fentetia.dyshop.customer.global.app.AppManager;

/**
 * Registers each started activity with AppManager. Swipe-to-finish is opt-in: an activity that
 * calls initSwipeBackLayout() in onCreate gets its content wrapped once it is created.
 */
public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {
    protected Activity mActivity;
    protected AppManager mAppManager;
    protected SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mAppManager = AppManager.getmAppManager();
        mAppManager.addOnStartActivity(this);
    }

    /**
     * Call from onCreate before it returns; onPostCreate attaches the layout only if it exists.
     */
    protected void initSwipeBackLayout() {
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.attachToActivity(this);
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // This and scrollToFinishActivity need initSwipeBackLayout to have been called, since
        // getSwipeBackLayout returns null otherwise.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
