/*
 * Startup screen that shows the app's version name and then routes the user. If the IS_GUIDE
 * preference is unset or false, it opens GuideActivity; otherwise it runs autoLogin. autoLogin
 * goes straight to MainActivity when is_login is false. When is_login is true, it starts
 * AutoLoginService and loads the saved login result into AppManager before opening MainActivity.
 * Every route finishes this activity.
 */
package com.fentetia.dyshop.customer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.global.service.AutoLoginService;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.model.dto.UserLoginResponesDto;
import com.fentetia.dyshop.customer.module.slide.GuideActivity;
import com.fentetia.dyshop.customer.utils.AppUtils;
import com.fentetia.dyshop.customer.utils.SPUtils;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        tvVersion.setText("V " + AppUtils.getPackageInfo(mActivity).versionName);
        // The default of false sends a first launch, with nothing saved yet, to the guide.
        boolean isGuide = (boolean) SPUtils.get(mActivity, Constant.IS_GUIDE, false);
        if (!isGuide) {
            slideGuide();
        } else {
            autoLogin();
        }

    }

    private void slideGuide() {
        startActivity(new Intent(mActivity, GuideActivity.class));
        slideRightIn();
        finish();
    }



    @Override
    public void loginRefresh() {

    }

    private void toMain() {
        startActivity(new Intent(mActivity, MainActivity.class));
        mAppManager.removeOnStartActivity(mActivity);
        finish();
        slideRightIn();
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        boolean isLogin = (boolean) SPUtils.get(mActivity, "is_login", false);
        if (!isLogin) {
            toMain();
        } else {
            startService(new Intent(this,AutoLoginService.class));
            // The preference key itself goes through SecureHelper.Encrypt, and the stored value is
            // decrypted before parsing; a missing entry yields the empty default.
            final String login_result_key = (String) SPUtils.get(mActivity, SecureHelper.Encrypt("login_result"), "");
            paserLoginResult(SecureHelper.Decrypt(login_result_key));
        }
    }

    /**
     * Any exception from a malformed or missing stored result is caught and leaves the token and
     * user unset. finally still calls toMain, so every path reaches MainActivity, logged in or
     * not.
     */
    private void paserLoginResult(String login_result_key) {
        try {
            UserLoginResponesDto userLoginResponesDto = gson.fromJson(login_result_key, UserLoginResponesDto.class);
            UserLoginResponesDto.UserInfo userInfo = userLoginResponesDto.getMsg();

            // Token and user info are stored only when the parsed result carries a user.
            if (userInfo != null) {
                String token = userLoginResponesDto.getToken();
                AppManager.getmAppManager().setToken(token);
                AppManager.getmAppManager().setUserInfo(userInfo);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }finally {
            toMain();
        }
    }

}
