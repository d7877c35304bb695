/*
 * Shows one tab of a paged goods list, filtered by a brand id and an in/out type, and opens a
 * detail screen when a row is tapped. onCreateView binds the views, builds the adapter over
 * shopInfos, creates a ShopListPresenter and schedules its first refresh. The presenter then
 * reports back through onRefreshDataed, onLoadMoreDataed, isLoadMore, complete and fial. A swipe
 * restarts from the first page, and reaching the list end asks the presenter for the next page.
 * shopInfos follows the adapter's row order so that a tapped position can be turned into a product
 * id.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.fragment;

import android.annotation.SuppressLint;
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
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.ShopListSuccessResponseDto;
import com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity;
import com.fentetia.dyshop.customer.module.purchase.goods.adapter.QuickPhoneListVercerAdapter;
import com.fentetia.dyshop.customer.module.purchase.goods.presenter.ShopListPresenter;
import com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf.ShopListPresenterCallback;
import com.fentetia.dyshop.customer.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ShopTabFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class ShopTabFragment extends BaseFragment implements ShopListPresenterCallback,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key for the tab title in the arguments bundle; newInstance writes it and onCreate reads it
     * back.
     */
    public static final String TITLE = "title";

    public String mTitle = "Defaut Value";
    @Bind(R.id.srl_shop)
    SwipeRefreshLayout srlShop;
    QuickPhoneListVercerAdapter mAdapter;

    @Bind(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    private ShopListPresenter presenter;
    /**
     * Cleared and refilled on refresh and appended on load more; the click listener indexes it by
     * adapter position.
     */
    private List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> shopInfos;

    /**
     * Passed to the presenter as the server's "type" parameter; onCreate replaces it from the
     * arguments.
     */
    private String type = "in";// in ： 进货   out 出货
    /**
     * Page size used only when isLoadMore reopens paging; the presenter keeps its own pageSize for
     * the request window.
     */
    private int pageSize = 5;
    private String brandid;

    public ShopTabFragment() {
    }

    /**
     * Takes arguments through a constructor, which is why the ValidFragment lint check is
     * suppressed; newInstance also puts them in the arguments bundle with the title.
     */
    public ShopTabFragment(String type, String brandid) {
        this.type = type;
        this.brandid=brandid;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument values override the constructor values, so a fragment rebuilt through the
        // no-argument constructor still gets its type and brand id.
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
            type = getArguments().getString("type");
            brandid = getArguments().getString("brandid");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        // The spinner shows at once and is hidden by complete after its delay.
        srlShop.setRefreshing(true);
        // The presenter is created after initAdapter because its callbacks write into mAdapter and
        // shopInfos.
        presenter = new ShopListPresenter(this, brandid,type);
        // getCache is empty in ShopListPresenter, so the first rows come from the delayed refresh
        // below.
        presenter.getCache();
        // The handler posts to the looper of the thread running onCreateView, so refresh runs
        // there about 300 ms later.
        new Handler().postDelayed(
                () -> {// 延时请求网络
                    presenter.refresh();
                }, 300);
        initEvent();
        return view;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity,GoodsDeialActivity.class);
            // The position maps straight into shopInfos because both lists hold the same rows in
            // the same order.
            intent.putExtra("data_key",shopInfos.get(position).getPid());
            startActivity(intent);
            slideRightIn();
        });
    }


    /**
     * Arguments go both to the constructor and to the bundle; only the bundle copy survives when
     * the system recreates the fragment.
     */
    public static ShopTabFragment newInstance(String title,String type, String brandid) {
        ShopTabFragment tabFragment = new ShopTabFragment(type,brandid);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString("type", type);
        bundle.putString("brandid", brandid);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    private void initAdapter() {
        shopInfos = new ArrayList<ShopListSuccessResponseDto.MsgEntity.HeadEntity>();
        srlShop.setColorSchemeResources(R.color.colorPrimary);
        mAdapter = new QuickPhoneListVercerAdapter(mActivity,shopInfos);
        BasicAdapterHelper.initAdapter(mActivity, mAdapter, mRecyclerView);
        // A load-more request from the adapter reaches onLoadMoreRequested, which asks the
        // presenter for the next window.
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
        srlShop.setOnRefreshListener(this);



    }

    @Override
    public void fial(String msg) {
        L.e(TAG, msg);
        dialogHelper.showWarningDialog("提示", msg);
    }

    @Override
    public void complete(final String completeMsg) {
        // The spinner is hidden 1200 ms later; the catch covers srlShop being null if the views
        // were unbound in the meantime.
        new Handler().postDelayed(() -> {
            try {
                srlShop.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1200);
        // A null message ends the refresh without a toast.
        if (completeMsg != null) {
            showToast(completeMsg);
        }
    }

    @Override
    public void loginOut() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void loginRefresh() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The image memory cache is cleared on every visibility change once the fragment is
        // attached.
        if (mActivity != null) {
            ImageHelper.clearMoneryCache(mActivity.getApplicationContext());
        }
        // When the tab becomes visible after creation, the list jumps back to the top; the catch
        // covers mRecyclerView not being bound yet.
        if (isVisibleToUser && isCreate) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRefreshDataed(List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> refreshData) {
        shopInfos.clear();
        shopInfos.addAll(refreshData);
        mAdapter.setNewData(refreshData);
        // presenter.isLoadMore() still holds the previous response's value here, because the
        // presenter updates it after this callback; the isLoadMore callback that follows sets the
        // real state.
        mAdapter.openLoadMore(20, presenter.isLoadMore());
        try {
            mRecyclerView.scrollToPosition(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMoreDataed(List<ShopListSuccessResponseDto.MsgEntity.HeadEntity> morehDatas) {
        // As in onRefreshDataed, the flag passed here is updated right afterwards by the
        // isLoadMore callback.
        mAdapter.notifyDataChangedAfterLoadMore(morehDatas, presenter.isLoadMore());
        shopInfos.addAll(morehDatas);
    }


    @Override
    public void isLoadMore(boolean isLoadMore) {
        // If the last page was full, paging reopens with pageSize. Otherwise paging stops and a
        // "no more data" footer is appended.
        if (isLoadMore) {
            mAdapter.openLoadMore(pageSize, isLoadMore);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.not_loading,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.addFooterView(view);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        this.presenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The image cache is cleared before unbinding; after unbind, srlShop and mRecyclerView are
        // null, which is why the delayed code elsewhere catches exceptions.
        ImageHelper.clearMoneryCache(mActivity.getApplicationContext());
        ButterKnife.unbind(this);

    }


    @Override
    public void onRefresh() {
        // A swipe gesture restarts paging from the first window.
        presenter.refresh();
    }
}
