/*
 * Completes a third-party login by attaching a mobile number to the ShopOAuthDto passed in under
 * "data_key". The user first sends a verification code, which stores a valid number in phoneNumber
 * and in authDto. The user then enters the code and taps bind, which puts the code in authDto and
 * calls oAuthLogin. SendCodeHelper and LoginPresenterRetrofit report back through the callback
 * methods here, which close the loading dialog and show results, and on login success the activity
 * returns RESULT_OK and closes.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.helper.SendCodeHelper;
import com.fentetia.dyshop.customer.global.helper.inf.SendCodeHelperCallBack;
import com.fentetia.dyshop.customer.model.dto.ShopOAuthDto;
import com.fentetia.dyshop.customer.module.my.login.presenter.LoginPresenterRetrofit;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.LoginPresenterCallBack;
import com.fentetia.dyshop.customer.ui.ClearEditText;
import com.fentetia.dyshop.customer.utils.SPUtils;
import com.fentetia.dyshop.customer.utils.StringUtil;
import com.fentetia.dyshop.customer.utils.ValidatorUtils;

public class BandPhoneActivity extends BaseActivity implements SendCodeHelperCallBack, LoginPresenterCallBack {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.et_yanzheng_code)
    ClearEditText etYanzhengCode;


    SendCodeHelper sendCodeHelper;
    LoginPresenterRetrofit loginPresenter;
    private String phoneNumber;//手机号码
    private ShopOAuthDto authDto; //第三方登陆的信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone);
        // Views must be bound after setContentView so the layout's views exist when ButterKnife
        // looks them up.
        ButterKnife.bind(this);
        // initData runs first so that authDto is set before any click can reach sendCode or
        // bandPhone.
        initData();
        sendCodeHelper = new SendCodeHelper(this);
        loginPresenter = new LoginPresenterRetrofit(this, mActivity);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        authDto = (ShopOAuthDto) intent.getSerializableExtra("data_key");
        if (authDto == null) {
            finish();
        }
    }

    /**
     * This screen does nothing on loginRefresh, firstLogin or loginOut.
     */
    @Override
    public void loginRefresh() {

    }


    @OnClick({R.id.btn_send_code, R.id.btn_bang})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_send_code:
                sendCode();
                break;
            case R.id.btn_bang:
                bandPhone();
                break;
        }

    }

    private void bandPhone() {
        // phoneNumber is set only by a successful sendCode, so binding needs a code to have been
        // sent first, and it uses that number even if the field has been edited since.
        if (StringUtil.isEmpty(phoneNumber)) {
            showToast(getString(R.string.please_input_customer_phone));
            etPhone.setShakeAnimation();
            return;
        }
        String code = etYanzhengCode.getText().toString();
        if (StringUtil.isEmpty(code)) {
            etYanzhengCode.setShakeAnimation();
            showToast(getString(R.string.please_input_radom_code));
            return;
        }
        // complete dismisses the loading dialog shown here.
        dialogHelper.initLodingDialog(getString(R.string.band_phone_logding), false);
        authDto.setCode(code);
        loginPresenter.oAuthLogin(authDto);
    }

    private void sendCode() {
        String phone = etPhone.getText().toString();
        // Only a valid mobile number triggers a send and is kept here and in authDto.
        if (ValidatorUtils.isMobile(phone)) {
            phoneNumber = phone;
            dialogHelper.initLodingDialog(getString(R.string.sending_code), false);
            sendCodeHelper.sendRandom(btnSendCode, phoneNumber);
            authDto.setMobile(phoneNumber);
        } else {
            showToast(getString(R.string.please_input_customer_phone));
        }
    }

    @Override
    public void sendCodeSuccess() {
        // Closes the loading dialog opened in sendCode before showing the result.
        dialogHelper.dissMissDialog();
        dialogHelper.showSuccessDilog(getString(R.string.send_code_success), getString(R.string.send_code_success_result));
    }

    @Override
    public void sendCodeFial() {
        dialogHelper.dissMissDialog();
        dialogHelper.showWarningDialog("提示", getString(R.string.send_code_fial));
    }

    @Override
    public void loginSuccess() {
        Intent mIntent = new Intent();
        SPUtils.put(mActivity, "is_login", true);
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(RESULT_OK, mIntent);
        finish();
        mAppManager.removeOnStartActivity(mActivity);
        slideLeftOut();

    }

    @Override
    public void firstLogin() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void fial(String fialMsg) {
        dialogHelper.showWarningDialog("提示", fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        dialogHelper.dissMissDialog();
        // The message is shown as a toast after the dialog is dismissed.
        showToast(completeMsg);
    }
}
