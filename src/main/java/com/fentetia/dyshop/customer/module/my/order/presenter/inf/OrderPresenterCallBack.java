/*
 * Receives order-list results: refreshSuccess replaces the list, loadMoreSuccess appends a page,
 * isLoadMore toggles paging, and verificationSuccess confirms an IMEI check.
 */
package com.fentetia.dyshop.customer.module.my.order.presenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.OrderListResponseDto;

import java.util.List;

public interface OrderPresenterCallBack extends BasePresenterCallBack {
    void refreshSuccess(List<OrderListResponseDto.MsgEntity> data);

    void loadMoreSuccess(List<OrderListResponseDto.MsgEntity> data);

    void isLoadMore(boolean isLoadMore);

    void verificationSuccess();
}
