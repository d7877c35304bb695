/*
 * Runs the settings screen. Its rows open web pages, the profile and about screens, cache
 * clearing, an update check and logout, and the screen reports the results that come back from its
 * presenter. onCreate registers the presenter both as this screen's callback target and as an
 * EventBus subscriber, and onDestroy unregisters it again. The cache row shows the size of Glide's
 * photo cache folder each time the screen resumes. Logging out clears the saved login, exits
 * through the app manager and starts the main screen.
 */
package com.fentetia.dyshop.customer.module.my.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.fentetia.dyshop.customer.MainActivity;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.module.jpush.JpushUtils;
import com.fentetia.dyshop.customer.module.my.setting.about.AboutUsActivity;
import com.fentetia.dyshop.customer.module.my.setting.info.activity.MyInfoActivity;
import com.fentetia.dyshop.customer.module.my.setting.persenter.SettingPersenterRetrofit;
import com.fentetia.dyshop.customer.module.my.setting.persenter.inf.SettingPersenterCallback;
import com.fentetia.dyshop.customer.module.web.LoadWebHtmlActivity;
import com.fentetia.dyshop.customer.ui.SettingItemView;
import com.fentetia.dyshop.customer.utils.AppUtils;
import com.fentetia.dyshop.customer.utils.FileUtils;
import com.fentetia.dyshop.customer.utils.NotificationUtils;
import com.fentetia.dyshop.customer.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the six rows and the exit button, and as the callback target
 * for the presenter's results.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingPersenterCallback {
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.btn_exit)
    Button btnExit;
    @Bind(R.id.rl_my_info)
    SettingItemView rlMyInfo;
    @Bind(R.id.rl_server)
    SettingItemView rlServer;
    @Bind(R.id.rl_treasure)
    SettingItemView rlTreasure;
    @Bind(R.id.rl_cache)
    RelativeLayout rlCache;
    @Bind(R.id.rl_version)
    RelativeLayout rlVersion;
    @Bind(R.id.rl_about)
    SettingItemView rlAbout;

    /**
     * Created in onCreate with this screen as its callback. It is registered on EventBus there and
     * unregistered in onDestroy, so it has to exist before either call.
     */
    SettingPersenterRetrofit persenter;

    private void initEvent() {
        rlAbout.setOnClickListener(this);
        rlCache.setOnClickListener(this);
        rlTreasure.setOnClickListener(this);
        rlServer.setOnClickListener(this);
        rlMyInfo.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Window enter transitions exist only from API 21, so older devices open this screen
        // without the one-second fade.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(1000);
            getWindow().setEnterTransition(fade);
        }
        persenter = new SettingPersenterRetrofit(this, mActivity);
        EventBus.getDefault().register(persenter);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        initView();
        initEvent();
        initSwipeBackLayout();
    }

    @Override
    public void loginRefresh() {

    }

    private void initView() {
        // With no signed-in user the exit button is hidden, so the logout dialog can only be
        // reached while someone is logged in.
        if (mAppManager.getUserInfo() == null){
            btnExit.setVisibility(View.GONE);
        }
        tvVersion.setText(AppUtils.getPackageInfo(mActivity).versionName);
    }

    private void showExit(){

        dialogHelper.showWarningDialog("温馨提示","您真的要退出账号吗？");
        dialogHelper.warningDialog.setCancelText("取消");
        // The login flag and the saved login are both cleared before exitApplication is called, so
        // nothing saved still marks the user as logged in when the main screen starts.
        dialogHelper.warningDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            SPUtils.put(mActivity,"is_login",false);
            // The saved login holds the token and the user; the session ends there too.
            SPUtils.put(mActivity, SecureHelper.Encrypt("login_result"), "");
            AppManager.getmAppManager().exitApplication();
            JpushUtils.removeAial();
            NotificationUtils.clearAllNotification(mActivity);
            startActivity(new Intent(mActivity, MainActivity.class));
            slideLeftOut();
        });
    }

    @Override
    public void newVersion() {

    }

    private void showClearCache(){
        showWarningDialog("清除缓存","您真的要清除缓存吗？清除后图片加载会变慢!");
        dialogHelper.warningDialog.setCancelText("取消");
        dialogHelper.warningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Glide's disk cache clearing must run off the main thread, so it gets a thread of
                // its own. The label changes to 0MB at once and does not wait for the clearing to
                // finish.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        Glide.get(mActivity).clearDiskCache();
                    }
                }.start();
                tvCache.setText("0MB");
            }
        });
    }

    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    @Override
    public void fial(String fialMsg) {
        // A failure reported by the presenter is shown as a warning dialog that carries its
        // message.
        dialogHelper.showWarningDialog("提示",fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        // Closes the loading dialog opened for the update check; a null message closes it without
        // showing a toast.
        dialogHelper.dissMissDialog();
        if (completeMsg != null)
            showToast(completeMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(persenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The size is measured again on every resume, so the label reflects changes made while the
        // screen was away. After clearing, it shows 0MB until the next resume measures the folder
        // again.
        tvCache.setText("清理缓存("+ FileUtils.getFormatSize(FileUtils.getFolderSize(Glide.getPhotoCacheDir(mActivity)))+")");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_server:
                // The server and treasure rows open the same web page activity and differ only in
                // the data_key extra, which is SERVICE for one and EXPERIENCE for the other.
                Intent serverIntent = new Intent(mActivity,LoadWebHtmlActivity.class);
                serverIntent.putExtra("data_key", LoadWebHtmlActivity.SERVICE);
                startActivity(serverIntent);
                slideRightIn();
                break;
            case R.id.rl_my_info:
                // The profile screen needs a signed-in user; without one, only a toast appears.
                if (mAppManager.getUserInfo() == null){
                    showToast("当前未登录");
                }else {
                    openActivityTransition(MyInfoActivity.class);
                }
                break;
            case R.id.rl_treasure:
                Intent treasureIntent = new Intent(mActivity,LoadWebHtmlActivity.class);
                treasureIntent.putExtra("data_key", LoadWebHtmlActivity.EXPERIENCE);
                startActivity(treasureIntent);
                slideRightIn();
                break;
            case R.id.rl_cache:
                showClearCache();
                break;
            case R.id.rl_version:
                // The loading dialog opens before the check starts and is closed by dissMissDialog
                // in complete.
                dialogHelper.initLodingDialog("正在检查更新...",true);
                persenter.checkVersion();
                break;
            case R.id.rl_about:
                openActivityTransition(AboutUsActivity.class);
                break;
            case R.id.btn_exit:
                showExit();
                break;
            default:break;
        }
    }
}
