package com.fentetia.dyshop.customer.utils.anim;

import android.app.Activity;

import com.fentetia.dyshop.customer.R;

public class ActivityAnimUtils {
    /** The next screen slides in from the right. */
    public static void jumpTo(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** The closing screen slides out to the right. */
    public static void out(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
