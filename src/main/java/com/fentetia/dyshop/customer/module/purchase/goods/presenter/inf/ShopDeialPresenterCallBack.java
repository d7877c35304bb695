/*
 * Declares the callbacks a goods-detail presenter uses to hand a list of strings with a selection,
 * a refresh result and a parent name to its view.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

import java.util.List;

public interface ShopDeialPresenterCallBack extends BasePresenterCallBack {
    void changeData(List<String> datas, String select3D);

    void refreshSuccess(String ulr, String updateTime);

    void parentName(String name);
}
