/*
 * Runs phone-and-password login and WeChat-based login over xUtils requests, then stores the
 * signed-in session. Each request method records its kind in requestType and posts through
 * RequestUtils with this presenter as listener. success then routes the raw response text to the
 * parser for that kind. The WeChat flow is a chain: getWeiXinUserInfo fetches the profile,
 * parserInfo turns it into a ShopOAuthDto and calls oAuthLogin, and parserAuth either reports a
 * first login or reuses parserLogin. Every parser first clears the view's waiting state with
 * complete(null).
 */
package com.fentetia.dyshop.customer.module.my.login.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.model.dto.ShopOAuthDto;
import com.fentetia.dyshop.customer.model.dto.UserLoginResponesDto;
import com.fentetia.dyshop.customer.model.dto.WechatUserInfo;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.LoginPresenterCallBack;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.LoginPresenterInf;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.SPUtils;

import java.util.Map;
import java.util.TreeMap;

import org.xutils.http.RequestParams;

public class LoginPresenter implements LoginPresenterInf {

    /**
     * The request kinds held in requestType, which success compares against to pick a parser.
     */
    private final int LOGIN = 0;
    private final int AUTH = 1;
    private final int INFO = 2;
    private Gson mGson;
    /**
     * Encrypted password from the last login call; parserLogin stores it as the remembered
     * password only on the non-OAuth path.
     */
    private String password;
    private LoginPresenterCallBack callBack;
    private Context mContext;
    /**
     * Each request method overwrites this before sending, so a response is always parsed as the
     * kind of the most recent call. Only one request can be told apart at a time.
     */
    private int requestType;
    /**
     * Access token passed to getWeiXinUserInfo. It is kept here because parserInfo receives only
     * the response text and needs the token for the ShopOAuthDto.
     */
    String token = "";

    public LoginPresenter(LoginPresenterCallBack ui, Context context) {
        callBack = ui;
        this.mContext = context;
        mGson = new Gson();
    }

    @Override
    public void login(String userName, String pass) {

        password = SecureHelper.Encrypt(pass);

        requestType = LOGIN;

        // This sorted map (mobile, password) is used only to compute the sign. The request body is
        // built separately in params, with the same values plus the sign.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", userName);
        map.put("password", SecureHelper.Encrypt(pass));

        String sign = Signature.signature(map, userName);

        RequestParams params = new RequestParams("https://api.shop.example/api/User");

        params.addBodyParameter("mobile", userName);
        params.addBodyParameter("password", SecureHelper.Encrypt(pass));
        params.addBodyParameter("sign", sign);

        RequestUtils.post(params, this);

    }

    @Override
    public void oAuthLogin(ShopOAuthDto authDt) {

        // A null argument means reuse the account saved by an earlier oAuthLogin. Each field is
        // read back from preferences, with "" defaults and the unknown-sex label as the default
        // for sex. Mobile and code are always "" on this path.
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
        // The second argument here is a fixed literal, not the user's phone as in login.
        String sign = Signature.signature(map, "13800138000");

        // Set before posting, so the response goes to parserAuth even when this call is made from
        // parserInfo while an INFO response is being handled.
        requestType = AUTH;
        RequestParams params = new RequestParams("https://api.shop.example/api/DYShopOAuth2");
        params.addBodyParameter("uid", authDt.getUid());
        params.addBodyParameter("accesstoken", authDt.getAccesstoken());
        params.addBodyParameter("nickname", authDt.getNickname());
        params.addBodyParameter("mobile", authDt.getMobile());
        params.addBodyParameter("headpic", authDt.getHeadpic());
        params.addBodyParameter("code", authDt.getCode());
        params.addBodyParameter("sex", authDt.getSex());
        params.addBodyParameter("province", authDt.getProvince());
        params.addBodyParameter("city", authDt.getCity());
        params.addBodyParameter("sign", sign);

        RequestUtils.post(params, this);

        // These writes run right after the request is posted, not on its result. The next
        // oAuthLogin(null) therefore reuses this account whatever the server answers.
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
        token = access_tokenm;
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_tokenm + "&openid=" + openid + "&lang=zh_CN";

        RequestParams params = new RequestParams(url);

        requestType = INFO;

        RequestUtils.get(params, this);

    }

    @Override
    public void success(String result) {

        // These are independent ifs and their order matters. parserInfo calls oAuthLogin, which
        // sets requestType to AUTH. If the INFO check came first, the AUTH check would then also
        // run parserAuth on the same WeChat profile response.
        if (requestType == AUTH) {
            parserAuth(result);
        }

        if (requestType == LOGIN) {
            parserLogin(result, false);
        }

        if (requestType == INFO) {
            parserInfo(result);
        }
    }

    private void parserInfo(String result) {

        // complete(null) runs before parsing, so on a failure the view receives complete twice,
        // the second time with the error message.
        callBack.complete(null);

        try {
            WechatUserInfo wechatUserInfo = mGson.fromJson(result, WechatUserInfo.class);


            if (wechatUserInfo != null) {

                // The unionid becomes the account uid and the saved token becomes the access
                // token. Mobile and code are empty for WeChat sign-in.
                ShopOAuthDto authDto = new ShopOAuthDto(wechatUserInfo.getUnionid(), token, wechatUserInfo.getNickname(), "", wechatUserInfo.getHeadimgurl(), "");

                // WeChat sex code 1 maps to the male label and 2 to the female label; any other
                // value, including 0, maps to unknown.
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

            } else {

                callBack.complete(mContext.getString(R.string.get_user_info_fail));

            }

        } catch (Exception e) {
            // Catches Gson parse errors and anything thrown inside oAuthLogin, and reports both
            // with the same message.
            callBack.complete(mContext.getString(R.string.get_user_info_fail));
        }

    }

    private void parserAuth(String result) {

        callBack.complete(null);
        L.e(result);
        //第一次登录
        if (result.contains("第一次登录")) {

            callBack.firstLogin();


        } else {


            parserLogin(result, true);

        }


    }

    private void parserLogin(String result, boolean isAUTH) {

        callBack.complete(null);

        // Failure is detected by substring on the raw JSON, so only the exact form "retvalue":"-1"
        // matches. For example {"retvalue":"-1","msg":"x"} calls fial("x"), while {"retvalue":
        // "-1"} with a space falls through to the next checks.
        if (result.contains("retvalue\":\"-1\"")) {

            GlobalDto globalDto = mGson.fromJson(result, GlobalDto.class);

            callBack.fial(globalDto.getMsg());

        } else {

            if (result.contains("用户不存在")) {
                callBack.fial("用户不存在");

            } else {
                UserLoginResponesDto userLoginResponesDto = mGson.fromJson(result, UserLoginResponesDto.class);

                UserLoginResponesDto.UserInfo userInfo = userLoginResponesDto.getMsg();

                // If the response carries no user info, nothing is stored and no callback fires
                // beyond the earlier complete(null).
                if (userInfo != null) {

                    // Both the key and the value go through SecureHelper.Encrypt, so readers must
                    // look the entry up under the encrypted key name.
                    SPUtils.put(mContext, SecureHelper.Encrypt("login_result"), SecureHelper.Encrypt(result));

                    String token = userLoginResponesDto.getToken();
                    AppManager.getmAppManager().setToken(token);


                    AppManager.getmAppManager().setUserInfo(userInfo);

                    SPUtils.put(mContext, SecureHelper.Encrypt("user_name"), SecureHelper.Encrypt(userInfo.getMobile()));
                    if (isAUTH) {
                        // OAuth logins store an empty password, so a remembered password exists
                        // only after a phone-and-password login.
                        SPUtils.put(mContext, SecureHelper.Encrypt("pass_word"), "");
                    } else {
                        SPUtils.put(mContext, SecureHelper.Encrypt("pass_word"), password);
                    }

                    // Stored under a plain key, unlike the encrypted keys above.
                    SPUtils.put(mContext, "is_login", true);

                    callBack.loginSuccess();
                }
            }
        }


    }

    /**
     * These overrides of LoginPresenterInf each clear the waiting state before passing the event
     * on to the view.
     */
    @Override
    public void fial(String msg) {

        callBack.complete(null);

        callBack.fial(msg);
    }

    @Override
    public void loginOut() {

        callBack.complete(null);

        callBack.loginOut();
    }

    @Override
    public void lodingFish() {
        callBack.complete(null);
    }


}
