/*
 * Abstract presenter for the profile info screen that passes its callback to BasePresenterInf and
 * leaves subclasses to implement three actions: opening the picture chooser, uploading an avatar
 * by path, and saving a MyInfo.
 */
package com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf;

import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.domain.MyInfo;

public abstract class InfoPresenterInf extends BasePresenterInf {

	public InfoPresenterInf(BasePresenterCallBack mCallBack) {
		super(mCallBack);
	}

	/**
	 * 显示上传选择按钮界面
	 */
	public abstract  void showSelectPicture();
	
	/**
	 * 上传头像
	 * @param photoPathHash
	 */
	public abstract void uploadShopPhoto(String photoPathHash);
	
	
	/**
	 * 保存信息
	 * @param myInfo
	 */
	public abstract void saveInfo(MyInfo myInfo);
}
