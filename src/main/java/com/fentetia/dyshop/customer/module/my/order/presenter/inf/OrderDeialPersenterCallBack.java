/*
 * Receives order-detail outcomes: cancelOrderSuccess after a successful cancel, and
 * getShopInfoSuccess with non-null shop details.
 */
package com.fentetia.dyshop.customer.module.my.order.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.ShopInfoResponseDto;

public interface OrderDeialPersenterCallBack extends BasePresenterCallBack {
    void cancelOrderSuccess();

    void getShopInfoSuccess(ShopInfoResponseDto.ShopInfo shopInfo);

}
