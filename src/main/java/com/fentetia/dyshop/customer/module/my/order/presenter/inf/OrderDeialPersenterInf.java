/*
 * Abstract order-detail presenter that adds cancelling an order and fetching shop details to the
 * base presenter, taking the shared base callback type.
 */
package com.fentetia.dyshop.customer.module.my.order.presenter.inf;

import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

public abstract class OrderDeialPersenterInf extends BasePresenterInf {
    public OrderDeialPersenterInf(BasePresenterCallBack mCallBack) {
        super(mCallBack);
    }


    public abstract void cancelOrder(String oid);


    public abstract void getShopInfo(String shopId);

}
