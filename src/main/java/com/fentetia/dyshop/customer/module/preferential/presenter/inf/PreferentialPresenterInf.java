/*
 * Paging commands for a list presenter, added to the response handlers it inherits.
 */
package com.fentetia.dyshop.customer.module.preferential.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface PreferentialPresenterInf extends BaseResponesCallBack {

    void refresh();

    void loadMore();

    boolean isLoadMore();
}
