/*
 * Declares the paging actions refresh and loadMore and the isLoadMore query on top of
 * BaseResponesCallBack.
 */
package com.fentetia.dyshop.customer.module.my.shop.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface ShopPersenterInf extends BaseResponesCallBack {
    void refresh();
    void loadMore();
    boolean isLoadMore();
}
