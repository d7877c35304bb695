/*
 * Crash screen started by CustomActivityOnCrash. Everything it shows is read from the launching
 * intent: the restart target, the event listener, the details flag, the error text and the
 * drawable id. So it only works when the crash library starts it with those extras set. When
 * L.isDebug is false, it first reports the crash details to Umeng analytics. It then wires a
 * restart-or-close button, a details dialog and the error image.
 */
package com.fentetia.dyshop.customer.global.app.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.utils.L;
import com.umeng.analytics.MobclickAgent;

public class CustomErrorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_error);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initData();
    }

    @Override
    public void loginRefresh() {

    }

    private void initData() {
        // Reporting is skipped when L.isDebug is true. The details string is rebuilt from the
        // intent, so it is the same text the details dialog shows.
        if (!L.isDebug) {
            // 统计错误
            MobclickAgent.reportError(mActivity, CustomActivityOnCrash.getAllErrorDetailsFromIntent(mActivity, getIntent()));
        }

        Button restartButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_restart_button);

        final Class<? extends Activity> restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());
        // The listener is read once here and passed to whichever library call the button makes,
        // restart or close.
        final CustomActivityOnCrash.EventListener eventListener = CustomActivityOnCrash.getEventListenerFromIntent(getIntent());
        // With a restart class, the button relaunches the app into that activity. Without one, it
        // can only close the app and keeps its text from the layout.
        if (restartActivityClass != null) {
            restartButton.setText("立即重启");
            restartButton.setOnClickListener((v) -> {
                Intent intent = new Intent(mActivity, restartActivityClass);
                CustomActivityOnCrash.restartApplicationWithIntent(mActivity, intent, eventListener);
            });
        } else {
            restartButton.setOnClickListener((v) -> CustomActivityOnCrash.closeApplication(mActivity, eventListener));
        }

        Button moreInfoButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_more_info_button);
        moreInfoButton.setVisibility(L.isDebug ? (View.VISIBLE) : (View.GONE));//在release版本中不显示

        moreInfoButton.setVisibility(View.GONE);

        // The click handler is attached only when the intent's details flag is set.
        if (CustomActivityOnCrash.isShowErrorDetailsFromIntent(getIntent())) {
            moreInfoButton.setOnClickListener((v) -> {
                // show() returns the dialog, and the message TextView can be found only after the
                // dialog is shown, so the lookup must come after show() for the resize to reach
                // the view.
                TextView textView = (TextView) new AlertDialog.Builder(mActivity)
                        .setTitle("错误信息")
                        .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(mActivity, getIntent()))
                        .setPositiveButton("关闭", null)
                        .setNeutralButton("保存并发送", (dialog, which) -> {
                            dialog.dismiss();
                            copyErrorToClipboard();
                        })
                        .show()
                        .findViewById(android.R.id.message);
                // getDimension returns pixels, which is why COMPLEX_UNIT_PX is used here rather
                // than sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                        .getDimension(com.fentetia.dyshop.customer.R.dimen.customactivityoncrash_error_activity_error_details_text_size));
            });
        } else {
            moreInfoButton.setVisibility(View.GONE);
        }

        //获取Drawable资源
        int defaultErrorActivityDrawableId = CustomActivityOnCrash.getDefaultErrorActivityDrawableIdFromIntent(getIntent());
        ImageView errorImageView = (ImageView) findViewById(R.id.customactivityoncrash_error_activity_image);

        //设置图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The getDrawable overload that takes a theme exists only from API 21, so older
            // devices use the single-argument form.
            errorImageView.setImageDrawable(getResources().getDrawable(defaultErrorActivityDrawableId, getTheme()));
        } else {
            errorImageView.setImageDrawable(getResources().getDrawable(defaultErrorActivityDrawableId));
        }
    }

    /**
     * Only thanks the user with a toast.
     */
    private void copyErrorToClipboard() {
        showToast("发送成功,非常感谢您的帮助！");
    }
}
