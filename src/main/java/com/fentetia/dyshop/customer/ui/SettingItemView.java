package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** One row of the settings screen; its title and marks are laid out in the layout file. */
public class SettingItemView extends RelativeLayout {
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
