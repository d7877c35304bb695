/*
 * Opens walking directions from the stored current position (Constant.latitude,
 * Constant.longitude, Constant.city) to a shop. It first tries the Baidu Map app through an intent
 * URI. If that fails, a dialog offers to install the app or to open the same URL in the in-app X5
 * browser.
 */
package com.fentetia.dyshop.customer.global.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.baidu.mapapi.utils.OpenClientUtil;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.module.web.X5BrowserActivity;
import com.fentetia.dyshop.customer.utils.anim.ActivityAnimUtils;

public class BaiduMapNavigationHelper {
    private Activity mActivity;

    public BaiduMapNavigationHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void goShop(String latitude, String longitude, String shopName) {
        StringBuilder builder = new StringBuilder();
        // The string joins a web directions URL with an intent suffix naming the bdapp scheme and
        // the Baidu Map package. The one string therefore serves both as the app intent and as the
        // browser URL.
        builder.append("http://api.map.baidu.com/direction?origin=latlng:")
                .append(Constant.latitude).append(",").append(Constant.longitude).append("|name:我的位置")
                .append("&destination=latlng:")
                .append(latitude).append(",").append(longitude).append("|name:").append(shopName)
                .append("&mode=walking&region=").append(Constant.city)
                .append("&output=html&src=示例科技有限公司|示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        Intent i;
        // Intent.getIntent parses the URI form. A parse error, or no app able to handle the
        // intent, lands in the catch and falls back to the dialog.
        try {
            i = Intent.getIntent(builder.toString());
            mActivity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog(builder.toString());
        }
    }

    public void showDialog(String url) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);

        dialog.setMessage(R.string.tip_install_baidu_map);

        dialog.setTitle("提示");

        dialog.setPositiveButton("确认", (dialog1, which) -> {
            dialog1.dismiss();
            OpenClientUtil.getLatestBaiduMapApp(mActivity);
        });

        dialog.setNegativeButton("取消(使用浏览器导航)", (dialog12, which) -> {
            Intent intent = new Intent(mActivity, X5BrowserActivity.class);
            // The full string, intent suffix included, is passed under "data_key" for the browser
            // activity to load.
            intent.putExtra("data_key", url);
            mActivity.startActivity(intent);
            // The transition animation is applied right after startActivity, before the dialog is
            // dismissed.
            ActivityAnimUtils.jumpTo(mActivity);
            dialog12.dismiss();
        });


        dialog.create().show();
    }
}
