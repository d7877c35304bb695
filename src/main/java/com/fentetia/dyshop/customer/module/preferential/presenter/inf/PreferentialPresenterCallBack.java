/*
 * Receives a presenter's list pages, split into refresh and load-more results, plus whether more
 * pages may follow.
 */
package com.fentetia.dyshop.customer.module.preferential.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

import java.util.List;

public interface PreferentialPresenterCallBack<T> extends BasePresenterCallBack {

    void refreshSuccess(List<T> result);

    void loadMoredSuccess(List<T> result);

    void isLoadMore(boolean isMore);
}
