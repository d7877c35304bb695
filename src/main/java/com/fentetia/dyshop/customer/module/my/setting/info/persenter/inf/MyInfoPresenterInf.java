/*
 * Interface form of the profile info presenter's three actions; because it extends
 * BaseResponesCallBack, an implementation also acts as the response handler for the requests it
 * starts.
 */
package com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;
import com.fentetia.dyshop.customer.model.domain.MyInfo;

public interface MyInfoPresenterInf extends BaseResponesCallBack {
    /**
     * 显示上传选择按钮界面
     */
    void showSelectPicture();

    /**
     * 上传头像
     * @param photoPathHash
     */
    void uploadShopPhoto(String photoPathHash);


    /**
     * 保存信息
     * @param myInfo
     */
    void saveInfo(MyInfo myInfo);
}
