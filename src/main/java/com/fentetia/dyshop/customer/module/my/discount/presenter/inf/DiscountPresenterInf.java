/*
 * Declares the refresh, load-more and more-pages calls that a discount presenter adds to the base
 * response callbacks.
 */
package com.fentetia.dyshop.customer.module.my.discount.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface DiscountPresenterInf extends BaseResponesCallBack {

    void refreshData();

    void loadMoreData();

    boolean isLoadMore();


}
