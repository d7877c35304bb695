/*
 * Connects the bound fields of ReservationPurchaseFragment to views in its layout and routes
 * clicks; bind finds each id in source and casts it into its field, and gives the two clickable
 * views listeners that call the fragment's onClick, while unbind clears the same four fields.
 */
package com.fentetia.dyshop.customer.module.purchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;

public class ReservationPurchaseFragment$$ViewBinder<T extends com.fentetia.dyshop.customer.module.purchase.ReservationPurchaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so all four views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.vp_reservation_photo, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.vp_reservation_photo, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_nearby_shop, "field 'tvNearbyShop' and method 'onClick'");
    target.tvNearbyShop = finder.castView(view, R.id.tv_nearby_shop, "field 'tvNearbyShop'");
    // The debouncing listener drops clicks that arrive before the previous one is handled, then
    // passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu2, "field 'llMenu2'");
    target.llMenu2 = finder.castView(view, R.id.ll_menu2, "field 'llMenu2'");
    view = finder.findRequiredView(source, R.id.iv_back_menu1, "field 'ivBackMenu1' and method 'onClick'");
    target.ivBackMenu1 = finder.castView(view, R.id.iv_back_menu1, "field 'ivBackMenu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields leaves the fragment holding no views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.tvNearbyShop = null;
    target.llMenu2 = null;
    target.ivBackMenu1 = null;
  }
}
