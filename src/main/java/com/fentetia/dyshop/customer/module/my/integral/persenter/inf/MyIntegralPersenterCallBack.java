/*
 * Receives the results of the points-list presenters, on top of the base callbacks: the first
 * page, each further page, and whether more pages may be loaded.
 */
package com.fentetia.dyshop.customer.module.my.integral.persenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;
import com.fentetia.dyshop.customer.model.dto.IntegralSuccessDto;

import java.util.List;

public interface MyIntegralPersenterCallBack extends BasePresenterCallBack {
    /*下拉刷新成功*/
    void refreshSuccess(List<IntegralSuccessDto.MsgEntity> list);

    /*上拉加载更多成功*/
    void loadMoreSuccess(List<IntegralSuccessDto.MsgEntity> list);

    /*是否能加载更多，为了适配加载更多显示*/
    void isLoadMore(boolean isLoadMore);

}
