/*
 * Registers a new account from four inputs. Tapping send checks the phone number and hands it to
 * SendCodeHelper, which reports back through sendCodeSuccess or sendCodeFial. Tapping register
 * checks every field in order. If all checks pass, it opens a loading dialog and calls
 * RegisterPrenster, which answers through registerSuccess, fial or complete. After a successful
 * registration, confirming the dialog closes this screen.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.helper.SendCodeHelper;
import com.fentetia.dyshop.customer.global.helper.inf.SendCodeHelperCallBack;
import com.fentetia.dyshop.customer.module.my.login.presenter.RegisterPrenster;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.RegisterResponseCallback;
import com.fentetia.dyshop.customer.ui.ClearEditText;
import com.fentetia.dyshop.customer.utils.ValidatorUtils;

/**
 * Registration screen: phone, the SMS code sent to it, and a password typed twice. Input is
 * checked locally before the presenter is called; after success the user goes back to log in.
 */
public class RegisterActivity extends BaseActivity implements SendCodeHelperCallBack, RegisterResponseCallback {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.et_yanzheng_code)
    ClearEditText etYanzhengCode;
    @Bind(R.id.et_register_pass)
    ClearEditText etRegisterPass;
    @Bind(R.id.et_register_config_pass)
    ClearEditText etRegisterConfigPass;
    @Bind(R.id.btn_register)
    Button btnRegister;

    /**
     * Both helpers take this activity as their callback, so their answers arrive in the methods
     * below.
     */
    SendCodeHelper sendCodeHelper;
    RegisterPrenster presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView, because the bound views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        sendCodeHelper = new SendCodeHelper(this);
        presenter = new RegisterPrenster(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        btnSendCode.setOnClickListener(v -> sendCode());
        btnRegister.setOnClickListener(v -> register());
    }

    /**
     * Stops at the first failed check, shows its message and shakes the field at fault. The checks
     * run in this order: phone, code, both passwords present, password length, passwords match.
     */
    private void register() {
        // Trimmed, so spaces at either end are neither checked nor sent; the same holds for the
        // code and both passwords.
        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.isMobile(phone)) {
            showToast(getString(R.string.please_input_customer_phone));
            etPhone.setShakeAnimation();
            return;
        }
        String code = etYanzhengCode.getText().toString().trim();
        if ("".equals(code)) {
            showToast(getString(R.string.please_input_radom_code));
            etYanzhengCode.setShakeAnimation();
            return;
        }
        String pass = etRegisterPass.getText().toString().trim();
        String configPass = etRegisterConfigPass.getText().toString().trim();
        if ("".equals(pass) || "".equals(configPass)) {
            showToast(getString(R.string.pass_word_not_null));
            etRegisterPass.setShakeAnimation();
            etRegisterConfigPass.setShakeAnimation();
            return;
        }
        // Accepts 6 to 15 characters: a 5-character password fails the first test, a 15-character
        // one passes, and a 16-character one fails the second test.
        if (pass.length() < 6 || pass.length() >= 16) {
            showToast(getString(R.string.pass_word_not_lenght));
            etRegisterPass.setShakeAnimation();
            return;
        }
        // Compared after trimming, so " abc123" and "abc123" count as equal.
        if (!pass.equals(configPass)) {
            showToast(getString(R.string.pass_word_not_like));
            etRegisterConfigPass.setShakeAnimation();
            return;
        }
        // The loading dialog opens before the request, and registerSuccess dismisses it.
        initLodingDialog(getString(R.string.register_loding), false);
        presenter.register(phone, pass, code);
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.isMobile(phone)) {
            showToast(getString(R.string.please_input_customer_phone));
            etPhone.setShakeAnimation();
            return;
        }
        // The helper gets the button as well as the number it sends the code to.
        sendCodeHelper.sendRandom(btnSendCode, phone);
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void sendCodeSuccess() {
        // Closes the open dialog first, then shows the success message.
        dialogHelper.dissMissDialog();
        dialogHelper.showSuccessDilog(getString(R.string.send_code_success), getString(R.string.send_code_success_result));
    }

    @Override
    public void sendCodeFial() {
        dialogHelper.dissMissDialog();
        dialogHelper.showWarningDialog(getString(R.string.waring), getString(R.string.send_code_fial));
    }

    @Override
    public void fial(String msg) {
        // Shows the presenter's message as given.
        showWarningDialog(msg);
    }

    @Override
    public void complete(String completeMsg) {
        showToast(completeMsg);
    }

    @Override
    public void registerSuccess(String msg) {
        dialogHelper.dissMissDialog();
        showSuccessDialog(getString(R.string.register_success), getString(R.string.register_success_tip));
        // Back to the login screen once the user confirms.
        dialogHelper.successDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            // Removes this screen from the app manager's list before finishing, so the manager
            // stops tracking it.
            mAppManager.removeOnStartActivity(mActivity);
            finish();
            slideLeftOut();
        });
    }
}
