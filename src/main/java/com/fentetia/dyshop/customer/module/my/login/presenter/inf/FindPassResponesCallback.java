/*
 * Callback that a password-reset presenter reports to, adding a success notice that carries a
 * string.
 */
package com.fentetia.dyshop.customer.module.my.login.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

public interface FindPassResponesCallback extends BasePresenterCallBack {
    void resetPassSuccess(String string);
}
