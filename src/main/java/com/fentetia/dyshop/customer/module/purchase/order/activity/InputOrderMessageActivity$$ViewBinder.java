/*
 * Binds the views of the order-entry screen to the activity's fields and wires their click
 * handling. bind looks up each view by id in the source, casts it to the field's type and stores
 * it on the target. Four of the views also get a debouncing listener that forwards to the target's
 * single onClick method. unbind clears all fifteen fields so the target keeps no view references
 * after teardown.
 */
package com.fentetia.dyshop.customer.module.purchase.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.ClearEditText;

public class InputOrderMessageActivity$$ViewBinder<T extends InputOrderMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener call attaches to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_oder_one, "field 'tvOderOne'");
    target.tvOderOne = (TextView) finder.castView(view, R.id.tv_oder_one, "field 'tvOderOne'");
    view = finder.findRequiredView(source, R.id.tv_oder_sum, "field 'tvOderSum'");
    target.tvOderSum = (TextView) finder.castView(view, R.id.tv_oder_sum, "field 'tvOderSum'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = (Button) finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    // DebouncingOnClickListener drops clicks that arrive again before the previous one has been
    // handled, and then passes the clicked view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_ok, "field 'btnOrderOk' and method 'onClick'");
    target.btnOrderOk = (Button) finder.castView(view, R.id.btn_order_ok, "field 'btnOrderOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goods_photo, "field 'ivGoodsPhoto'");
    target.ivGoodsPhoto = (ImageView) finder.castView(view, R.id.iv_goods_photo, "field 'ivGoodsPhoto'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_one_money, "field 'tvGoodsOneMoney'");
    target.tvGoodsOneMoney = (TextView) finder.castView(view, R.id.tv_goods_one_money, "field 'tvGoodsOneMoney'");
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
    target.tvGoodsType = (TextView) finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = (TextView) finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_select_shop, "field 'tvSelectShop' and method 'onClick'");
    target.tvSelectShop = (TextView) finder.castView(view, R.id.tv_select_shop, "field 'tvSelectShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_renal_name, "field 'etRenalName'");
    target.etRenalName = (ClearEditText) finder.castView(view, R.id.et_renal_name, "field 'etRenalName'");
    view = finder.findRequiredView(source, R.id.et_renal_phone, "field 'etRenalPhone'");
    target.etRenalPhone = (ClearEditText) finder.castView(view, R.id.et_renal_phone, "field 'etRenalPhone'");
    view = finder.findRequiredView(source, R.id.et_renal_code, "field 'etRenalCode'");
    target.etRenalCode = (ClearEditText) finder.castView(view, R.id.et_renal_code, "field 'etRenalCode'");
    view = finder.findRequiredView(source, R.id.tv_select_dis, "field 'tvSelectDis' and method 'onClick'");
    // The coupon picker is declared as a Button here and in the activity, so the cast matches the
    // field type even though the id starts with tv.
    target.tvSelectDis = (Button) finder.castView(view, R.id.tv_select_dis, "field 'tvSelectDis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here; a field added to bind must be added here as
    // well.
    target.tvOderOne = null;
    target.tvOderSum = null;
    target.btnSendCode = null;
    target.btnOrderOk = null;
    target.ivGoodsPhoto = null;
    target.tvGoodsName = null;
    target.tvGoodsOneMoney = null;
    target.tvGoodsType = null;
    target.tvGoodsCount = null;
    target.tvShopName = null;
    target.tvSelectShop = null;
    target.etRenalName = null;
    target.etRenalPhone = null;
    target.etRenalCode = null;
    target.tvSelectDis = null;
  }
}
