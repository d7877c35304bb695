/*
 * Presenter contract: start a nearby-shop lookup and handle its responses.
 */
package com.fentetia.dyshop.customer.module.purchase.pio.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface NearbyShopPresenterInf extends BaseResponesCallBack {

    void   refreshNearbyShop();

}
