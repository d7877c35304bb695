/*
 * Receives ShopPersenter's results: refreshSuccess gets the first page (an empty list when a
 * refresh finds nothing), loadMoreSuccess gets later pages, and isLoadMore reports whether paging
 * should continue.
 */
package com.fentetia.dyshop.customer.module.my.shop.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.ShopInfoDto;

import java.util.List;

public interface ShopPersenterCallBack extends BasePresenterCallBack{
    void refreshSuccess(List<ShopInfoDto.MsgEntity> list);
    void loadMoreSuccess(List<ShopInfoDto.MsgEntity> list);
    void isLoadMore(boolean isLoadMore);
}
