/*
 * Sets or removes the JPush alias for the signed-in user by posting a message to a static Handler,
 * which calls JPushInterface.setAliasAndTags with the alias from msg.obj and no tags. The shared
 * callback logs success and stores "yes" or "no" under "alias" in preferences according to the
 * static flag isSetAial, which reflects the latest setAil or removeAial call. On result code 6002
 * it reposts the same alias after one minute.
 */
package com.fentetia.dyshop.customer.module.jpush;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.app.CustomerApplication;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.SPUtils;

import java.util.Set;

public class JpushUtils {
    //别名
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Read by the callback to choose the stored preference value; it is set just before each
     * request is posted.
     */
    private static boolean isSetAial;

    private JpushUtils() {
    }



    /**
     * 删除别名
     */
    public static void removeAial() {
        isSetAial = false;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));

    }

    /**
     * 设置别名
     */
    public static void setAil() {
        isSetAial = true;
        // Uses the mobile number of the current user as the alias.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, AppManager.getmAppManager().getUserInfo().getMobile()));
    }


    //别名
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    try {
                        JPushInterface.setAliasAndTags(CustomerApplication.getInstance(), (String) msg.obj, null, mAliasCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    L.e("JpushUtils", "别名设置成功");
                    if (isSetAial) {
                        SPUtils.put(CustomerApplication.getInstance(), "alias", "yes");
                    } else {
                        SPUtils.put(CustomerApplication.getInstance(), "alias", "no");
                    }
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }

        }
    };

}
