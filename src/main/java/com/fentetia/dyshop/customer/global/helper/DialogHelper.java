/*
 * Keeps one SweetAlert dialog per kind (loading, error, warning, success, message) for one
 * context. Each show method first calls dissMissDialog, so a new dialog replaces any loading,
 * error, warning or success dialog still open. The fields are public, so callers can also reach
 * the current dialog directly, for example to close the loading one when a request ends.
 */
package com.fentetia.dyshop.customer.global.helper;

import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 弹出框帮助
 */
public final class DialogHelper {

    public SweetAlertDialog lodingDialog;
    public SweetAlertDialog errorDialog;
    public SweetAlertDialog warningDialog;
    public SweetAlertDialog successDialog;
    public SweetAlertDialog messageDialog;
    private Context mActivity;

    public DialogHelper(Context activity) {
        this.mActivity = activity;
    }

    /**
     * 加载框
     */
    public void initLodingDialog(String msg, Boolean cancelable) {
        dissMissDialog();
        lodingDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        // The progress bar colour is a fixed hex value, parsed again on every call.
        lodingDialog.getProgressHelper().setBarColor(Color.parseColor("#2196f3"));
        lodingDialog.setTitleText(msg);
        // cancelable is a boxed Boolean, so passing null throws on unboxing.
        lodingDialog.setCancelable(cancelable);
        lodingDialog.show();
    }

    /**
     * 警告框
     */
    public void showWarningDialog(String title, String msg) {
        dissMissDialog();
        warningDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText("确定");
        warningDialog.show();
    }

    /**
     * 显示错误信息框
     */
    public void showErrorDialog(String title, String msg) {
        dissMissDialog();
        errorDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText("确定");
        errorDialog.show();
    }

    /**
     * 显示成功信息
     */
    public void showSuccessDilog(String title, String msg) {
        dissMissDialog();
        successDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText("确定");
        // Unlike the error and warning dialogs, the success dialog cannot be closed with back, so
        // the user has to press the confirm button.
        successDialog.setCancelable(false);
        successDialog.show();
    }

    /**
     * 提示框
     */
    public void showMessageDialog(String msg) {
        dissMissDialog();
        // The one-argument constructor uses the library's default normal type. The message goes
        // into the title slot, with no content text.
        messageDialog = new SweetAlertDialog(mActivity)
                .setTitleText(msg)
                .setConfirmText("确定");
        messageDialog.show();
    }

    public void showMessageDialog(String title, String msg) {
        dissMissDialog();
        messageDialog = new SweetAlertDialog(mActivity)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText("确定");
        messageDialog.show();
    }

    /**
     * Each non-null dialog is dismissed and its field cleared, so calling this twice, or with
     * nothing shown, does nothing more. messageDialog is not among them and is left as it is.
     */
    public void dissMissDialog() {
        if (lodingDialog != null) {
            lodingDialog.dismiss();
            lodingDialog = null;
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (warningDialog != null) {
            warningDialog.dismiss();
            warningDialog = null;
        }
        if (successDialog != null) {
            successDialog.dismiss();
            successDialog = null;
        }
    }

}
