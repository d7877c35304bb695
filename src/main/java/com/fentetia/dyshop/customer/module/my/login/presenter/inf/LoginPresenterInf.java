/*
 * Declares the login presenter operations: phone-and-password login, OAuth login from a DTO, and
 * fetching WeiXin user info from a URL with an access token.
 */
package com.fentetia.dyshop.customer.module.my.login.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;
import com.fentetia.dyshop.customer.model.dto.ShopOAuthDto;

/*
登录的接口
 */
public interface LoginPresenterInf extends BaseResponesCallBack {
    void login(String phone_num, String pass);

    void oAuthLogin(ShopOAuthDto shopOAuthDto);

    void getWeiXinUserInfo(String url,String accessToken);

}
