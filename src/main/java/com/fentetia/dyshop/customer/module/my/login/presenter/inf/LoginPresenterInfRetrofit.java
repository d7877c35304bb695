/*
 * Abstract base for login presenters that declares the same three login operations as abstract
 * methods. Its constructor hands the callback to BasePresenterInf.
 */
package com.fentetia.dyshop.customer.module.my.login.presenter.inf;

import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.ShopOAuthDto;

public abstract class LoginPresenterInfRetrofit extends BasePresenterInf {
    /**
     * These are three distinct protected codes, one named after each abstract operation below,
     * which subclasses can use to tell requests apart.
     */
    protected final int LOGIN = 0;
    protected final int AUTH = 1;
    protected final int INFO = 2;

    public LoginPresenterInfRetrofit(BasePresenterCallBack mCallBack) {
        super(mCallBack);
    }

    public abstract void login(String phone_num, String pass);


    public abstract void oAuthLogin(ShopOAuthDto shopOAuthDto);

    public abstract void getWeiXinUserInfo(String url, String accessToken);

}
