/*
 * Declares the shop-list presenter's actions: refresh, paged loading with a check for more pages,
 * and reading cached data.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface ShopListPresenterInf extends BaseResponesCallBack {

    void refresh();

    boolean isLoadMore();

    void loadMore();

    void getCache();

}
