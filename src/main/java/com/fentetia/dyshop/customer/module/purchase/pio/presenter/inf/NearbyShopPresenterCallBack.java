/*
 * Callback the nearby-shop view implements to receive the list of shop entries after a successful
 * lookup.
 */
package com.fentetia.dyshop.customer.module.purchase.pio.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;

import java.util.List;

public interface NearbyShopPresenterCallBack extends BasePresenterCallBack {

    void   refreshSuccess(List<PioResponseDto.ContentsEntity> list);

}
