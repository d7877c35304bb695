/*
 * Shows the signed-in user's photo, name and points above a paged list of point records. onCreate
 * binds the views, creates the IntegralPersenter with this activity as its callback and fills the
 * header from AppManager's user info. It then sets up the adapter and asks for the first page. The
 * presenter answers through the callback methods: refreshSuccess replaces the list,
 * loadMoreSuccess appends a page, and isLoadMore either keeps load-more open or adds a no-more
 * footer. Load-more requests from the adapter and refreshes go back to the presenter.
 */
package com.fentetia.dyshop.customer.module.my.integral;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.helper.BasicAdapterHelper;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.IntegralSuccessDto;
import com.fentetia.dyshop.customer.module.my.integral.adapter.MyIntegralQuickAdapter;
import com.fentetia.dyshop.customer.module.my.integral.persenter.IntegralPersenter;
import com.fentetia.dyshop.customer.module.my.integral.persenter.inf.MyIntegralPersenterCallBack;
import com.fentetia.dyshop.customer.ui.image.CircleImageView;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.T;

import java.util.List;

public class MyIntegralActivity extends BaseActivity implements MyIntegralPersenterCallBack, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.iv_user_photo)
    CircleImageView ivUserPhoto;
    @Bind(R.id.tv_integral_user_name)
    TextView tvIntegralUserName;
    @Bind(R.id.tv_user_integral)
    TextView tvUserIntegral;
    @Bind(R.id.rv_integral_list)
    RecyclerView rvIntegralList;
    MyIntegralQuickAdapter mAdapter;
    List<IntegralSuccessDto.MsgEntity> data;
    IntegralPersenter persenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_integral);
        // This must run before showUserPhoto and initAdapter, because both use the bound views.
        ButterKnife.bind(this);
        persenter = new IntegralPersenter(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();

        showUserPhoto();
        initAdapter();
        persenter.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initAdapter() {
        mAdapter = new MyIntegralQuickAdapter(mActivity, data);
        BasicAdapterHelper.initAdapter(mActivity, mAdapter, rvIntegralList);
        rvIntegralList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
    }

    protected void showUserPhoto() {
        ImageHelper.loadRoundHeader(ivUserPhoto, mActivity);
        tvIntegralUserName.setText(AppManager.getmAppManager().getUserInfo().getUsername());
        // Concatenation makes a String of whatever getPaycredits returns, so setText always
        // receives text.
        tvUserIntegral.setText(AppManager.getmAppManager().getUserInfo().getPaycredits() + "");
    }

    @Override
    public void loginRefresh() {
        persenter.refresh();
    }

    @Override
    public void refreshSuccess(List<IntegralSuccessDto.MsgEntity> integralList) {
        // data stays null until a refresh succeeds. The adapter appends later pages to it, so
        // they depend on that first refresh.
        data = integralList;
        mAdapter.setNewData(data);
        // Load-more stays open only when the presenter reports that more pages may follow.
        mAdapter.openLoadMore(5 , persenter.isLoadMore());
        L.e("refreshSuccess");
    }

    @Override
    public void loadMoreSuccess(List<IntegralSuccessDto.MsgEntity> integralList) {
        mAdapter.notifyDataChangedAfterLoadMore(integralList, persenter.isLoadMore());
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        if (isLoadMore){
            mAdapter.openLoadMore(5 , isLoadMore);
        }else {
            // The list's parent is passed only for layout parameters. attachToRoot is false
            // because the adapter places the footer itself.
            View footerView = getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) rvIntegralList.getParent(), false);
            mAdapter.addFooterView(footerView);
            // Ends the pending load-more and keeps it closed.
            mAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
        }
    }


    @Override
    public void loginOut() {
        handlerLoginOut();
    }


    @Override
    public void fial(String fialMsg) {
        dialogHelper.showWarningDialog("提示", fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        // The dialog is dismissed on every completion, and a toast appears only when a message is
        // given.
        dialogHelper.dissMissDialog();
        if (completeMsg != null) T.showToast(mActivity, completeMsg);
    }



    @Override
    public void onLoadMoreRequested() {
        persenter.loadMore();
    }

    /**
     * Like loginRefresh, this restarts the list from its first page.
     */
    @Override
    public void onRefresh() {
        persenter.refresh();
    }
}
