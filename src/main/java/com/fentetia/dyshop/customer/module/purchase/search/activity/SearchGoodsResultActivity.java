/*
 * Shows the goods that match a search keyword passed in through the launching intent, with
 * pull-to-refresh and paged load-more. onCreate binds the views and builds the adapter at once.
 * Half a second later it turns on the refresh spinner and runs initData, which creates the
 * presenter and asks it to refresh. The presenter answers through the callback methods:
 * refreshSuccess replaces the list, loadMoreSuccess appends a page, isLoadMore opens or closes
 * paging, and complete stops the spinner. goodsInfoList is shared by these callbacks and by the
 * item click handler, which maps a tapped position to that item's pid.
 */
package com.fentetia.dyshop.customer.module.purchase.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.helper.BasicAdapterHelper;
import com.fentetia.dyshop.customer.model.dto.SerachResultResponseDto;
import com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity;
import com.fentetia.dyshop.customer.module.purchase.search.adapter.SearchGoodsLAdapter;
import com.fentetia.dyshop.customer.module.purchase.search.presenter.SearchGoodsPresenter;
import com.fentetia.dyshop.customer.module.purchase.search.presenter.inf.SearchPresenterCallBack;

import java.util.List;

public class SearchGoodsResultActivity extends BaseActivity implements SearchPresenterCallBack, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    @Bind(R.id.tv_search_result_count)
    TextView tvSearchResultCount;
    @Bind(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @Bind(R.id.refresh_good_list)
    SwipeRefreshLayout refreshGoodList;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    /**
     * Created in initAdapter before any data arrives; refreshSuccess later hands it the real list.
     */
    private SearchGoodsLAdapter mAdapter;

    /**
     * Holds the list last passed to refreshSuccess. Item clicks index into it, so positions match
     * the rows only while the adapter shows this same list.
     */
    private List<SerachResultResponseDto.GoodsInfo> goodsInfoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop_result);
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        // The 500 ms delay means presenter and key stay null until this block runs, after onCreate
        // has returned.
        new Handler().postDelayed(() -> {
            refreshGoodList.setRefreshing(true);
            initData();
        }, 500);
        // Runs before the delayed block, so the adapter and the refresh listener exist when the
        // first results arrive.
        initAdapter();
    }

    private SearchGoodsPresenter presenter;
    private String key;
    /**
     * Reads the keyword from the "data_key" extra, shows it in the search box and starts the first
     * load.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null)
            finish();
        key = intent.getStringExtra("data_key");
        etSearchContent.setText(key);
        // The presenter gets this activity as its callback and keeps this keyword for its whole
        // lifetime.
        presenter = new SearchGoodsPresenter(this, key);
        presenter.refresh();
    }

    @Override
    public void loginRefresh() {

    }

    private void initAdapter() {
        refreshGoodList.setColorSchemeResources(R.color.colorPrimary);
        mAdapter = new SearchGoodsLAdapter(mActivity, goodsInfoList);
        mAdapter.setOnLoadMoreListener(this);
        refreshGoodList.setOnRefreshListener(this);
        BasicAdapterHelper.initAdapter(mActivity, mAdapter, rvGoodsList);
        rvGoodsList.setAdapter(mAdapter);
        // The position is used directly as an index into goodsInfoList. The pid is sent on as a
        // string under "data_key" to the goods detail screen.
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            SerachResultResponseDto.GoodsInfo goodsInfo = goodsInfoList.get(position);
            Intent intent = new Intent(mActivity, GoodsDeialActivity.class);
            intent.putExtra("data_key", goodsInfo.getPid() + "");
            startActivity(intent);
        });
    }

    @OnClick(R.id.et_search_content)
    public void onClick() {
        finish();
        slideRightIn();
    }

    @Override
    public void refreshSuccess(List<SerachResultResponseDto.GoodsInfo> goodsInfos) {
        goodsInfoList = goodsInfos;
        mAdapter.setNewData(goodsInfos);
        tvSearchResultCount.setText("搜索结果 " + key + "(" + goodsInfoList.size() + ")");
        // Paging is reset after every refresh from the presenter's flag, with 5 as the adapter's
        // first argument.
        mAdapter.openLoadMore(5, presenter.isLoadMore());
        // An empty result overwrites the count header with a no-results message.
        if (goodsInfos.size() == 0) {
            tvSearchResultCount.setText("没有搜索到相关数据");
        }
    }

    @Override
    public void loadMoreSuccess(List<SerachResultResponseDto.GoodsInfo> goodsInfos) {
        // Assumes refreshSuccess has already set goodsInfoList, the list the adapter shows; the
        // adapter appends the page to it.
        mAdapter.notifyDataChangedAfterLoadMore(goodsInfos, presenter.isLoadMore());
        // Because the page is appended to the same list, the count grows with each page; for
        // example, 10 items plus a page of 10 shows 20.
        tvSearchResultCount.setText("搜索结果 " + key + "(" + goodsInfoList.size() + ")");
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        // true reopens paging. false closes it and appends a footer, inflated from not_loading, to
        // mark the end of the list.
        if (isLoadMore) {
            mAdapter.openLoadMore(5, isLoadMore);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
            // The footer is inflated against the list's parent without being attached, so it takes
            // that parent's layout params while the adapter adds it.
            View notloading = LayoutInflater.from(mActivity).inflate(R.layout.not_loading,
                    (ViewGroup) rvGoodsList.getParent(), false);
            mAdapter.addFooterView(notloading);
        }
    }

    @Override
    public void onRefresh() {
        // Before the delayed initData the presenter does not exist yet; that first load follows.
        if (presenter != null) presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the user scrolls near the end while paging is open.
        presenter.loadMore();
    }

    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    /**
     * Presenter failures appear as a warning dialog; stopping the spinner is left to complete.
     */
    @Override
    public void fial(String fialMsg) {
        dialogHelper.showWarningDialog("提示", fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        // Ends a request: closes any dialog, stops the refresh spinner and shows the presenter's
        // message as a toast.
        dialogHelper.dissMissDialog();
        refreshGoodList.setRefreshing(false);
        showToast(completeMsg);
    }
}
