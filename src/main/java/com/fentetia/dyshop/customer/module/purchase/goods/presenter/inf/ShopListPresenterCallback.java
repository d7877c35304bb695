/*
 * Declares the callbacks a shop-list presenter uses to deliver freshly refreshed rows and appended
 * load-more rows, and to report whether more pages can be loaded.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;

import java.util.List;

public interface ShopListPresenterCallback extends BasePresenterCallBack {
    void onRefreshDataed(List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> responseDtoList);

    void onLoadMoreDataed(List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> responseDtoList);

    void isLoadMore(boolean isLoadMore);
}
