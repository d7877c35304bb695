package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Android-PickerView's base (its 2.x API), written from this app's calls: the picker
 * is laid over the bottom of the activity's content until a choice is made.
 */
public class BasePickerView {
    protected final Context context;
    protected View contentContainer;

    public BasePickerView(Context context) {
        this.context = context;
    }

    public void show() {
        ViewGroup root = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        if (contentContainer.getParent() == null) {
            root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        if (contentContainer.getParent() != null) ((ViewGroup) contentContainer.getParent()).removeView(contentContainer);
    }
}
