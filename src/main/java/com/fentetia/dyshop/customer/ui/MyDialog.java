package com.fentetia.dyshop.customer.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog that sits across the bottom of the screen, showing the given view. */
public class MyDialog extends Dialog {
    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MyDialog contentView(View view) {
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }
}
