/*
 * Shows one order type as a swipe-refreshable, paged list. The actual loading is done by
 * OrderListPresenter, which reports back through the OrderPresenterCallBack methods. onCreateView
 * reads the type, binds the views and builds the presenter and adapter, in that order. The first
 * load runs once, when the page is first visible after creation, through a delayed refresh. A
 * refresh replaces the list and load-more appends to it. When the presenter says there are no more
 * pages, a footer is added. Verifying an IMEI, or returning from the detail screen with RESULT_OK,
 * reloads the list.
 */
package com.fentetia.dyshop.customer.module.my.order.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.fentetia.dyshop.customer.global.helper.BasicAdapterHelper;
import com.fentetia.dyshop.customer.model.dto.OrderListResponseDto;
import com.fentetia.dyshop.customer.module.my.order.activity.OrderDeialActivity;
import com.fentetia.dyshop.customer.module.my.order.adapter.QuickOrderListAdapter;
import com.fentetia.dyshop.customer.module.my.order.presenter.OrderListPresenter;
import com.fentetia.dyshop.customer.module.my.order.presenter.inf.OrderPresenterCallBack;
import com.fentetia.dyshop.customer.module.web.LoadWebHtmlActivity;
import com.fentetia.dyshop.customer.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because orderType is passed through a constructor with arguments;
 * it also goes into the arguments, which a fragment re-created by Android gets back.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment implements OrderPresenterCallBack, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @Bind(R.id.refresh_order_list)
    SwipeRefreshLayout refreshOrderList;

    /**
     * Replaced in onCreateView by the value stored in the arguments.
     */
    private int orderType = -1;

    private View contentView;
    private OrderListPresenter presenter;
    /**
     * Replaced by the presenter's list on each refresh, so item clicks index the rows currently
     * shown.
     */
    private List<OrderListResponseDto.MsgEntity> mOrders;
    private QuickOrderListAdapter mAdapter;
    /**
     * Passed to openLoadMore as the page size on each refresh and reopen.
     */
    private final int pageSize = 5;
    /**
     * Request code of the order detail. 100 is the login screen's, which BaseFragment answers.
     */
    private final int ORDER_DEIAL = 101;

    public OrderListFragment() {
    }

    public OrderListFragment(int orderType) {
        this.orderType = orderType;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments, not the field, so a fragment re-created by Android gets its
        // type back.
        orderType = getArguments().getInt("orderType");
        contentView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, contentView);
        presenter = new OrderListPresenter(this, String.valueOf(orderType));
        initAdapter();
        initEvent();
        // The pager shows the first page before the page is created, so it is loaded here.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return contentView;
    }

    /**
     * The list must exist before the adapter, which is built over it; load-more and
     * pull-to-refresh both route back to this fragment.
     */
    private void initAdapter() {
        mOrders = new ArrayList<>();
        refreshOrderList.setColorSchemeResources(R.color.colorPrimary);
        mAdapter = new QuickOrderListAdapter(mActivity, mOrders);
        BasicAdapterHelper.initAdapter(mActivity, mAdapter, rvOrderList);
        rvOrderList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        refreshOrderList.setOnRefreshListener(this);
    }

    private void initEvent() {
        mAdapter.setOnVerificationClickListener((editText,msgEntity)->{
            String imei = editText.getText().toString();
            if (StringUtil.isEmpty(imei)) {
                // Input errors go through complete, which also stops the spinner and closes any
                // dialog.
                complete("输入IMEI不能为空");
            } else if (imei.length() != 15) {
                complete("请输入正确的IMEI");
            } else {
                // The dialog stays open until complete dismisses it.
                dialogHelper.initLodingDialog("正在验证IMEI...", false);
                presenter.verification(imei,""+msgEntity.getOid());
            }
        });
        mAdapter.setOnRecyclerViewItemChildClickListener((BaseQuickAdapter adapter, View view, int position)->{
            Intent serverIntent;
            switch (view.getId()) {
                case R.id.ll_order_deial:
                    OrderListResponseDto.MsgEntity msgEntity = mOrders.get(position);
                    serverIntent = new Intent(mActivity, OrderDeialActivity.class);
                    serverIntent.putExtra("data_key", msgEntity);
                    // ORDER_DEIAL must match the check in onActivityResult. RESULT_OK there
                    // reloads the list.
                    startActivityForResult(serverIntent, ORDER_DEIAL);
                    slideRightIn();
                    break;
                case R.id.tv_bao:
                    serverIntent = new Intent(mActivity, LoadWebHtmlActivity.class);
                    // Started from the activity with no request code, so nothing comes back to
                    // onActivityResult.
                    serverIntent.putExtra("data_key", LoadWebHtmlActivity.EXPERIENCE);
                    mActivity.startActivity(serverIntent);
                    slideRightIn();
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the super call.
        if (requestCode == ORDER_DEIAL) {
            if (Activity.RESULT_OK == resultCode) {
                resumeRefresh();
            }
        }
    }
    private  void  resumeRefresh(){
        // The reload starts 300 ms later, and the spinner is turned on in the same callback, unless
        // the view is gone by then.
        new Handler().postDelayed(() -> {
            if (refreshOrderList == null) return;
            presenter.refresh();
            refreshOrderList.setRefreshing(true);
        }, 300);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once per creation: clearing isCreate stops later page swipes from reloading.
        if (isVisibleToUser&&isCreate) {
            resumeRefresh();
            isCreate=false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views makes refreshOrderList and rvOrderList null, which the later
        // callbacks check.
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshSuccess(List<OrderListResponseDto.MsgEntity> orders) {
        // The presenter's list becomes the backing list for both the adapter and click lookups.
        mOrders = orders;
        mAdapter.setNewData(orders);
        mAdapter.openLoadMore(pageSize, presenter.isLoadMore());
    }

    @Override
    public void loadMoreSuccess(List<OrderListResponseDto.MsgEntity> orders) {
        // Appends the page and passes on whether further pages exist.
        mAdapter.notifyDataChangedAfterLoadMore(orders, presenter.isLoadMore());
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        // True reopens paging. False closes it and adds a footer, but only while the view still
        // exists.
        if (isLoadMore) {
            mAdapter.openLoadMore(pageSize, isLoadMore);
        } else if (rvOrderList != null) {
            mAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
            // Inflating against the RecyclerView's parent gives the footer its layout params
            // without attaching it. A reply after the view is gone has no parent to use.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.not_loading, (ViewGroup) rvOrderList.getParent(), false);
            mAdapter.addFooterView(view);
        }
    }

    @Override
    public void verificationSuccess() {
        // A successful verification reloads the list so the order's new state is shown.
        refreshOrderList.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    @Override
    public void fial(String fialMsg) {
        // Failures show a warning dialog.
        showWarningDialog(fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        // Used for both presenter results and local input errors. It always stops the spinner, while
        // the view exists, and closes the loading dialog.
        if (refreshOrderList != null) refreshOrderList.setRefreshing(false);
        dialogHelper.dissMissDialog();
        showToast(completeMsg);
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging is driven by the adapter when the list nears its end.
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        refreshOrderList.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void loginRefresh() {
        // After a login the list is reloaded with the same delay as the first load.
        resumeRefresh();
    }
}
