/*
 * Settings presenter contract for checking the version and logging out, which also inherits the
 * base response callbacks.
 */
package com.fentetia.dyshop.customer.module.my.setting.persenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface SettingPersenterInf extends BaseResponesCallBack {
    void checkVersion();//检查版本

    void commitLoginOut();//提交登出

}
