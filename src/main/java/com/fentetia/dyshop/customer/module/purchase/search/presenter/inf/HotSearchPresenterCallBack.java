package com.fentetia.dyshop.customer.module.purchase.search.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

/**
 * Receives the hot-search names, one array element per list entry, in list order.
 */
public interface HotSearchPresenterCallBack extends BasePresenterCallBack {
    void hothSuccess(String[] hostSearch);
}
