/*
 * Runs the same login flows as LoginPresenter, but over Retrofit clients with Rx and typed
 * responses instead of raw text. login and oAuthLogin send signed maps through UserAPI and pass
 * the parsed UserLoginResponesDto to saveUserData, which stores the session and reports
 * loginSuccess. getWeiXinUserInfo fetches the WeChat profile through WeChatAPI and feeds it into
 * oAuthLogin. initAPI must have created both clients before any request is made, and errors go
 * through RxSubscriber with this presenter.
 */
package com.fentetia.dyshop.customer.module.my.login.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.UserAPI;
import com.fentetia.dyshop.customer.biz.retrofit.api.WeChatAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.ShopOAuthDto;
import com.fentetia.dyshop.customer.model.dto.UserLoginResponesDto;
import com.fentetia.dyshop.customer.model.dto.WechatUserInfo;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.LoginPresenterCallBack;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.LoginPresenterInfRetrofit;
import com.fentetia.dyshop.customer.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

public class LoginPresenterRetrofit extends LoginPresenterInfRetrofit {

    private WeChatAPI weChatAPI;
    private LoginPresenterCallBack mCallBack;
    private Context mContext;
    /**
     * Encrypted password from the last login; saveUserData stores it only for non-OAuth logins.
     */
    private String password;
    private UserAPI userAPI;


    public LoginPresenterRetrofit(LoginPresenterCallBack callback, Context context) {
        super(callback);
        mCallBack = callback;
        this.mContext = context;
    }

    @Override
    public void login(String userName, String passWord) {

        password = SecureHelper.Encrypt(passWord);

        // requestType comes from the base class. This class sets it (0 for login, 1 for OAuth, 2
        // for the WeChat profile) but never reads it.
        requestType = 0;

        Map<String, String> map = new TreeMap<>();
        map.put("mobile", userName);
        map.put("password", SecureHelper.Encrypt(passWord));

        String sign = Signature.signature(map, userName);

        // The sign is computed over mobile and password only, then added to the same map that is
        // sent.
        map.put("sign", sign);

        userAPI.login(map)
                .compose(RxSchedulersHelper.io_main())
                .filter(userLoginResponesDto -> {

                    // Responses with no user info are reported as a failure and dropped here, so
                    // onResult and saveUserData see only a non-null msg on this path.
                    if (userLoginResponesDto.getMsg() == null) {

                        mCallBack.complete(null);

                        mCallBack.fial("登陆失败");
                    }


                    return userLoginResponesDto.getMsg() != null;
                })
                .subscribe(new RxSubscriber<UserLoginResponesDto>(this) {
                    @Override
                    public void onResult(UserLoginResponesDto userLoginResponesDto) {

                        saveUserData(userLoginResponesDto, false);

                    }

                });


    }

    /**
     * Stores the session: the whole response re-serialized to JSON and encrypted, the token and
     * user info in AppManager, the encrypted mobile, and the remembered password, which is empty
     * when isAUTH. It then sets is_login and reports success. Every key except is_login is passed
     * through SecureHelper.Encrypt.
     */
    private void saveUserData(UserLoginResponesDto userLoginResponesDto, boolean isAUTH) {

        UserLoginResponesDto.UserInfo userInfo = userLoginResponesDto.getMsg();

        SPUtils.put(mContext, SecureHelper.Encrypt("login_result"), SecureHelper.Encrypt(new Gson().toJson(userLoginResponesDto)));

        String token = userLoginResponesDto.getToken();

        AppManager.getmAppManager().setToken(token);

        AppManager.getmAppManager().setUserInfo(userInfo);

        SPUtils.put(mContext, SecureHelper.Encrypt("user_name"), SecureHelper.Encrypt(userInfo.getMobile()));
        if (isAUTH) {
            SPUtils.put(mContext, SecureHelper.Encrypt("pass_word"), "");
        } else {
            SPUtils.put(mContext, SecureHelper.Encrypt("pass_word"), password);
        }

        SPUtils.put(mContext, "is_login", true);

        mCallBack.loginSuccess();

    }


    /**
     * Account used by the most recent oAuthLogin, including one rebuilt from preferences when null
     * was passed.
     */
    private ShopOAuthDto authDt;

    /** The third-party account of the last oAuthLogin. */
    public ShopOAuthDto getAuthDto() {
        return authDt;
    }

    @Override
    public void oAuthLogin(ShopOAuthDto authDto) {

        authDt = authDto;

        // A null argument rebuilds the account from preferences, with "" defaults, the unknown-sex
        // label for sex, and empty mobile and code.
        if (authDt == null) {
            String uid = (String) SPUtils.get(mContext, "uid", "");
            String accesstoken = (String) SPUtils.get(mContext, "accesstoken", "");
            String nickname = (String) SPUtils.get(mContext, "nickname", "");
            String headpic = (String) SPUtils.get(mContext, "headpic", "");
            String sex = (String) SPUtils.get(mContext, "sex", "未知");
            String province = (String) SPUtils.get(mContext, "province", "");
            String city = (String) SPUtils.get(mContext, "city", "");

            authDt = new ShopOAuthDto(uid, accesstoken, nickname, "", headpic, "");

            authDt.setSex(sex);
            authDt.setProvince(province);
            authDt.setCity(city);

        }


        Map<String, String> map = new TreeMap<>();
        map.put("uid", authDt.getUid());
        map.put("accesstoken", authDt.getAccesstoken());
        map.put("nickname", authDt.getNickname());
        map.put("mobile", authDt.getMobile());
        map.put("headpic", authDt.getHeadpic());
        map.put("code", authDt.getCode());
        map.put("sex", authDt.getSex());
        map.put("province", authDt.getProvince());
        map.put("city", authDt.getCity());
        // Signed with a fixed literal rather than a user phone, and the sign then joins the map
        // that is sent.
        String sign = Signature.signature(map, "13800138000");
        map.put("sign", sign);


        requestType = 1;


        userAPI.oAuthLogin(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<UserLoginResponesDto>(this) {
                    @Override
                    public void onResult(UserLoginResponesDto userLoginResponesDto) {

                        // true makes saveUserData store an empty password for a third-party login.
                        saveUserData(userLoginResponesDto, true);
                    }

                });


        // These run right after subscribing, not on the result, so the fields are saved whatever
        // the server answers and are reused by the next oAuthLogin(null).
        SPUtils.put(mContext, "uid", authDt.getUid());
        SPUtils.put(mContext, "accesstoken", authDt.getAccesstoken());
        SPUtils.put(mContext, "nickname", authDt.getNickname());
        SPUtils.put(mContext, "headpic", authDt.getHeadpic());
        SPUtils.put(mContext, "sex", authDt.getSex());
        SPUtils.put(mContext, "province", authDt.getProvince());
        SPUtils.put(mContext, "city", authDt.getCity());
    }

    @Override
    public void getWeiXinUserInfo(String access_tokenm, String openid) {


        requestType = 2;

        weChatAPI.getWeiXinUserInfo(access_tokenm, openid, "zh_CN")
                .compose(RxSchedulersHelper.io_main())
                .filter(wechatUserInfo -> {

                    // A null profile calls complete twice, first to clear the waiting state and
                    // then with the failure message. The filter drops it, so onResult only ever
                    // receives a profile.
                    if (wechatUserInfo == null) {

                        mCallBack.complete(null);

                        mCallBack.complete(mContext.getString(R.string.get_user_info_fail));
                    }

                    return wechatUserInfo != null;
                })
                .subscribe(new RxSubscriber<WechatUserInfo>(this) {
                    @Override
                    public void onResult(WechatUserInfo wechatUserInfo) {
                        // Same mapping as parserInfo in LoginPresenter: unionid as uid, the access
                        // token argument reused, and empty mobile and code. Sex 1 maps to the male
                        // label, 2 to the female label, anything else to unknown.
                        ShopOAuthDto authDto = new ShopOAuthDto(wechatUserInfo.getUnionid(), access_tokenm, wechatUserInfo.getNickname(), "", wechatUserInfo.getHeadimgurl(), "");

                        if (wechatUserInfo.getSex() == 1) {
                            authDto.setSex("男");
                        } else if (wechatUserInfo.getSex() == 2) {
                            authDto.setSex("女");
                        } else {
                            authDto.setSex("未知");
                        }

                        authDto.setProvince(wechatUserInfo.getProvince());
                        authDto.setCity(wechatUserInfo.getCity());

                        oAuthLogin(authDto);

                    }


                });


    }

    @Override
    public void initAPI() {
        // The WeChat client gets its own base URL, while the UserAPI client is built without one.
        weChatAPI = RetrofitUtils.initRetrofit(WeChatAPI.class, "https://api.weixin.qq.com/sns/");

        userAPI = RetrofitUtils.initRetrofit(UserAPI.class);

    }

    @Override
    public void noData() {

    }
}
