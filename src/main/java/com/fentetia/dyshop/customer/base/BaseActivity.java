/*
 * Shared base for the app's activities, built on a swipe-back activity whose mActivity and
 * mAppManager it uses. onCreate prepares a Gson instance, a DialogHelper bound to the activity and
 * a tag taken from the runtime class. The dialog, toast, logging and slide-animation helpers all
 * go through these. Leaving by back press or toolbar navigation removes the activity from
 * mAppManager and plays the slide-out animation. A forced logout opens LoginActivity with request
 * code 100, and the matching result calls the subclass's loginRefresh.
 */
package com.fentetia.dyshop.customer.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.transition.Transition;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.swipe.app.SwipeBackActivity;
import com.fentetia.dyshop.customer.global.helper.DialogHelper;
import com.fentetia.dyshop.customer.module.jpush.JpushUtils;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.SnackbarUtils;
import com.fentetia.dyshop.customer.utils.T;
import com.fentetia.dyshop.customer.utils.anim.ActivityAnimUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends SwipeBackActivity {
    protected DialogHelper dialogHelper;
    protected Toolbar mToolbar;
    protected Gson gson;
    protected List<Transition> mTransitions;
    private long lastClickTime;
    private boolean isAnim = true;
    protected String TAG="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // TAG holds the subclass's full class name, because getClass reports the runtime type
         // rather than BaseActivity.
         TAG = this.getClass().toString();
        gson = new Gson();
        // Every dialog helper method below uses this object, so none of them may run before
        // onCreate.
        dialogHelper = new DialogHelper(mActivity);
        mTransitions = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from mAppManager and any open dialog is dismissed before
        // super.onDestroy tears the activity down.
        mAppManager.removeOnStartActivity(this);
        dialogHelper.dissMissDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        mAppManager.removeOnStartActivity(mActivity);
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-out animation applies to the finish that the
        // back press starts.
        slideLeftOut();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mActivity);
    }

    /**
     * Called from onActivityResult when the login screen opened by handlerLoginOut returns,
     * whatever its result code.
     */
    public abstract void loginRefresh();

    /** Returns true if called again within 500 ms of the last accepted click. */
    protected synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // With lastClickTime starting at 0, the first call is accepted. Example: after a call
        // accepted at 1000 ms, a call at 1400 ms gives 400 < 500 and returns true without moving
        // lastClickTime. A call at 1500 ms gives 500, is accepted and stores 1500.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    protected void initToolbar() {
        // The subclass must assign mToolbar before calling this, because every call here
        // dereferences it.
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_09_back);
        initNavigationEvent();
    }


    protected void initNavigationEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same steps as onBackPressed: deregister, finish, then slide out.
                mAppManager.removeOnStartActivity(mActivity);
                finish();
                slideLeftOut();
            }
        });
    }


    protected void initLodingDialog(String content, Boolean type) {
        dialogHelper.initLodingDialog(content, type);
    }

    protected void slideLeftOut() {
        // isAnim is private and set only at its declaration, so this animation always plays.
        if (isAnim) ActivityAnimUtils.out(mActivity);
    }

    protected void dissMissLoding() {
        dialogHelper.dissMissDialog();
    }

    public void slideRightIn() {
        if (isAnim) ActivityAnimUtils.jumpTo(mActivity);
    }

    protected void e(Class<?> activity, String msg) {
        L.e(activity.toString(), msg);
    }

    protected void i(Class<?> activity, String msg) {
        L.i(activity.toString(), msg);
    }

    protected void d(Class<?> activity, String msg) {
        L.d(activity.toString(), msg);
    }

    protected void v(Class<?> activity, String msg) {
        L.v(activity.toString(), msg);
    }



    protected void SnackMsg(View relativeLayout, String msg) {
        SnackbarUtils.Snackbar(relativeLayout, msg);
    }

    protected void showWarningDialog(String msg) {
        // The title comes from the tip string resource.
        dialogHelper.showWarningDialog(getString(R.string.tip), msg);
    }

    protected void showWarningDialog(String title, String msg) {
        dialogHelper.showWarningDialog(title, msg);
    }

    protected void showErrorDialog(String title, String msg) {
        dialogHelper.showErrorDialog(title, msg);
    }

    protected void showSuccessDialog(String title, String msg) {
        dialogHelper.showSuccessDilog(title, msg);
    }

    /** Resets the resource configuration to defaults on every access. */
    @Override
    public Resources getResources() {
        // Each call builds a fresh default Configuration and applies it to the shared Resources.
        // Settings such as font scale are therefore reset to defaults before any resource is read.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    protected void handlerLoginOut() {
        showWarningDialog(mActivity.getString(R.string.login_out_title), mActivity.getString(R.string.login_out_content));
        // The notice is made non-cancelable, so the confirm button, which leads to login, is the
        // only way out.
        dialogHelper.warningDialog.setCancelable(false);
        dialogHelper.warningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login_out", true);
                // JpushUtils.removeAial runs before login opens. Request code 100 is the value
                // onActivityResult checks.
                JpushUtils.removeAial();
                startActivityForResult(intent, 100);
                slideRightIn();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 100 is acted on, and resultCode is ignored, so loginRefresh runs even if login
        // was cancelled. super still receives every code.
        if (requestCode == 100) {
            L.d("onActivityResult Activity", "loginRefresh");
            loginRefresh();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void showToast(String msg) {
        // A null message is dropped. The toast is shown with the application context rather than
        // this activity.
        if (msg != null)
            T.showToast(this.getApplicationContext(), msg);
    }


    protected void openActivityTransition(Class<?> aClass,Pair...p) {
        Intent intent = new Intent(this, aClass);
        startActivity(intent);
        slideRightIn();
    }
}
