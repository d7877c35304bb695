package com.fentetia.dyshop.customer.module.purchase.search.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.SerachResultResponseDto;

import java.util.List;

/**
 * View-side receiver for search pages: the first page arrives through refreshSuccess, later pages
 * through loadMoreSuccess, and isLoadMore reports whether another page may be requested.
 */
public interface SearchPresenterCallBack extends BasePresenterCallBack {
    void refreshSuccess(List<SerachResultResponseDto.GoodsInfo> goodsInfoList);

    void loadMoreSuccess(List<SerachResultResponseDto.GoodsInfo> goodsInfoList);

    void isLoadMore(boolean isLoadMore);
}
