/*
 * Callback for login results that separates an ordinary successful login from a first-time login.
 */
package com.fentetia.dyshop.customer.module.my.login.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

public interface LoginPresenterCallBack extends BasePresenterCallBack {
    void loginSuccess();
    void firstLogin();
}
