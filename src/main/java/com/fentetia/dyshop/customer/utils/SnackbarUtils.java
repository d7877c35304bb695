/*
 * Shows a message either as a long Snackbar with a confirm action or, when isDebug is false,
 * through T.showToast.
 */
package com.fentetia.dyshop.customer.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    /**
     * Fixed at false with no setter here, so only the toast branch runs.
     */
    private static boolean isDebug = false;

    public static void Snackbar(View content, String msg) {
        if (isDebug) {

            // The action's click handler is empty; tapping the action only dismisses the Snackbar.
            Snackbar.make(content, msg, Snackbar.LENGTH_LONG)
                    .setAction("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            T.showToast(content.getContext(), msg);

        }
    }

}
