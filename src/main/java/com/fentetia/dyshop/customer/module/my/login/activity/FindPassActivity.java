/*
 * Drives the forgotten-password screen: the user enters a phone number, requests a verification
 * code, types the new password twice and submits. onCreate sets the layout, binds the widgets,
 * builds the code helper and the presenter with this activity as their callback, and attaches the
 * two button listeners. Input is checked locally first, and each failed check shows a toast and
 * shakes the field. Only after every check passes does the screen show a loading dialog and call
 * the presenter. Results come back through the callback methods, which dismiss the dialog and show
 * the outcome.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.helper.SendCodeHelper;
import com.fentetia.dyshop.customer.global.helper.inf.SendCodeHelperCallBack;
import com.fentetia.dyshop.customer.module.my.login.presenter.FindPassPresenter;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.FindPassResponesCallback;
import com.fentetia.dyshop.customer.ui.ClearEditText;
import com.fentetia.dyshop.customer.utils.ValidatorUtils;

public class FindPassActivity extends BaseActivity implements SendCodeHelperCallBack, FindPassResponesCallback {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.et_yanzheng_code)
    ClearEditText etYanzhengCode;
    @Bind(R.id.et_find_pass)
    ClearEditText etFindPass;
    @Bind(R.id.et_find_config_pass)
    ClearEditText etFindConfigPass;
    @Bind(R.id.btn_resert)
    Button btnResert;

    SendCodeHelper sendCodeHelper;
    FindPassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up every bound
        // id in the inflated views and fails on any id it cannot find.
        setContentView(R.layout.activity_find_pass);
        ButterKnife.bind(this);
        // The helper and the presenter both take this activity as their callback, so their results
        // arrive in sendCodeSuccess, sendCodeFial, resetPassSuccess, fial and complete.
        sendCodeHelper = new SendCodeHelper(this);
        presenter=new FindPassPresenter(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        initEvent();
    }
    /*绑定点击事件*/
    private void initEvent() {
        btnSendCode.setOnClickListener(v -> {
            sendCode();
        });
        btnResert.setOnClickListener(v -> {
            resertPass();
        });
    }

    /*重置密码*/
    private void resertPass() {
        // Checks run in a fixed order: phone, then code, then both passwords non-empty, then
        // length, then match. The first failure returns, so only one message shows at a time.
        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.isMobile(phone)) {
            showToast(getString(R.string.please_input_customer_phone));
            etPhone.setShakeAnimation();
            return;
        }
        String yanzhengCode = etYanzhengCode.getText().toString().trim();
        // The text is already trimmed, so a code made only of spaces becomes "" and is rejected
        // here.
        if (yanzhengCode == null || "".equals(yanzhengCode)) {
            showToast(getString(R.string.please_input_radom_code));
            etYanzhengCode.setShakeAnimation();
            return;
        }
        String finPass = etFindPass.getText().toString().trim();
        String findConfigPass = etFindConfigPass.getText().toString().trim();
        if (finPass == null || "".equals(finPass) || findConfigPass == null || "".equals(findConfigPass)) {
            showToast(getString(R.string.pass_word_not_null));
            etFindConfigPass.setShakeAnimation();
            etFindPass.setShakeAnimation();
            return;
        }
        // Each password must be 6 to 15 characters after trimming. For example, "abcdef" (6)
        // passes, while a 16-character password fails because of the >= 16 test.
        if (finPass.length() < 6 || finPass.length() >= 16 || findConfigPass.length() < 6 || findConfigPass.length() >= 16) {
            showToast(getString(R.string.pass_word_not_lenght));
            etFindConfigPass.setShakeAnimation();
            etFindPass.setShakeAnimation();
            return;
        }
        if(!finPass.equals(findConfigPass)){
            showToast(getString(R.string.pass_word_not_like));
            etFindConfigPass.setShakeAnimation();
            etFindPass.setShakeAnimation();
            return;
        }
        /*开始重置操作*/
         initLodingDialog(getString(R.string.resert_pass_loding),false);
         // The arguments are passed as phone, new password, code, which is not the order the
         // fields appear on screen.
         presenter.resetPass(phone,finPass,yanzhengCode);
    }

    /*发送验证码*/
    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.isMobile(phone)) {
            showToast(getString(R.string.please_input_customer_phone));
            etPhone.setShakeAnimation();
            return;
        }
        // The helper gets the button as well as the phone number, and it is only reached once the
        // phone number passes validation.
        sendCodeHelper.sendRandom(btnSendCode, phone);

    }

    /**
     * Required by an implemented interface and left empty, so login events do nothing on this
     * screen.
     */
    @Override
    public void loginRefresh() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void sendCodeSuccess() {
        // Dismissing the current dialog first keeps the success dialog from stacking on top of it.
        dialogHelper.dissMissDialog();
        dialogHelper.showSuccessDilog(getString(R.string.send_code_success),getString(R.string.send_code_success_result));
    }

    @Override
    public void sendCodeFial() {
        dialogHelper.dissMissDialog();
        dialogHelper.showWarningDialog(getString(R.string.waring),getString(R.string.send_code_fial));
    }

    @Override
    public void fial(String msg) {
        // Shows the presenter's failure message as given.
        showWarningDialog(msg);
    }

    @Override
    public void complete(String completeMsg) {
        showToast(completeMsg);
    }

    @Override
    public void resetPassSuccess(String msg) {
        dialogHelper.dissMissDialog();
        showSuccessDialog(getString(R.string.resert_pass_success),getString(R.string.resert_pass_success_tip));
        // The listener is attached after showSuccessDialog creates the dialog. Pressing confirm
        // closes it, removes this activity from the app manager, finishes the screen and plays the
        // slide-out animation.
        dialogHelper.successDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            mAppManager.removeOnStartActivity(mActivity);
            finish();
            slideLeftOut();
        });
    }
}
