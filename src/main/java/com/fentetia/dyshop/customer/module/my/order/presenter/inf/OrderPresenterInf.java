/*
 * Order-list operations: paging through refresh and loadMore, querying whether more pages exist,
 * and verifying an order's IMEI.
 */
package com.fentetia.dyshop.customer.module.my.order.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface OrderPresenterInf extends BaseResponesCallBack {
    public boolean isLoadMore();

    public void loadMore();

    public void refresh();

    void verification(String imei, String orderid);
}
