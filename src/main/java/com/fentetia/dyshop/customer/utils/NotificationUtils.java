/*
 * Gets the system NotificationManager from the given context and cancels every notification this
 * app has posted.
 */
package com.fentetia.dyshop.customer.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    public static void clearAllNotification(Context mContext) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }
}
