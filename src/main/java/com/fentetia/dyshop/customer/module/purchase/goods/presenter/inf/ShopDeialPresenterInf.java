/*
 * Declares the goods-detail presenter's actions, adding refresh, cancel, dialog display and
 * resubmit to the base response callback.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface ShopDeialPresenterInf extends BaseResponesCallBack {

    void refresh();

    void cancle();

    void showDialog();

    void aginCommit();

}
