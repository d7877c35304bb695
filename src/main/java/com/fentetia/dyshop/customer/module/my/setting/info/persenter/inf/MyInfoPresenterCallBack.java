/*
 * Callbacks a profile info presenter uses to report upload success, save success and dialog
 * messages.
 */
package com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

public interface MyInfoPresenterCallBack extends BasePresenterCallBack {
	void updatePhotoSuccess();
	void saveSunccess(); 
    void showDialog(String msg);
}
