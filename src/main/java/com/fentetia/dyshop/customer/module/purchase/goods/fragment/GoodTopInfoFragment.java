/*
 * Shows a product's header: the image banner, the price, the name and the parent name.
 * onCreateView reads pid, binds views, creates a GoodsDeialPresenter with this fragment as its
 * callback, and ties the loading dialog's dismissal to cancelling the presenter before starting
 * refresh. The presenter then reports back through changeData, refreshSuccess, parentName,
 * loginOut, fial and complete. Taps either open the experience web page or ask the presenter for
 * its dialog.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.model.domain.LocalImageHolderView;
import com.fentetia.dyshop.customer.model.event.SelectShopEvent;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.module.purchase.goods.presenter.GoodsDeialPresenter;
import com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf.ShopDeialPresenterCallBack;
import com.fentetia.dyshop.customer.module.web.LoadWebHtmlActivity;
import com.fentetia.dyshop.customer.utils.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品头部信息
 */
@SuppressLint("ValidFragment")
public class GoodTopInfoFragment extends BaseFragment implements ShopDeialPresenterCallBack {
    @Bind(R.id.iv_shop_photo)
    ConvenientBanner convenientBanner;

    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_price)
    TextView tvShopPrice;
    @Bind(R.id.ll_select)
    RelativeLayout llSelect;
    @Bind(R.id.tv_good_name)
    TextView tvGoodName;
    @Bind(R.id.rl_tiyanbao)
    RelativeLayout rlTiyanbao;


    /**
     * Created in onCreateView, so onClick and showDialog need the view to have been created first.
     */
    private GoodsDeialPresenter presenter;
    private String pid;

    public GoodTopInfoFragment() {
    }

    /** pid also goes into the arguments, which a fragment re-created by Android gets back. */
    public GoodTopInfoFragment(String pid) {
        this.pid = pid;
        Bundle args = new Bundle();
        args.putString("pid", pid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading pid from the arguments works both after the pid constructor and after
        // re-creation by Android.
        pid = getArguments().getString("pid");
        View rootView = inflater.inflate(R.layout.good_top_info_fragment, null);
        ButterKnife.bind(this, rootView);
        // mActivity and dialogHelper are inherited from BaseFragment.
        presenter = new GoodsDeialPresenter(mActivity, pid, this);
        // The loading dialog must exist before initCancle attaches its dismiss listener.
        dialogHelper.initLodingDialog("正在获取数据...", true);
        initCancle();
        // refresh is started last, once the presenter, the dialog and the cancel hook are all in
        // place.
        presenter.refresh();

        return rootView;
    }

    private void initCancle() {
        // Any dismissal of the loading dialog, by the user or by code such as complete, calls
        // presenter.cancle.
        dialogHelper.lodingDialog.setOnDismissListener(dialog -> presenter.cancle());
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void changeData(List<String> imgUrl, String price) {
        tvShopPrice.setText(price);
        convenientBanner.setCanLoop(true);
        // Each page gets a new LocalImageHolderView, and the two drawables are the indicator's
        // normal and focused states.
        convenientBanner.setPages(() -> new LocalImageHolderView(),
                imgUrl)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The banner advances automatically every 3000 ms.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void refreshSuccess(String price, String name) {
        tvShopPrice.setText(price);
        tvShopName.setText(name);
        // Posts the name and price on the default EventBus so that other subscribers learn of the
        // current selection.
        EventBus.getDefault().post(new SelectShopEvent(name, price));
    }

    @Override
    public void parentName(String parentName) {
        tvGoodName.setText(parentName);
    }

    @Override
    public void loginOut() {
        showLogin();
    }

    private void showLogin() {
        dialogHelper.showMessageDialog("当前未登录", "您需要登录后才能继续");
        dialogHelper.messageDialog.setCancelText("取消");
        // On confirm, the dialog closes and login starts with login_out set true; request code 100
        // identifies the result when login returns.
        dialogHelper.messageDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("login_out", true);
            startActivityForResult(intent, 100);
            slideRightIn();
        });
    }

    @Override
    public void fial(String fialMsg) {
        // Failure goes through complete, so both paths hide the loading dialog and toast the
        // message.
        complete(fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        dialogHelper.dissMissDialog();
        // A null message only hides the dialog, without a toast.
        if (completeMsg != null) {
            T.showToast(mActivity, completeMsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_tiyanbao, R.id.ll_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tiyanbao:
                //体验包
                Intent serverIntent = new Intent(mActivity, LoadWebHtmlActivity.class);
                // LoadWebHtmlActivity.EXPERIENCE is passed under data_key to tell the web activity
                // what to load.
                serverIntent.putExtra("data_key", LoadWebHtmlActivity.EXPERIENCE);
                mActivity.startActivity(serverIntent);
                slideRightIn();
                break;
            case R.id.ll_select:
                presenter.showDialog();
                break;
        }
    }

    /**
     * Lets a caller open the same presenter dialog that a tap on ll_select opens.
     */
    public void showDialog() {
        presenter.showDialog();
    }
}
