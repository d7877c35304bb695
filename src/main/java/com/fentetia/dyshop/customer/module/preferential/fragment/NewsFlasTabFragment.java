/*
 * Shows one category of shop-list entries in a swipe-to-refresh list that pages in blocks of five.
 * NewsFlashPresenter is built with the category and this fragment as its callback; it fetches
 * pages and reports back. refreshSuccess replaces the list, loadMoredSuccess appends to it,
 * isLoadMore opens or closes paging, and complete stops the spinner. The swipe gesture and the
 * adapter's end-of-list trigger start refresh and loadMore. Tapping a row opens the goods detail
 * screen for that row's pid.
 */
package com.fentetia.dyshop.customer.module.preferential.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;
import com.fentetia.dyshop.customer.module.preferential.adapter.NewsFlashAdapter;
import com.fentetia.dyshop.customer.module.preferential.presenter.NewsFlashPresenter;
import com.fentetia.dyshop.customer.module.preferential.presenter.inf.PreferentialPresenterCallBack;
import com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The category arrives through a constructor argument, hence the lint suppression; it also goes
 * into the arguments, which a fragment re-created by Android gets back.
 */
@SuppressLint("ValidFragment")
public class NewsFlasTabFragment extends BaseFragment implements PreferentialPresenterCallBack<ShopListSuccessResponseDto.MsgEntity.HeadEntity>,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {


    private View contentView;
    @Bind(R.id.rv_news_flash)
    RecyclerView rvNewsFlash;
    @Bind(R.id.srl_news_flash)
    SwipeRefreshLayout srlNewsFlash;
    private NewsFlashAdapter mAdapter;
    private View fotterView;
    private View emptyView;
    private String type;
    /**
     * The adapter and the click listener share this list. refreshSuccess reassigns it, so clicks
     * index the most recently refreshed list.
     */
    List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> data;
    NewsFlashPresenter presenter;

    public NewsFlasTabFragment() {
    }

    public NewsFlasTabFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getString("type");
        contentView = inflater.inflate(R.layout.fragment_news_flas_tab, container, false);
        ButterKnife.bind(this, contentView);
        initAdapter();
        // The presenter needs type and mActivity, so it is built only after the arguments are
        // read. It then fetches the first page, and the spinner stays on until complete.
        presenter = new NewsFlashPresenter(type, mActivity, this);
        presenter.refresh();
        srlNewsFlash.setRefreshing(true);
        return contentView;
    }


    private void initAdapter() {
        LinearLayoutManager lManager = new LinearLayoutManager(mActivity);
        lManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsFlash.setLayoutManager(lManager);
        // Both views are inflated with the list's parent for layout parameters but are not
        // attached. The adapter shows emptyView while there are no rows, and fotterView is added
        // only when paging ends.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, (ViewGroup) rvNewsFlash.getParent(), false);
        fotterView = LayoutInflater.from(mActivity).inflate(R.layout.not_loading, (ViewGroup) rvNewsFlash.getParent(), false);
        data = new ArrayList<>();
        mAdapter = new NewsFlashAdapter(mActivity, data);
        mAdapter.openLoadMore(5, true);//默认一页有5条数据
        mAdapter.setEmptyView(emptyView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnLoadMoreListener(this);
        srlNewsFlash.setColorSchemeResources(R.color.colorPrimary);
        srlNewsFlash.setOnRefreshListener(this);
        rvNewsFlash.setAdapter(mAdapter);
        //条目点击事件
        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            Intent toShopDeatil = new Intent(mActivity, GoodsDeialActivity.class);
            // The row's pid is passed to the goods detail screen under the data_key extra.
            toShopDeatil.putExtra("data_key", data.get(i).getPid());
            startActivity(toShopDeatil);
            slideRightIn();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Data loads when the page first becomes visible while isCreate is still set. The flag is
        // then cleared so later visits do not reload.
        if (isVisibleToUser && isCreate) {
            presenter.refresh();//开始获取数据
            isCreate = false;
        }
        // Leaving the page frees the image memory cache. mActivity is checked because its
        // application context is needed.
        if (!isVisibleToUser && mActivity != null) {
            ImageHelper.clearMoneryCache(mActivity.getApplicationContext());
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void loginRefresh() {
        srlNewsFlash.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void refreshSuccess(List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> headEntityList) {
        // The new first page replaces both the field and the adapter's rows. Paging is then
        // reopened at five rows only if the presenter reports more to load.
        data = headEntityList;
        mAdapter.setNewData(data);
        mAdapter.openLoadMore(5, presenter.isLoadMore());
    }

    @Override
    public void loadMoredSuccess(List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> headEntityList) {
        // This appends the page, and the second argument keeps or stops further load-more
        // requests.
        mAdapter.notifyDataChangedAfterLoadMore(headEntityList, presenter.isLoadMore());
    }

    @Override
    public void isLoadMore(boolean state) {
        // true reopens paging at five rows per page. false ends paging and puts the footer view
        // below the last row.
        if (state) {
            mAdapter.openLoadMore(5, true);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(false);
            mAdapter.addFooterView(fotterView);
        }
    }


    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    @Override
    public void fial(String fialMsg) {
        // Failures appear as a warning dialog titled with the tip string.
        dialogHelper.showWarningDialog(getString(R.string.tip), fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        // complete() ends every request, so the spinner is reset here rather than in the success
        // callbacks, while the view exists.
        if (srlNewsFlash != null) srlNewsFlash.setRefreshing(false);
        dialogHelper.dissMissDialog();
        showToast(completeMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why complete checks srlNewsFlash for null.
        ButterKnife.unbind(this);
        if (mActivity != null) {
            ImageHelper.clearMoneryCache(mActivity.getApplicationContext());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the user scrolls to the end while paging is open.
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // A swipe already leaves the layout showing its spinner, so only the request is started.
        presenter.refresh();
    }
}
