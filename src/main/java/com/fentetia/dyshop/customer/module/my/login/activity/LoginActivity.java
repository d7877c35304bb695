/*
 * Runs the login screen: a typed user name and password are checked locally and then sent through
 * the presenter, while the QQ and WeChat icons start a ShareSDK authorization whose user info
 * arrives in `onComplete`. The presenter answers through `fial`, `complete` and `loginSuccess`.
 * When `fial` gets "-1", the held `authDto` is passed to `BandPhoneActivity` under request code 9.
 * A `RESULT_OK` for that request sends the same `authDto` to `oAuthLogin` again, so `authDto` is
 * the state shared between the two steps.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.model.dto.ShopOAuthDto;
import com.fentetia.dyshop.customer.module.jpush.JpushUtils;
import com.fentetia.dyshop.customer.module.my.login.presenter.LoginPresenterRetrofit;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.LoginPresenterCallBack;
import com.fentetia.dyshop.customer.ui.ClearEditText;
import com.fentetia.dyshop.customer.utils.KeyBoardUtils;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.SPUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, LoginPresenterCallBack {

    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.et_login_user_name)
    ClearEditText etLoginUserName;
    @Bind(R.id.et_login_user_pass)
    ClearEditText etLoginUserPass;
    @Bind(R.id.ib_findBass)
    ImageButton ibFindBass;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.ll_coco)
    LinearLayout llCoco;
    @Bind(R.id.rl_login_root)
    RelativeLayout rlLoginRoot;
    private String pass;

    /**
     * Set by `paserQqLogin` or taken from the presenter in `fial`, then read by `firstLogin` and
     * `onActivityResult`; it stays null until one of those setters has run.
     */
    private ShopOAuthDto authDto;
    LoginPresenterRetrofit presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The presenter gets this activity as its callback receiver, so its results come back
        // through `fial`, `complete`, `loginSuccess` and `firstLogin` below.
        presenter = new LoginPresenterRetrofit(this, mActivity);
        ButterKnife.bind(this);
        // ShareSDK is initialised here, before any platform can be requested from `onClick`.
        ShareSDK.initSDK(mActivity);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        // `initView` writes into `etLoginUserName`, so it must run after `ButterKnife.bind`, or
        // that field is still null.
        initView();
        initEvent();

    }

    private void initEvent() {


    }

    @Override
    public void loginRefresh() {

    }

    private void initView() {

        // Both the preference key and the stored value are passed through `SecureHelper`; the
        // default "" means no name was saved, and then the field is left empty.
        String userName = (String) SPUtils.get(mActivity, SecureHelper.Encrypt("user_name"), "");
        if (!"".equals(userName)) {
            etLoginUserName.setText(SecureHelper.Decrypt(userName));
            KeyBoardUtils.foucsString(etLoginUserName);
        }
    }

    @Override
    @OnClick({R.id.tv_register, R.id.ib_findBass, R.id.btn_login,
            R.id.iv_qq_login, R.id.iv_weixin_login})
    public void onClick(View v) {
        // Ids not in this switch fall to `default` and do nothing.
        switch (v.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(mActivity, RegisterActivity.class));
                slideRightIn();
                break;
            case R.id.ib_findBass:
                startActivity(new Intent(mActivity, FindPassActivity.class));
                slideRightIn();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_qq_login:
                requestQQLogin();
                break;
            case R.id.iv_weixin_login:
                requestWeixinLogin();
                break;
            default:
                break;
        }

    }

    private void requestQQLogin() {
        initLodingDialog(getString(R.string.loding_qq), true);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // A stored authorization is removed first, so `showUser` asks for a new one instead of
        // reusing the previous account; its result comes back to `onComplete`, `onError` or
        // `onCancel`.
        if (qq.isValid()) {
            qq.removeAccount();
        }
        qq.setPlatformActionListener(this); // 设置平台操作回调
        qq.SSOSetting(false);
        qq.showUser(null);
    }

    private void requestWeixinLogin() {
        initLodingDialog(getString(R.string.loding_weixin), true);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isValid()) {
            wechat.removeAccount();
        }
        wechat.setPlatformActionListener(this); // 设置平台操作回调

        wechat.SSOSetting(false);

        wechat.showUser(null);
    }

    private void login() {
        String userName = etLoginUserName.getText().toString();
        pass = etLoginUserPass.getText().toString();
        // `getText().toString()` does not give null here, so the empty-string test is what rejects
        // a blank field.
        if (userName == null || "".equals(userName)) {
            showToast(getString(R.string.login_user_name_is_not_null));
            etLoginUserName.setShakeAnimation();
            return;
        }
        if (pass == null || "".equals(pass)) {
            showToast(getString(R.string.pass_word_not_null));
            etLoginUserPass.setShakeAnimation();
            return;
        }
        // Accepted lengths are 6 to 15: a 6-character password such as "abc123" passes, while a 5-
        // or 16-character one is rejected.
        if (pass.length() < 6 || pass.length() >= 16) {
            showToast(getString(R.string.pass_word_not_lenght));
            etLoginUserPass.setShakeAnimation();
            return;
        } else {
            // The loading dialog opened here is closed by `complete` when the presenter reports
            // back.
            initLodingDialog(getString(R.string.login_loding), false);
            presenter.login(userName, pass);

        }
    }

    @Override
    public void fial(String msg) {
        // "-1" 表示第三方账号首次登录，需要绑定手机号
        if (msg.equals("-1")) {
            // The presenter holds the account it sent, for WeChat as for QQ; firstLogin forwards it.
            authDto = presenter.getAuthDto();
            firstLogin();
        } else
            showWarningDialog(getString(R.string.waring), msg);
    }

    @Override
    public void complete(String completeMsg) {
        // The dialog is always dismissed; a toast appears only when the presenter passed a
        // non-null message.
        dissMissLoding();
        if (completeMsg != null) {
            showToast(completeMsg);
        }
    }

    @Override
    public void loginOut() {

    }

    /**
     * 第三方登录回调信息
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action goes on to a server login; any other action just closes the
        // loading dialog.
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();//获取平台数据DB
            L.e(TAG, res.toString());
            String token = platDB.getToken();
            String unionid = null;
            // If the response has no "unionid", or its value is not a String and the cast throws,
            // the platform's user id is used instead.
            try {
                unionid = (String) res.get("unionid");
                if (unionid == null)
                    unionid = platDB.getUserId();
            } catch (Exception e) {
                unionid = platDB.getUserId();
                e.printStackTrace();
            }
            // 含 gender 字段的按 QQ 用户信息处理，否则按微信处理
            if(res.toString().contains("gender")){
                paserQqLogin(platDB, token, unionid, res);
            }else {
                // The WeChat path sends only the token and the "openid" value; the `unionid`
                // worked out above goes unused on this path.
                String openid = (String) res.get("openid");
                parserWeCharLogin(token, openid);
            }

        } else {
            dissMissLoding();
        }
    }

    private void parserWeCharLogin(String token, String openid) {
            // Nothing is requested when the loading dialog is null. The title change goes through
            // `runOnUiThread` because this callback is not assumed to be on the main thread.
            if (dialogHelper.lodingDialog != null) {

                runOnUiThread(() -> dialogHelper.lodingDialog.setTitleText(getString(R.string.auth_login_get_info)));
                presenter.getWeiXinUserInfo(token,openid);
            }

    }

    private void paserQqLogin(PlatformDb platDB, String token, String unionid, HashMap<String, Object> res) {
        if (dialogHelper.lodingDialog != null) {
            runOnUiThread(() -> dialogHelper.lodingDialog.setTitleText(getString(R.string.auth_login_loding)));
            String sex = null;
            // A missing "gender" key leaves `sex` null; the fixed fallback string is used only
            // when the value is not a String.
            try {
                sex = (String) res.get("gender");
            } catch (Exception e) {
                sex = "未知";
                e.printStackTrace();
            }
            String province = (String) res.get("province");
            String city = (String) res.get("city");

            // The DTO is kept in the field so the same account data can be resent after phone
            // binding.
            authDto = new ShopOAuthDto(unionid, token, platDB.getUserName(), "", platDB.getUserIcon(), "");
            authDto.setCity(city);
            authDto.setSex(sex);
            authDto.setProvince(province);
            presenter.oAuthLogin(authDto);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The failure toast is posted with `runOnUiThread`, like the other UI updates in these
        // platform callbacks.
        throwable.printStackTrace();
        dissMissLoding();
        runOnUiThread(() -> showToast(getString(R.string.auth_login_fial)));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        dissMissLoding();
    }

    @Override
    public void loginSuccess() {
        // "is_login" is stored as true before `RESULT_OK` is returned to the caller, and the
        // activity then finishes.
        JpushUtils.setAil();
        Intent intent = new Intent();
        SPUtils.put(mActivity, "is_login", true);
        setResult(RESULT_OK, intent);
        finish();
        mAppManager.removeOnStartActivity(mActivity);
        slideRightIn();
    }

    @Override
    public void firstLogin() {
        // The account travels under "data_key"; request code 9 is the one `onActivityResult` waits
        // for.
        showToast(getString(R.string.bang_phone_count));
        Intent intent = new Intent(mActivity, BandPhoneActivity.class);
        intent.putExtra("data_key", authDto);
        startActivityForResult(intent, 9);
        slideRightIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a `RESULT_OK` for request 9 retries the login with the same `authDto`; any other
        // result leaves the user on this screen.
        if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
                initLodingDialog(getString(R.string.login_loding), false);
                presenter.oAuthLogin(authDto);
            }
        }
    }


}
