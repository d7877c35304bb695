/*
 * Coupon picker: a DiscountPresenter created for type "1" fetches discounts, and its callbacks
 * fill a quick adapter that supports pull-to-refresh and paged loading. Tapping an item asks for
 * confirmation and, if accepted, returns the chosen discount to the caller as a RESULT_OK intent
 * under "data_key". onCreate has to bind the views and build the adapter before initEvent(), which
 * registers a listener on that adapter, and before the first refresh.
 */
package com.fentetia.dyshop.customer.module.purchase.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.biz.xutils.inf.PresenterResponseCallBack;
import com.fentetia.dyshop.customer.global.helper.BasicAdapterHelper;
import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;
import com.fentetia.dyshop.customer.module.my.discount.adapter.DiscountQuiclAdapter;
import com.fentetia.dyshop.customer.module.my.discount.presenter.DiscountPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectDiscountActivity extends BaseActivity implements PresenterResponseCallBack, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    DiscountPresenter presenter ;
    @Bind(R.id.rv_dis_list)
    RecyclerView rvDisList;
    @Bind(R.id.refresh_dis_list)
    SwipeRefreshLayout refreshDisList;

    private DiscountQuiclAdapter mAdapter;
    private int mDisType = 1;
    /**
     * Replaced by each refreshed list, so item clicks index into the most recent refresh result.
     */
    private List<DiscountResponseDto.MsgEntity.DiscountInfo> discountInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_discount);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        ButterKnife.bind(this);
        presenter = new DiscountPresenter(this, String.valueOf(mDisType));
        initAdapter();
        initEvent();
        refresh();
    }

    private void initEvent() {
        // Ask for confirmation, then return the chosen discount to the caller
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            final DiscountResponseDto.MsgEntity.DiscountInfo discountInfo = discountInfos.get(position);
            dialogHelper.showMessageDialog("是否选择：" + discountInfo.getMoney() + "优惠券");
            dialogHelper.messageDialog.setCancelText("取消");
            dialogHelper.messageDialog.setConfirmText("选择");
            // The captured discountInfo is the item that was tapped, even if the list is refreshed
            // while the dialog is open.
            dialogHelper.messageDialog.setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("data_key",discountInfo);
                setResult(RESULT_OK,intent);
                finish();
                slideLeftOut();
            });
        });
    }


    private void refresh() {
        // The request starts 300 ms later on a handler bound to the calling thread's looper. The
        // spinner is switched on inside that task, so it appears together with the request.
        new Handler().postDelayed(() -> {
            refreshDisList.setRefreshing(true);
            presenter.refresh();
        }, 300);
    }

    private void initAdapter() {
        discountInfos = new ArrayList<>();
        mAdapter = new DiscountQuiclAdapter(mActivity,discountInfos);
        refreshDisList.setColorSchemeResources(R.color.colorPrimary);
        BasicAdapterHelper.initAdapter(mActivity,mAdapter,rvDisList);
        refreshDisList.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        rvDisList.setAdapter(mAdapter);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRefreshDataed(List<DiscountResponseDto.MsgEntity.DiscountInfo> refreshData) {
        discountInfos =refreshData;
        mAdapter.setNewData(refreshData);
        // Load-more is enabled, with a page size of 5, only when the presenter reports that
        // further pages exist.
        mAdapter.openLoadMore(5, presenter.isLoadMore());
    }

    @Override
    public void onLoadMoreDataed(List<DiscountResponseDto.MsgEntity.DiscountInfo> morehData) {
        // Appends the next page, then keeps or ends paging according to the presenter's flag.
        mAdapter.notifyDataChangedAfterLoadMore(morehData,presenter.isLoadMore());
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        // When no pages remain, paging is closed and a "not loading" footer is added. The footer
        // is inflated against the list's parent only for its layout parameters and is not attached
        // there.
        if (isLoadMore)
            mAdapter.openLoadMore(5, isLoadMore);
        else {
            mAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
            View footerView = LayoutInflater.from(mActivity).inflate(R.layout.not_loading, (ViewGroup)rvDisList.getParent(), false);
            mAdapter.addFooterView(footerView);
        }
    }

    @Override
    public void fial(String msg) {
        dialogHelper.showWarningDialog("提示",msg);
    }

    @Override
    public void complete(String completeMsg) {
        // Stops the refresh spinner whether it was started by refresh() or by a swipe.
        dialogHelper.dissMissDialog();
        refreshDisList.setRefreshing(false);
        showToast(completeMsg);
    }

    @Override
    public void loginOut() {
        handlerLoginOut();

    }

    @Override
    public void loginRefresh() {
        // Reloads through the delayed path, which also shows the spinner.
        refresh();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so the presenter is called at once, without
        // the delay.
        presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }
}
