/*
 * Shows one order handed in by the caller: its number, time, item, unit price, count, coupon,
 * subtotal and receiving shop, plus a four-stage progress strip whose images and buttons depend on
 * the order state. onCreate binds the views, creates the presenter with this activity as its
 * callback, reads the order from the intent, asks the presenter for the shop's info and paints the
 * page. The presenter answers through fial, complete, cancelOrderSuccess and getShopInfoSuccess;
 * the last of these stores the shop and fades the main content in. Cancelling runs from a confirm
 * dialog to the presenter, then to cancelOrderSuccess, which sets state 5 and repaints.
 */
package com.fentetia.dyshop.customer.module.my.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.global.helper.BaiduMapNavigationHelper;
import com.fentetia.dyshop.customer.model.dto.OrderListResponseDto;
import com.fentetia.dyshop.customer.model.dto.ShopInfoResponseDto;
import com.fentetia.dyshop.customer.module.my.order.presenter.OrderDeialPersenterRetrofit;
import com.fentetia.dyshop.customer.module.my.order.presenter.inf.OrderDeialPersenterCallBack;
import com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity;
import com.fentetia.dyshop.customer.module.web.LoadWebHtmlActivity;
import com.fentetia.dyshop.customer.utils.T;

public class OrderDeialActivity extends BaseActivity implements OrderDeialPersenterCallBack {
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.iv_order_taker)
    ImageView ivOrderTaker;
    @Bind(R.id.iv_order_top_shop)
    ImageView ivOrderTopShop;
    @Bind(R.id.iv_order_shop)
    ImageView ivOrderShop;
    @Bind(R.id.iv_order_to_experience)
    ImageView ivOrderToExperience;
    @Bind(R.id.iv_order_experience)
    ImageView ivOrderExperience;
    @Bind(R.id.iv_order_to_success)
    ImageView ivOrderToSuccess;
    @Bind(R.id.iv_order_success)
    ImageView ivOrderSuccess;
    @Bind(R.id.iv_shop_image)
    ImageView ivShopImage;
    @Bind(R.id.tv_order_phone_name)
    TextView tvOrderPhoneName;
    @Bind(R.id.tv_stageInfo)
    TextView tvStageInfo;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_bu_count)
    TextView tvBuCount;
    @Bind(R.id.ll_order_deial)
    LinearLayout llOrderDeial;
    @Bind(R.id.tv_couponmoney)
    TextView tvCouponmoney;
    @Bind(R.id.tv_money_count)
    TextView tvMoneyCount;
    @Bind(R.id.tv_order_shopname)
    TextView tvOrderShopname;
    @Bind(R.id.btn_let_go)
    Button btnLetGo;
    @Bind(R.id.btn_cancle_order)
    Button btnCancleOrder;
    @Bind(R.id.btn_experience_now)
    Button btnExperienceNow;
    @Bind(R.id.btn_success_ok)
    Button btnSuccessOk;
    @Bind(R.id.btn_tiyan)
    Button btnTiyan;
    @Bind(R.id.ll_order_main_deial)
    LinearLayout llOrderMainDeial;

    private OrderDeialPersenterRetrofit persenter;
    private Toolbar toolbar;
    /**
     * The order being shown, read once from the intent. cancelOrderSuccess changes its state in
     * place so that updateUi can repaint from it.
     */
    private OrderListResponseDto.MsgEntity orderInfo;
    /**
     * Null until getShopInfoSuccess runs. The navigate button reads its latitude, longitude and
     * name.
     */
    ShopInfoResponseDto.ShopInfo shopInfo;


    /**
     * ButterKnife.bind and the presenter must both exist before initData runs, because initData
     * calls getShopInfo and updateUi writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deial);
        ButterKnife.bind(this);
        persenter = new OrderDeialPersenterRetrofit(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initMyToolbar();
        initData();
        initLodingDialog(getString(R.string.get_some_data), false);
    }

    private void initMyToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_09_back);
        // The navigation arrow sets RESULT_OK with an empty intent, so a caller that started this
        // screen for a result gets RESULT_OK. It then unregisters the activity from mAppManager
        // and finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                mAppManager.removeOnStartActivity(mActivity);
                finish();
                slideLeftOut();
            }
        });
    }

    @Override
    public void loginRefresh() {

    }

    /**
     * setResult has to come before super.onBackPressed, which finishes the activity. A result set
     * after finish is not delivered.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            slideLeftOut();
        }
        // The extra under data_key must be a serialized OrderListResponseDto.MsgEntity; any other
        // type fails this cast with a ClassCastException.
        orderInfo = (OrderListResponseDto.MsgEntity) intent.getSerializableExtra("data_key");
        // The receiving shop id is sent as its decimal text, so 37 is sent as "37". The page below
        // is painted at once from the intent's data, and only the shop info waits for the
        // presenter.
        persenter.getShopInfo(orderInfo.getOrderreceivshopId() + "");
        updateUi();

    }

    /**
     * Maps orderstate to the status label, the progress images and which buttons show: 1 waiting
     * for acceptance, 2 waiting for a store visit, 3 in experience, 4 deal done, 5 cancelled. Each
     * case sets only the views it names, so a view a case skips keeps whatever the layout or an
     * earlier call gave it. This matters when cancelOrderSuccess calls this method a second time.
     */
    private void updateUi() {
        switch (orderInfo.getOrderstate()) {
            case 1:
                tvOrderState.setText("待接单");
                ivOrderTopShop.setImageResource(R.mipmap.half);
                btnCancleOrder.setVisibility(View.VISIBLE);
                btnLetGo.setVisibility(View.GONE);
                btnSuccessOk.setVisibility(View.VISIBLE);
                btnSuccessOk.setText("待接单");
                btnTiyan.setVisibility(View.GONE);
                break;
            case 2:
                tvOrderState.setText("待到店");
                //订单-》商店-》体验-》成交
                ivOrderShop.setImageResource(R.mipmap.store_2);
                ivOrderTaker.setImageResource(R.mipmap.experience_1);
                ivOrderTopShop.setImageResource(R.mipmap.arrow);
                ivOrderToExperience.setImageResource(R.mipmap.half);
                break;
            case 3:
                tvOrderState.setText("体验中");
                ivOrderExperience.setImageResource(R.mipmap.experience_2);
                //订单-》商店-》体验-》成交
                ivOrderTaker.setImageResource(R.mipmap.experience_1);
                ivOrderShop.setImageResource(R.mipmap.store_1);
                ivOrderTopShop.setImageResource(R.mipmap.arrow);
                ivOrderToSuccess.setImageResource(R.mipmap.half);
                ivOrderToExperience.setImageResource(R.mipmap.arrow);
                btnCancleOrder.setVisibility(View.VISIBLE);
                btnLetGo.setVisibility(View.GONE);
                btnSuccessOk.setVisibility(View.VISIBLE);
                btnSuccessOk.setText("体验中");
                btnTiyan.setVisibility(View.GONE);
                break;
            // In state 4 all three connectors become arrows and the deal image switches to its
            // filled form. Cancel is hidden and btnTiyan, which opens the experience page,
            // appears.
            case 4:
                tvOrderState.setText("已成交");
                ivOrderSuccess.setImageResource(R.mipmap.deal_2);
                ivOrderExperience.setImageResource(R.mipmap.experience_1);
                //订单-》商店-》体验-》成交
                ivOrderTaker.setImageResource(R.mipmap.experience_1);
                ivOrderShop.setImageResource(R.mipmap.experience_1);
                ivOrderTopShop.setImageResource(R.mipmap.arrow);
                ivOrderToSuccess.setImageResource(R.mipmap.arrow);
                ivOrderToExperience.setImageResource(R.mipmap.arrow);
                btnCancleOrder.setVisibility(View.GONE);
                btnLetGo.setVisibility(View.GONE);
                btnSuccessOk.setVisibility(View.VISIBLE);
                btnTiyan.setVisibility(View.VISIBLE);
                break;
            // State 5 greys every stage and connector, hides cancel and labels the success button
            // with the cancelled text. cancelOrderSuccess forces this state.
            case 5:
                tvOrderState.setText("已取消");
                ivOrderTaker.setImageResource(R.mipmap.order_3);
                ivOrderExperience.setImageResource(R.mipmap.experience_3);
                //订单-》商店-》体验-》成交
                ivOrderTaker.setImageResource(R.mipmap.experience_3);
                ivOrderShop.setImageResource(R.mipmap.experience_3);
                ivOrderTopShop.setImageResource(R.mipmap.gray_circle);
                ivOrderToSuccess.setImageResource(R.mipmap.gray_circle);
                ivOrderToExperience.setImageResource(R.mipmap.gray_circle);
                btnCancleOrder.setVisibility(View.GONE);
                btnLetGo.setVisibility(View.GONE);
                btnSuccessOk.setVisibility(View.VISIBLE);
                btnSuccessOk.setText("已取消");
                btnTiyan.setVisibility(View.VISIBLE);
                break;
            // Any other value changes no stage view or button. The text fields below are filled
            // for every state.
            default:
                break;
        }

        // Subtotal is unit price times count minus coupon, shown to the fen: 1999.5 x 2 - 100 shows
        // 3899.00, and 10.9 x 1 - 0 shows 10.90.
        double countShopprice = orderInfo.getShopprice() * orderInfo.getBuycount() - orderInfo.getCouponmoney();

        tvOrderNumber.setText("订单号：" + orderInfo.getPsn());
        // Glide loads the item image tied to this activity through with(mActivity), from a fixed
        // host prefix joined with showimg, and cross-fades it in when it arrives.
        Glide.with(mActivity).load(Constant.url("http://admin.shop.example/" + orderInfo.getShowimg()))
                .crossFade()
                .into(ivShopImage);
        tvOrderTime.setText("下单时间：" + orderInfo.getCreatetime());
        tvOrderMoney.setText("￥" + orderInfo.getShopprice()); //单价
        tvOrderPhoneName.setText(orderInfo.getName()); //机型名称
        tvStageInfo.setText(orderInfo.getStageInfo());       //分期信息
        tvBuCount.setText("x" + orderInfo.getBuycount());  //数量
        tvMoneyCount.setText("￥" + String.format("%.2f", countShopprice));//小计

        tvCouponmoney.setText("-￥" + orderInfo.getCouponmoney()); //优惠卷
        tvOrderShopname.setText("预定购服务商：" + orderInfo.getReceiveshopname());
    }

    /**
     * One handler serves the six views the binder wires and switches on the view id. The
     * btn_experience_now and btn_success_ok cases do nothing.
     */
    @OnClick({R.id.btn_let_go, R.id.btn_cancle_order, R.id.btn_experience_now, R.id.btn_tiyan, R.id.ll_order_deial, R.id.btn_success_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_let_go:
                BaiduMapNavigationHelper navigationHelper = new BaiduMapNavigationHelper(mActivity);
                // Passes the shop's latitude and longitude as text, plus the shop name. shopInfo
                // is set only once getShopInfoSuccess has run.
                navigationHelper.goShop(String.valueOf(shopInfo.getLatitude()), String.valueOf(shopInfo.getLongitude()), shopInfo.getShopname());
                break;
            case R.id.btn_cancle_order:
                showCancelOrderDialog();
                break;
            case R.id.btn_experience_now:
                break;
            case R.id.btn_tiyan:
                Intent serverIntent = new Intent(mActivity, LoadWebHtmlActivity.class);
                serverIntent.putExtra("data_key", LoadWebHtmlActivity.EXPERIENCE);
                mActivity.startActivity(serverIntent);
                slideRightIn();
                break;
            case R.id.ll_order_deial:
                // Opens the goods detail for this order's product and passes pid as text under the
                // same data_key extra name.
                Intent intent = new Intent(mActivity, GoodsDeialActivity.class);
                String shopPid = orderInfo.getPid() + "";
                intent.putExtra("data_key", shopPid);
                startActivity(intent);
                slideRightIn();
                break;
            case R.id.btn_success_ok:
                break;
            default:
                break;
        }
    }

    /**
     * The cancel request goes out only from the confirm button, with the order's oid as text,
     * after a loading dialog replaces the warning. The outcome returns through cancelOrderSuccess
     * or fial, and complete dismisses the dialog.
     */
    private void showCancelOrderDialog() {
        dialogHelper.showWarningDialog("取消订单", "您真的要取消订单吗？");
        // Gives the warning a cancel button so the user can back out without any request being
        // sent.
        dialogHelper.warningDialog.setCancelText("取消");
        dialogHelper.warningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialogHelper.initLodingDialog("正在为您取消订单...", false);
                persenter.cancelOrder(orderInfo.getOid() + "");
            }
        });
    }

    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    @Override
    public void fial(String fialMsg) {
        dialogHelper.showWarningDialog("提示", fialMsg);
    }

    /**
     * Closes whatever dialog dialogHelper has open. A null message means no toast is shown.
     */
    @Override
    public void complete(String completeMsg) {
        dialogHelper.dissMissDialog();
        if (completeMsg != null) {
            T.showToast(mActivity, completeMsg);
        }
    }

    /**
     * Sets state 5 on the local order and repaints instead of reloading, so the page switches to
     * the cancelled layout at once.
     */
    @Override
    public void cancelOrderSuccess() {
        orderInfo.setOrderstate(5);
        updateUi();
    }

    @Override
    public void getShopInfoSuccess(ShopInfoResponseDto.ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        dialogHelper.dissMissDialog();
        //设置主要内容出现动画
        if (llOrderMainDeial.getVisibility() == View.GONE) {
            llOrderMainDeial.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            llOrderMainDeial.startAnimation(alphaAnimation);
        }
    }
}
