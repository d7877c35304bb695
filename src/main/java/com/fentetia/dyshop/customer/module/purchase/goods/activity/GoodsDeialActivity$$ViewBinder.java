/*
 * Connects the goods detail screen's view fields to the views in its layout and hooks the buy
 * button to the screen's click handler. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. unbind clears the same five fields, so the screen
 * stops holding those views.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;

public class GoodsDeialActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view becomes both the tvBuyNoew field and the click source. findRequiredView fails,
    // using the given description, if the layout has no such id.
    view = finder.findRequiredView(source, R.id.tv_buy_noew, "field 'tvBuyNoew' and method 'onClick'");
    target.tvBuyNoew = finder.castView(view, R.id.tv_buy_noew, "field 'tvBuyNoew'");
    // The debouncing listener drops rapid repeat taps and passes a single tap to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.ll_by_layout, "field 'llByLayout'");
    target.llByLayout = finder.castView(view, R.id.ll_by_layout, "field 'llByLayout'");
    view = finder.findRequiredView(source, R.id.ll_good_content, "field 'llGoodContent'");
    target.llGoodContent = finder.castView(view, R.id.ll_good_content, "field 'llGoodContent'");
    view = finder.findRequiredView(source, R.id.ll_good_root, "field 'llGoodRoot'");
    target.llGoodRoot = finder.castView(view, R.id.ll_good_root, "field 'llGoodRoot'");
  }

  /**
   * Nulls every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvBuyNoew = null;
    target.tvGoodPrice = null;
    target.llByLayout = null;
    target.llGoodContent = null;
    target.llGoodRoot = null;
  }
}
