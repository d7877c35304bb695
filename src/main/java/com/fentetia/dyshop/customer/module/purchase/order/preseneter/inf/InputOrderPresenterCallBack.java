package com.fentetia.dyshop.customer.module.purchase.order.preseneter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

/**
 * Reports to the view that the SMS code was sent, and that the order was accepted, along with the
 * server's message.
 */
public interface InputOrderPresenterCallBack extends BasePresenterCallBack{

    void randomSuccess();

    void commitSuccess(String msg);
}
