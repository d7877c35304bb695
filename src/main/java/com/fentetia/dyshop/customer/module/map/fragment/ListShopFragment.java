/*
 * Lists nearby shops in a vertical RecyclerView and returns the one the user picks to the host
 * activity. onCreateView binds the view, builds the adapter, prepares a loading dialog and asks
 * NearbyShopPresenter for shops; the presenter answers through refreshSuccess, fial and complete.
 * A tap on a row's btn_go_shop stores that row as shopInfo and opens a confirm dialog, whose
 * confirm button puts shopInfo under "data_key" in a RESULT_OK intent and finishes the activity.
 */
package com.fentetia.dyshop.customer.module.map.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;
import com.fentetia.dyshop.customer.module.purchase.order.adapter.QuickShopListAdapter;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.NearbyShopPresenter;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.inf.NearbyShopPresenterCallBack;
import com.fentetia.dyshop.customer.utils.T;

import java.util.List;

public class ListShopFragment extends BaseFragment implements NearbyShopPresenterCallBack {


    @Bind(R.id.rv_shop_list)
    RecyclerView mRvShopList;

    NearbyShopPresenter presenter;

    QuickShopListAdapter mAdapter;

    /**
     * Stays null until refreshSuccess; row click positions index into it, so it must be the same
     * list the adapter shows.
     */
    private List<PioResponseDto.ContentsEntity> mContentsEntities;
    private PioResponseDto.ContentsEntity shopInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_list_shop, container, false);
        ButterKnife.bind(this, contentView);
        // Must run after ButterKnife.bind, since it reads mRvShopList, and before initEvent, which
        // sets a listener on mAdapter.
        initAdapter();
        presenter = new NearbyShopPresenter(this, mActivity);
        dialogHelper.initLodingDialog(mActivity.getString(R.string.get_near_by_shop), false);
        // Results come back through refreshSuccess or fial, and complete dismisses the loading
        // dialog.
        presenter.refreshNearbyShop();
        initEvent();
        return contentView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.btn_go_shop:
                        // Position i is taken from mContentsEntities, matching the data handed to
                        // setNewData.
                        shopInfo = mContentsEntities.get(i);
                        showIsSelect();
                        break;
                }
            }
        });
    }

    private void showIsSelect() {
        dialogHelper.showMessageDialog("是否选择：" + shopInfo.getTitle());
        dialogHelper.messageDialog.setCancelText("取消");
        dialogHelper.messageDialog.setConfirmText("选择");
        dialogHelper.messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent();
                // The entity goes back as the activity result under "data_key".
                intent.putExtra("data_key", shopInfo);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                slideLeftOut();
            }
        });
    }

    private void initAdapter() {
        // Inflated against the RecyclerView's parent so its layout params fit, without attaching
        // it.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, (ViewGroup) mRvShopList.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvShopList.setLayoutManager(linearLayoutManager);
        // mContentsEntities is still null here; real data arrives later through setNewData.
        mAdapter = new QuickShopListAdapter(mActivity, mContentsEntities);
        mAdapter.setEmptyView(emptyView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Disables paging, so the list only changes through setNewData.
        mAdapter.openLoadMore(false);
        mRvShopList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding, which sets mRvShopList to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void loginRefresh() {
    }


    @Override
    public void refreshSuccess(List<PioResponseDto.ContentsEntity> contents) {
        mContentsEntities = contents;
        // Example: three shops take the first branch and get a not_loading footer after them; null
        // or an empty list takes the else branch and leaves the empty view from initAdapter to
        // show.
        if (mContentsEntities != null && mContentsEntities.size() > 0) {
            mAdapter.setNewData(mContentsEntities);
            mAdapter.openLoadMore(false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.not_loading, (ViewGroup) mRvShopList.getParent(), false);
            mAdapter.addFooterView(view);
        } else {
            mAdapter.setNewData(mContentsEntities);
        }
    }

    @Override
    public void loginOut() {

    }

    @Override
    public void fial(String msg) {
        // Shows the presenter's failure message in a dialog titled 提示.
        dialogHelper.showMessageDialog("提示", msg);
    }

    @Override
    public void complete(String completeMsg) {
        dialogHelper.dissMissDialog();
        // A null message means nothing to report, so no toast is shown.
        if (completeMsg != null) {
            T.showToast(mActivity, completeMsg);
        }
    }
}
