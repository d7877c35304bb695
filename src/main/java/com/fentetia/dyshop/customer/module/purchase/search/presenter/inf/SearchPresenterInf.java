package com.fentetia.dyshop.customer.module.purchase.search.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

/**
 * Search presenter contract in which refresh and loadMore take the keyword on each call, alongside
 * a hot-search request.
 */
public interface SearchPresenterInf extends BaseResponesCallBack{
    void hotSearch();
    void refresh(String key);
    void loadMore(String key);
    boolean isLoadMore();
}
