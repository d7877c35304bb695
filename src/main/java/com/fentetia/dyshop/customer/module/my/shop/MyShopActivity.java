/*
 * Shows a paged, pull-to-refresh list of shops and starts map navigation to a chosen one. onCreate
 * starts CodeService, creates the presenter with this activity as its callback, and wires the
 * views before the first refresh. initView must run before initAdapter, because initAdapter reads
 * both view fields. The presenter reports back through refreshSuccess, loadMoreSuccess,
 * isLoadMore, complete and fial. shopInfos holds the list last given by refreshSuccess, and item
 * clicks read it by position. The swipe gesture and the adapter's load-more trigger both call the
 * presenter directly.
 */
package com.fentetia.dyshop.customer.module.my.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.helper.BaiduMapNavigationHelper;
import com.fentetia.dyshop.customer.global.helper.BasicAdapterHelper;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.model.dto.ShopInfoDto;
import com.fentetia.dyshop.customer.module.my.shop.adapter.MyShopListQuickAdapter;
import com.fentetia.dyshop.customer.module.my.shop.presenter.ShopPersenter;
import com.fentetia.dyshop.customer.module.my.shop.presenter.inf.ShopPersenterCallBack;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.T;

import java.util.List;

public class MyShopActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,ShopPersenterCallBack {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyShopListQuickAdapter mAdapter;
    private ShopPersenter persenter;
    private List<ShopInfoDto.MsgEntity> shopInfos;
    /**
     * Page size passed to openLoadMore; it must agree with how many items the presenter returns
     * per page.
     */
    private int pageSize =5;
    private ShopInfoDto.MsgEntity shopInfo;
    private View footerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);
        Intent intent = new Intent(mActivity, CodeService.class);
        intent.putExtra("intent_key", CodeService.LOCATION);
        startService(intent);
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        persenter = new ShopPersenter(this);
        initToolbar();
        initView();
        initAdapter();
        loginRefresh();
    }

    /**
     * The spinner is shown 300 ms later on the current thread's looper, while the refresh request
     * starts at once.
     */
    private void toRefresh() {
        new Handler().postDelayed(() -> mRefreshLayout.setRefreshing(true), 300);
        persenter.refresh();
    }

    @Override
    public void loginRefresh() {
        toRefresh();
    }

    private void initAdapter() {
        // The footer is inflated against the list's parent without being attached; it is added
        // only when isLoadMore reports no further pages.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.not_loading,
                (ViewGroup) mRecyclerView.getParent(), false);
        // shopInfos is still unset at this point; data arrives later through refreshSuccess.
        mAdapter = new MyShopListQuickAdapter(mActivity,shopInfos);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        BasicAdapterHelper.initAdapter(mActivity, mAdapter, mRecyclerView);
        mAdapter.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter's convert registers btn_go_shop, so those taps reach this listener with the
        // row position.
        mAdapter.setOnRecyclerViewItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()){
                case R.id.btn_go_shop:
                    // Position indexes shopInfos, so this list must stay in step with the
                    // adapter's rows.
                    shopInfo = shopInfos.get(position);
                    BaiduMapNavigationHelper navigationHelper = new BaiduMapNavigationHelper(mActivity);
                    navigationHelper.goShop(String.valueOf(shopInfo.getLatitude()),String.valueOf(shopInfo.getLongitude()),shopInfo.getShopname());
                    break;
                default:
                    break;
            }
        });
    }

    private void initView() {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_shop_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_shop_list);
    }

    @Override
    public void fial(String msg) {
        dialogHelper.showWarningDialog("提示", msg);
    }

    @Override
    public void complete(String completeMsg) {
        // Hiding is also delayed 300 ms and is posted after the show from toRefresh, so the
        // spinner cannot be left on.
        new Handler().postDelayed(() -> mRefreshLayout.setRefreshing(false), 300);
        // A null message means the request finished quietly, with no toast.
        if(completeMsg!=null){
            T.showToast(mActivity,completeMsg);
        }
    }

    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    @Override
    public void onLoadMoreRequested() {
        persenter.loadMore();
    }

    @Override
    public void onRefresh() {
        persenter.refresh();
    }

    @Override
    public void refreshSuccess(List<ShopInfoDto.MsgEntity> datas) {
        // The first page replaces the whole list, and load-more is reset with the presenter's
        // current flag.
        shopInfos = datas;
        mAdapter.setNewData(shopInfos);
        // 判断是否加载更多
        mAdapter.openLoadMore(pageSize, persenter.isLoadMore());
    }

    @Override
    public void loadMoreSuccess(List<ShopInfoDto.MsgEntity> datas) {
        // The next page is appended, and the presenter's flag decides whether more can load.
        mAdapter.notifyDataChangedAfterLoadMore(datas, persenter.isLoadMore());
    }

    /**
     * A false value adds the end footer and stops load-more; a true value reopens paging with
     * pageSize.
     */
    @Override
    public void isLoadMore(boolean isLoadMore) {
        // 判断是否加载更多
        if(isLoadMore) {
            mAdapter.openLoadMore(pageSize, isLoadMore);
        }else {
            mAdapter.addFooterView(footerView);
            mAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
            L.e(TAG,"加载脚布局");
        }
    }
}
