/*
 * Adds the coupon list's results to the base callbacks: the first page after a refresh, each
 * further page, and whether more may follow.
 */
package com.fentetia.dyshop.customer.biz.xutils.inf;

import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;

import java.util.List;

/** The view side of the paged coupon list. */
public interface PresenterResponseCallBack extends BasePresenterCallBack {
    void onRefreshDataed(List<DiscountResponseDto.MsgEntity.DiscountInfo> data);

    void onLoadMoreDataed(List<DiscountResponseDto.MsgEntity.DiscountInfo> data);

    void isLoadMore(boolean isLoadMore);
}
