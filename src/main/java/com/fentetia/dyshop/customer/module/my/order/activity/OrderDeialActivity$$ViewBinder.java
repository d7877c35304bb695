/*
 * Wires the views of an order-detail layout into OrderDeialActivity's fields and clears them
 * again. bind finds each view by resource id inside source, casts it to the field's declared type
 * and stores it on target. Six of those views also get a click listener that forwards to
 * target.onClick, where the activity switches on the view id. unbind must come after bind, and it
 * nulls each of the 25 fields that bind filled.
 */
package com.fentetia.dyshop.customer.module.my.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;

/**
 * Generic over T so one binder serves OrderDeialActivity and any subclass of it.
 * ButterKnife.bind(activity) finds this class by the activity's class name plus the $$ViewBinder
 * suffix.
 */
public class OrderDeialActivity$$ViewBinder<T extends OrderDeialActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity, source is the activity itself. findRequiredView throws, with the
     * description string in its message, when an id is absent from the layout. The bind then stops
     * at that field and leaves the later fields unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener has to follow its own
        // findRequiredView before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        // castView casts to the field's type, TextView here. If the layout uses an incompatible
        // widget class for this id, the bind fails here, again naming the field in the message.
        target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
        target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.iv_order_taker, "field 'ivOrderTaker'");
        target.ivOrderTaker = finder.castView(view, R.id.iv_order_taker, "field 'ivOrderTaker'");
        view = finder.findRequiredView(source, R.id.iv_order_top_shop, "field 'ivOrderTopShop'");
        target.ivOrderTopShop = finder.castView(view, R.id.iv_order_top_shop, "field 'ivOrderTopShop'");
        view = finder.findRequiredView(source, R.id.iv_order_shop, "field 'ivOrderShop'");
        target.ivOrderShop = finder.castView(view, R.id.iv_order_shop, "field 'ivOrderShop'");
        view = finder.findRequiredView(source, R.id.iv_order_to_experience, "field 'ivOrderToExperience'");
        target.ivOrderToExperience = finder.castView(view, R.id.iv_order_to_experience, "field 'ivOrderToExperience'");
        view = finder.findRequiredView(source, R.id.iv_order_experience, "field 'ivOrderExperience'");
        target.ivOrderExperience = finder.castView(view, R.id.iv_order_experience, "field 'ivOrderExperience'");
        view = finder.findRequiredView(source, R.id.iv_order_to_success, "field 'ivOrderToSuccess'");
        target.ivOrderToSuccess = finder.castView(view, R.id.iv_order_to_success, "field 'ivOrderToSuccess'");
        view = finder.findRequiredView(source, R.id.iv_order_success, "field 'ivOrderSuccess'");
        target.ivOrderSuccess = finder.castView(view, R.id.iv_order_success, "field 'ivOrderSuccess'");
        view = finder.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage'");
        target.ivShopImage = finder.castView(view, R.id.iv_shop_image, "field 'ivShopImage'");
        view = finder.findRequiredView(source, R.id.tv_order_phone_name, "field 'tvOrderPhoneName'");
        target.tvOrderPhoneName = finder.castView(view, R.id.tv_order_phone_name, "field 'tvOrderPhoneName'");
        view = finder.findRequiredView(source, R.id.tv_stageInfo, "field 'tvStageInfo'");
        target.tvStageInfo = finder.castView(view, R.id.tv_stageInfo, "field 'tvStageInfo'");
        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
        target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
        view = finder.findRequiredView(source, R.id.tv_bu_count, "field 'tvBuCount'");
        target.tvBuCount = finder.castView(view, R.id.tv_bu_count, "field 'tvBuCount'");
        // The description names both the field and onClick because this id is used twice: it is
        // stored in llOrderDeial and it is also a click source, so tapping the order row reaches
        // the activity's onClick.
        view = finder.findRequiredView(source, R.id.ll_order_deial, "field 'llOrderDeial' and method 'onClick'");
        target.llOrderDeial = finder.castView(view, R.id.ll_order_deial, "field 'llOrderDeial'");
        // DebouncingOnClickListener ignores further clicks on views using it until a re-enable it
        // posts after the first click has run on the main thread. A quick double tap therefore
        // opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_couponmoney, "field 'tvCouponmoney'");
        target.tvCouponmoney = finder.castView(view, R.id.tv_couponmoney, "field 'tvCouponmoney'");
        view = finder.findRequiredView(source, R.id.tv_money_count, "field 'tvMoneyCount'");
        target.tvMoneyCount = finder.castView(view, R.id.tv_money_count, "field 'tvMoneyCount'");
        view = finder.findRequiredView(source, R.id.tv_order_shopname, "field 'tvOrderShopname'");
        target.tvOrderShopname = finder.castView(view, R.id.tv_order_shopname, "field 'tvOrderShopname'");
        // Each of the five buttons from here on follows the same pattern. All of them share one
        // onClick, which tells them apart by getId.
        view = finder.findRequiredView(source, R.id.btn_let_go, "field 'btnLetGo' and method 'onClick'");
        target.btnLetGo = finder.castView(view, R.id.btn_let_go, "field 'btnLetGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancle_order, "field 'btnCancleOrder' and method 'onClick'");
        target.btnCancleOrder = finder.castView(view, R.id.btn_cancle_order, "field 'btnCancleOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_experience_now, "field 'btnExperienceNow' and method 'onClick'");
        target.btnExperienceNow = finder.castView(view, R.id.btn_experience_now, "field 'btnExperienceNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_success_ok, "field 'btnSuccessOk' and method 'onClick'");
        target.btnSuccessOk = finder.castView(view, R.id.btn_success_ok, "field 'btnSuccessOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tiyan, "field 'btnTiyan' and method 'onClick'");
        target.btnTiyan = finder.castView(view, R.id.btn_tiyan, "field 'btnTiyan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The main content container is bound last and only as a field. The activity makes it
        // visible once the shop info arrives.
        view = finder.findRequiredView(source, R.id.ll_order_main_deial, "field 'llOrderMainDeial'");
        target.llOrderMainDeial = finder.castView(view, R.id.ll_order_main_deial, "field 'llOrderMainDeial'");
    }

    /**
     * Drops every reference bind stored so the activity no longer holds its views. The click
     * listeners set on the views themselves stay in place.
     */
    @Override public void unbind(T target) {
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.tvOrderState = null;
        target.ivOrderTaker = null;
        target.ivOrderTopShop = null;
        target.ivOrderShop = null;
        target.ivOrderToExperience = null;
        target.ivOrderExperience = null;
        target.ivOrderToSuccess = null;
        target.ivOrderSuccess = null;
        target.ivShopImage = null;
        target.tvOrderPhoneName = null;
        target.tvStageInfo = null;
        target.tvOrderMoney = null;
        target.tvBuCount = null;
        target.llOrderDeial = null;
        target.tvCouponmoney = null;
        target.tvMoneyCount = null;
        target.tvOrderShopname = null;
        target.btnLetGo = null;
        target.btnCancleOrder = null;
        target.btnExperienceNow = null;
        target.btnSuccessOk = null;
        target.btnTiyan = null;
        target.llOrderMainDeial = null;
    }
}
