/*
 * Callback for registration that adds a success notice carrying a message string.
 */
package com.fentetia.dyshop.customer.module.my.login.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

public interface RegisterResponseCallback extends BasePresenterCallBack {
    void registerSuccess(String msg);

}
