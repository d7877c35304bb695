/*
 * Operations a points-list view calls to reload, page forward and ask whether paging is still
 * possible.
 */
package com.fentetia.dyshop.customer.module.my.integral.persenter.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;

public interface MyIntegralPersenterInf extends BaseResponesCallBack {
    /**
     * 下拉刷新
     */
    void refresh();

    /**
     * 加载更多
     */
    void loadMore();

    /**
     * 是否能加载更多，为了适配加载更多显示
     */
    boolean isLoadMore();
}
