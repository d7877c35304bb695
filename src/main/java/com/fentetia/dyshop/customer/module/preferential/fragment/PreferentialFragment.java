/*
 * Shows one promotions list in a swipe-to-refresh RecyclerView, and each row opens its promotion's
 * default URL in the in-app browser. PreferentialPresenter gets the type as a string and reports
 * back through the callbacks: refreshSuccess replaces the whole list and complete stops the
 * spinner. The first load is posted 300 ms later. It runs at creation for type 1 and otherwise on
 * the first visible hint while isCreate is set.
 */
package com.fentetia.dyshop.customer.module.preferential.fragment;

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

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.global.helper.BasicAdapterHelper;
import com.fentetia.dyshop.customer.model.dto.PreferentialResponseDto;
import com.fentetia.dyshop.customer.module.preferential.adapter.PreferentialQuickAdapter;
import com.fentetia.dyshop.customer.module.preferential.presenter.PreferentialPresenter;
import com.fentetia.dyshop.customer.module.preferential.presenter.inf.PreferentialPresenterCallBack;
import com.fentetia.dyshop.customer.module.web.X5BrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 逛优惠子列表
 */
@SuppressLint("ValidFragment")
public class PreferentialFragment extends BaseFragment implements
        PreferentialPresenterCallBack<PreferentialResponseDto.PreferentialDto>,
        SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_eye_list)
    RecyclerView rvEyeList;
    @Bind(R.id.srl_preferential)
    SwipeRefreshLayout srlPreferential;
    private String[] mTitles;
    private PreferentialPresenter presenter;
    private List<PreferentialResponseDto.PreferentialDto> preferentialDtos;
    PreferentialQuickAdapter mAdapter;
    private int type;
    private View footerView;

    public PreferentialFragment() {
    }

    /**
     * type is sent to the presenter as a string. It also decides whether data loads at creation or
     * on first visibility. It also goes into the arguments, which a fragment re-created by Android
     * gets back.
     */
    public PreferentialFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing key yields 0, which is not 1, so such a fragment waits for visibility before
        // loading.
        type = getArguments().getInt("type");
        View contentView = inflater.inflate(R.layout.fragment_preferential, container, false);
        ButterKnife.bind(this, contentView);
        // The type is sent as text, so type 1 becomes "1".
        presenter = new PreferentialPresenter(this, String.valueOf(type));
        mTitles = mActivity.getResources().getStringArray(R.array.eye_title);
        initData();
        return contentView;
    }


    private void initData() {
        // The list must exist before initAdapter, which gives it to the adapter.
        preferentialDtos = new ArrayList<>();
        initAdapter();
        // Only type 1 loads at creation; every other type waits for setUserVisibleHint.
        if (type == 1) refresing();
    }


    private void refresing() {
        // The request runs 300 ms later. isCreate is cleared only inside the task, so a visibility
        // change within that window still sees it true. The spinner is shown only while the view
        // exists.
        new Handler().postDelayed(() -> {
            //开始获取数据
            presenter.refresh();
            isCreate = false;
            if (srlPreferential != null) srlPreferential.setRefreshing(true);
        }, 300);
    }


    private void initAdapter() {
        mAdapter = new PreferentialQuickAdapter(mActivity, preferentialDtos);
        BasicAdapterHelper.initAdapter(mActivity, mAdapter, rvEyeList);
        // The footer is inflated with the list's parent for layout parameters but is not attached.
        // refreshSuccess adds it below a non-empty list.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.not_loading, (ViewGroup) rvEyeList.getParent(), false);
        rvEyeList.setAdapter(mAdapter);
        srlPreferential.setOnRefreshListener(this);
        srlPreferential.setColorSchemeResources(R.color.colorPrimary);
        // Clicks index preferentialDtos, the field that refreshSuccess reassigns. The row's
        // default URL is passed to the browser activity under data_key.
        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            //条目点击事件
            Intent intent = new Intent(mActivity, X5BrowserActivity.class);
            intent.putExtra("data_key", preferentialDtos.get(i).getPdefaulturl());
            startActivity(intent);
            slideRightIn();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Data loads on the first visible hint after creation. Once refresing's task fires it
        // clears isCreate, so later visits do not reload.
        if (isVisibleToUser && isCreate) {
            refresing();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void loginRefresh() {
        // This path is not a swipe, so the spinner is turned on by hand.
        presenter.refresh();
        srlPreferential.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, srlPreferential is null, and complete guards against that.
        ButterKnife.unbind(this);
    }

    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    @Override
    public void fial(String fialMsg) {
        // Failures are shown only as a toast.
        showToast(fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        if (srlPreferential != null) srlPreferential.setRefreshing(false);
        showToast(completeMsg);
    }


    @Override
    public void refreshSuccess(List<PreferentialResponseDto.PreferentialDto> head) {
        // No footer is added when the result is null or empty.
        preferentialDtos = head;
        mAdapter.setNewData(preferentialDtos);
        if (preferentialDtos != null && preferentialDtos.size() > 0) {
            mAdapter.addFooterView(footerView);
        }
    }

    @Override
    public void loadMoredSuccess(List<PreferentialResponseDto.PreferentialDto> head) {

    }

    @Override
    public void isLoadMore(boolean state) {

    }

    @Override
    public void onRefresh() {
        // A swipe already leaves the layout showing its spinner, so only the request is started.
        presenter.refresh();
    }
}
