/*
 * Settings view callback that adds a single newVersion hook to the base presenter callback.
 */
package com.fentetia.dyshop.customer.module.my.setting.persenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

public interface SettingPersenterCallback extends BasePresenterCallBack {
    void newVersion();
}
