package com.fentetia.dyshop.customer.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; call on the UI thread. */
public class T {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
