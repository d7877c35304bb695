/*
 * Shows one type of coupon in a pull-to-refresh list that loads further pages. The fragment
 * creates a DiscountPresenter for its type and asks it to refresh or load more. The presenter
 * reports back through the callback methods, which put data into the adapter, switch paging on or
 * off, and stop the spinner. Type 0 loads as soon as its view is made; other types set isCreate
 * and load the first time they become visible, after a short delay. The bound view fields become
 * null after onDestroyView, so delayed and late callbacks check them before use.
 */
package com.fentetia.dyshop.customer.module.my.discount.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.biz.xutils.inf.PresenterResponseCallBack;
import com.fentetia.dyshop.customer.global.helper.BasicAdapterHelper;
import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;
import com.fentetia.dyshop.customer.module.my.discount.adapter.DiscountQuiclAdapter;
import com.fentetia.dyshop.customer.module.my.discount.presenter.DiscountPresenter;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragment implements PresenterResponseCallBack, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.rv_dis_list)
    RecyclerView rvDisList;
    @Bind(R.id.refresh_dis_list)
    SwipeRefreshLayout refreshDisList;
    /**
     * The coupon type, restored from the arguments in onCreateView.
     */
    private int mDisType;
    private List<DiscountResponseDto.MsgEntity.DiscountInfo> discountInfos;
    private DiscountQuiclAdapter mAdapter;
    DiscountPresenter presenter;

    public DiscountFragment() {
    }

    /**
     * mDisType also goes into the arguments, so a fragment rebuilt through the no-arg constructor
     * gets it back.
     */
    @SuppressLint("ValidFragment")
    public DiscountFragment(int mDisType) {
        this.mDisType = mDisType;
        Bundle args = new Bundle();
        args.putInt("mDisType", mDisType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by the int constructor, because the no-arg constructor sets
        // none.
        mDisType = getArguments().getInt("mDisType");
        View contentView = inflater.inflate(R.layout.fragment_discount, container, false);
        ButterKnife.bind(this, contentView);
        initAdapter();
        // The presenter takes the type as a string, so 2 becomes "2".
        presenter = new DiscountPresenter(this, String.valueOf(mDisType));
        // isCreate marks a first load that is still owed, and setUserVisibleHint uses it to load
        // only once.
        isCreate = true;
        if (mDisType == 0) {
            refreshDisList.setRefreshing(true);
            presenter.refresh();
            isCreate = false;
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once, on the first visible call after onCreateView has left a load pending.
        if (isVisibleToUser && isCreate) {
            refresh();
            isCreate = false;
        }
    }

    private void refresh() {
        // The load starts 300 ms later, on the looper of the calling thread, unless the view is gone
        // by then.
        new Handler().postDelayed(() -> {
            if (refreshDisList == null) return;
            refreshDisList.setRefreshing(true);
            presenter.refresh();
        }, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvDisList and refreshDisList to null, which the null checks elsewhere rely on.
        ButterKnife.unbind(this);
    }

    private void initAdapter() {
        discountInfos = new ArrayList<>();
        mAdapter = new DiscountQuiclAdapter(mActivity, discountInfos);
        refreshDisList.setColorSchemeResources(R.color.colorPrimary);
        BasicAdapterHelper.initAdapter(mActivity, mAdapter, rvDisList);
        refreshDisList.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        rvDisList.setAdapter(mAdapter);
    }


    @Override
    public void onRefreshDataed(List<DiscountResponseDto.MsgEntity.DiscountInfo> refreshData) {
        // The field is repointed to the list just handed to the adapter, which appends later
        // pages to it.
        discountInfos = refreshData;
        mAdapter.setNewData(discountInfos);
        // 5 is passed as the page size, and load-more is enabled only if the presenter says more
        // pages remain.
        mAdapter.openLoadMore(5, presenter.isLoadMore());
    }

    @Override
    public void onLoadMoreDataed(List<DiscountResponseDto.MsgEntity.DiscountInfo> morehData) {
        // Appends the new page and sets whether further load-more requests are enabled.
        mAdapter.notifyDataChangedAfterLoadMore(morehData, presenter.isLoadMore());
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        if (isLoadMore) {
            mAdapter.openLoadMore(5, isLoadMore);
        } else if (rvDisList != null) {
            // No more pages: load-more is closed and a not_loading footer is added, while the view
            // exists.
            mAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
            View footerView = LayoutInflater.from(mActivity).inflate(R.layout.not_loading, (ViewGroup) rvDisList.getParent(), false);
            mAdapter.addFooterView(footerView);
        }
    }

    @Override
    public void fial(String msg) {
        // The title "提示" means notice, and the message text comes from the presenter.
        dialogHelper.showWarningDialog("提示", msg);
    }

    @Override
    public void complete(String completeMsg) {
        dialogHelper.dissMissDialog();
        // Stops the spinner after both swipe and delayed refreshes, as long as the view still
        // exists.
        if (refreshDisList != null) refreshDisList.setRefreshing(false);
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
        // The swipe gesture already shows the spinner, so the presenter is called with no delay.
        presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list is scrolled to its end while load-more is enabled.
        presenter.loadMore();
    }
}
