package com.fentetia.dyshop.customer.biz.retrofit.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

/**
 * Base of the paged list presenters: a page is the rows from startindex to endindex, pageSize
 * rows long, and only a full page means that more may follow.
 */
public abstract class ListPresenterInf extends BasePresenterInf {
    protected int startindex;
    protected int endindex;
    protected int pageSize = 5;
    protected boolean isLoadMore = true;

    public ListPresenterInf(BasePresenterCallBack callBack) {
        super(callBack);
    }

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void getCache();

    public boolean isLoadMore() {
        return isLoadMore;
    }
}
