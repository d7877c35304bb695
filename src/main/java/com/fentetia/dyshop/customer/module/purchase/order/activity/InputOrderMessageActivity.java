/*
 * Runs the order-entry screen for a single goods purchase. It reads the order from the intent
 * extra "data_key", shows the goods summary and total, and lets the user pick a shop and a coupon
 * in child activities whose results come back through onActivityResult. The presenter sends the
 * verification code and submits the order, then answers through randomSuccess, commitSuccess, fial
 * and complete, where complete closes the loading dialog. After a successful order, confirming the
 * dialog opens the success screen and posts OrderSuccessCloseEvent. This activity listens for that
 * event from onCreate until onDestroy and finishes itself when it arrives.
 */
package com.fentetia.dyshop.customer.module.purchase.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.DiscountResponseDto;
import com.fentetia.dyshop.customer.model.dto.OrderMessageIntentDto;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;
import com.fentetia.dyshop.customer.model.event.OrderSuccessCloseEvent;
import com.fentetia.dyshop.customer.module.map.ShopListActivity;
import com.fentetia.dyshop.customer.module.purchase.order.preseneter.InputOrderPresenter;
import com.fentetia.dyshop.customer.module.purchase.order.preseneter.inf.InputOrderPresenterCallBack;
import com.fentetia.dyshop.customer.module.purchase.pio.PioHelper;
import com.fentetia.dyshop.customer.ui.ClearEditText;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.StringUtil;
import com.fentetia.dyshop.customer.utils.T;
import com.fentetia.dyshop.customer.utils.ValidatorUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InputOrderMessageActivity extends BaseActivity implements InputOrderPresenterCallBack {

    @Bind(R.id.iv_goods_photo)
    ImageView ivGoodsPhoto;

    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;

    @Bind(R.id.tv_goods_one_money)
    TextView tvGoodsOneMoney;

    @Bind(R.id.tv_goods_type)
    TextView tvGoodsType;

    @Bind(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @Bind(R.id.tv_shop_name)
    TextView tvShopName;

    @Bind(R.id.et_renal_phone)
    ClearEditText etRenalPhone;

    @Bind(R.id.et_renal_code)
    ClearEditText etRenalCode;

    @Bind(R.id.tv_select_shop)
    TextView tvSelectShop;

    @Bind(R.id.et_renal_name)
    ClearEditText etRenalName;

    @Bind(R.id.tv_oder_one)
    TextView tvOderOne;

    @Bind(R.id.tv_oder_sum)
    TextView tvOderSum;

    @Bind(R.id.btn_send_code)
    Button btnSendCode;

    @Bind(R.id.tv_select_dis)
    Button tvSelectDis;

    /**
     * Request codes for the shop list and the coupon picker. The two values must differ, because
     * onActivityResult routes on them.
     */
    private final int SELECT_SHOP = 3314;
    private final int SELECT_DIS = 33342;

    @Bind(R.id.btn_order_ok)
    Button btnOrderOk;

    private InputOrderPresenter presenter;
    /**
     * Stays null until a shop is returned from the shop list, and getInputData refuses to submit
     * while it is null.
     */
    private PioResponseDto.ContentsEntity shopInfo;
    /**
     * Null means no coupon is chosen, in which case the submitted coupon id and amount are both
     * "0".
     */
    private DiscountResponseDto.MsgEntity.DiscountInfo discountInfo;
    private OrderMessageIntentDto orderMessageIntentDto;
    /**
     * Displayed total: unit price times quantity, minus the chosen coupon's amount once one is
     * picked.
     */
    private double shopSumPirec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_order_message);
        // Must run before initData, which writes to the bound views.
        ButterKnife.bind(this);
        new PioHelper().getNearbyShop();
        // Registration is paired with the unregister in onDestroy, so the close event is received
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The presenter is created before any click can reach onClick, which calls sendRandom and
        // commitData on it.
        presenter = new InputOrderPresenter(this, mActivity);
        initThisToolBar();
        initData();
    }

    private void initThisToolBar() {
        setSupportActionBar(mToolbar);

        mToolbar.setTitle("");

        mToolbar.setNavigationIcon(R.mipmap.icon_09_back);

        initNavigationEvent();
        // Toolbar keeps only one navigation listener, so this replaces any listener set by
        // initNavigationEvent and sends the back arrow through the same confirmation dialog as the
        // back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Closes the screen when there is no intent or no order extra, so later code can assume
     * orderMessageIntentDto is non-null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            slideLeftOut();
            return;
        }
        orderMessageIntentDto = intent.getParcelableExtra("data_key");
        if (orderMessageIntentDto == null) {
            finish();
            slideLeftOut();
            return;
        }
        // The coupon line starts at zero until a coupon comes back from the picker.
        tvOderOne.setText(Html.fromHtml("优惠券：<span style=‘color: #f00;’>-￥" + 0 + "</span>"));
        // For example, a price of "12.5" and a count of "2" give 25.0. A price or count string
        // that is not a number makes parseDouble or parseInt throw here.
        shopSumPirec = Double.parseDouble(orderMessageIntentDto.getGoodsPrice()) * Integer.parseInt(orderMessageIntentDto.getBuycount());

        tvOderSum.setText(Html.fromHtml("总价：<span style=‘color: #f00;’>￥" + shopSumPirec + "</span>"));
        tvGoodsName.setText(orderMessageIntentDto.getGoodsName());
        tvGoodsCount.setText("x" + orderMessageIntentDto.getBuycount());
        tvGoodsType.setText(orderMessageIntentDto.getGoodsSelectType());
        tvGoodsOneMoney.setText("￥" + orderMessageIntentDto.getGoodsPrice());

        // The goods picture is loaded asynchronously into the image view through the shared Glide
        // helper.
        ImageHelper.loadImageFromGlide(mActivity,orderMessageIntentDto.getGoodsPicture(),ivGoodsPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(OrderSuccessCloseEvent obj) {
        finish();
        slideLeftOut();
    }

    @OnClick({R.id.btn_send_code, R.id.tv_select_dis, R.id.tv_select_shop, R.id.btn_order_ok})
    public void onClick(View view) {
        //防止暴击操作
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_send_code:
                // A code is requested only for a valid mobile number; otherwise complete shows the
                // prompt as a toast.
                if (!ValidatorUtils.isMobile(etRenalPhone.getText().toString())) {
                    complete(mActivity.getString(R.string.please_input_customer_phone));
                    break;
                }
                // The loading dialog stays up until the presenter's complete callback dismisses
                // it.
                dialogHelper.initLodingDialog(mActivity.getString(R.string.sending_code), false);
                presenter.sendRandom(btnSendCode, etRenalPhone.getText().toString());
                break;
            case R.id.tv_select_shop:
                L.e(TAG,"select shop");
                // The chosen shop comes back under SELECT_SHOP in onActivityResult.
                startActivityForResult(new Intent(mActivity, ShopListActivity.class), SELECT_SHOP);
                slideRightIn();
                break;
            case R.id.tv_select_dis:
                startActivityForResult(new Intent(mActivity, SelectDiscountActivity.class), SELECT_DIS);
                slideRightIn();
                break;
            case R.id.btn_order_ok:
                getInputData();
                break;
        }
    }

    /**
     * Checks the inputs in a fixed order: shop, name, phone, code. The first failure shows a
     * toast, shakes the offending field (except for the shop check) and stops without submitting.
     */
    private void getInputData() {
        if (shopInfo == null) {
            complete(mActivity.getString(R.string.plases_select_shop));
            return;
        }
        String customerName = etRenalName.getText().toString();
        if (StringUtil.isEmpty(customerName)) {
            complete(mActivity.getString(R.string.please_input_customer_name));
            etRenalName.setShakeAnimation();
            return;
        }

        String customerPhome = etRenalPhone.getText().toString();
        if (!ValidatorUtils.isMobile(customerPhome)) {
            complete(mActivity.getString(R.string.please_input_customer_phone));
            etRenalPhone.setShakeAnimation();
            return;
        }

        String code = etRenalCode.getText().toString();
        if (StringUtil.isEmpty(code)) {
            complete(mActivity.getString(R.string.please_input_radom_code));
            etRenalCode.setShakeAnimation();
            return;
        }

        // Adds the form values to the order received from the previous screen before it is
        // submitted.
        orderMessageIntentDto.setShopid(shopInfo.getShopCode());
        orderMessageIntentDto.setCode(code);
        orderMessageIntentDto.setPhone(customerPhome);
        orderMessageIntentDto.setName(customerName);
        // With no coupon, both coupon fields are sent as "0"; otherwise they take the chosen
        // coupon's id and amount.
        if (discountInfo == null) {
            orderMessageIntentDto.setCouponid("0");
            orderMessageIntentDto.setYhqje("0");
        } else {
            orderMessageIntentDto.setCouponid(discountInfo.getUcouponid());
            orderMessageIntentDto.setYhqje(discountInfo.getMoney());
        }
        // Dismissed by complete once the presenter finishes the submission.
        dialogHelper.initLodingDialog("正在提交订单", false);
        presenter.commitData(orderMessageIntentDto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a missing result leaves the previous shop or coupon selection
        // unchanged.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_SHOP:
                    // The result is read as Serializable under the same "data_key" name that is
                    // used for extras elsewhere on this screen.
                    shopInfo = (PioResponseDto.ContentsEntity) data.getSerializableExtra("data_key");
                    tvShopName.setText(shopInfo.getTitle());
                    break;
                case SELECT_DIS:
                    discountInfo = (DiscountResponseDto.MsgEntity.DiscountInfo) data.getSerializableExtra("data_key");
                    // Continuing the example, a coupon amount of "5" makes the total 25.0 - 5.0 =
                    // 20.0. Choosing another coupon replaces this one instead of adding to it.
                    Double monery = Double.parseDouble(discountInfo.getMoney());
                    tvOderOne.setText(Html.fromHtml("优惠券：<span style=‘color: #f00;’>-￥" + monery + "</span>"));
                    // total is always the undiscounted price minus the currently selected coupon
                    shopSumPirec = Double.parseDouble(orderMessageIntentDto.getGoodsPrice()) * Integer.parseInt(orderMessageIntentDto.getBuycount()) - monery;
                    tvOderSum.setText(Html.fromHtml("总价：<span style=‘color: #f00;’>￥" + shopSumPirec + "</span>"));
                    tvSelectDis.setText("您选择的优惠券：￥" + monery + "元");
                    break;
            }
        }
        // The superclass still receives every result, including ones this switch does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void randomSuccess() {
        // Called once the presenter reports the code as sent.
        dialogHelper.showSuccessDilog(mActivity.getString(R.string.send_code_success), mActivity.getString(R.string.send_code_success_result));
    }

    @Override
    public void commitSuccess(String oId) {
        // The dialog cannot be dismissed by cancelling, so the user can only leave it through the
        // confirm button below.
        dialogHelper.showSuccessDilog("下单成功", "耐心等待服务商的联系");
        dialogHelper.successDialog.setCancelable(false);
        dialogHelper.successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // The chosen shop goes to the success screen under "data_key".
                Intent intent = new Intent(mActivity, PurchaseSuccessActivity.class);
                intent.putExtra("data_key", shopInfo);
                startActivity(intent);
                // This screen receives the event and finishes through onEventMainThread, as does
                // any other registered subscriber.
                EventBus.getDefault().post(new OrderSuccessCloseEvent());

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. Only confirming this dialog finishes it, while
        // the cancel button keeps the form open.
        dialogHelper.showWarningDialog("订单填写未完成", "返回后订单信息将不会被保存");
        dialogHelper.warningDialog.setConfirmText("去意已决");
        dialogHelper.warningDialog.setCancelText("继续填写");
        dialogHelper.warningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                mActivity.finish();
                slideLeftOut();
            }
        });
    }

    @Override
    public void loginOut() {
        // The shared base-class handler deals with a logged-out session.
        handlerLoginOut();
    }

    @Override
    public void fial(String fialMsg) {
        // Shows the failure message supplied by the presenter in a warning dialog.
        dialogHelper.showWarningDialog("提示", fialMsg);
    }

    @Override
    public void complete(String completeMsg) {
        // Dismisses any loading dialog before showing the message. The validation paths also call
        // this to show their prompts, and a null message only closes the dialog.
        dialogHelper.dissMissDialog();
        if (completeMsg != null) {
            T.showToast(mActivity, completeMsg);
        }
    }
}
