/*
 * Connects MapShopFragment's seven view fields to views of its layout, each found by id in the
 * source and cast to the field's type, and wires btn_go_shop to call the fragment's onClick.
 * unbind sets only those seven fields back to null.
 */
package com.fentetia.dyshop.customer.module.map.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.fentetia.dyshop.customer.R;

public class MapShopFragment$$ViewBinder<T extends MapShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is given a description of each target, such as "field 'mMapView'", which
   * ButterKnife uses in its error when the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.<MapView>castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ll_map, "field 'llMap'");
    target.llMap = finder.<LinearLayout>castView(view, R.id.ll_map, "field 'llMap'");
    view = finder.findRequiredView(source, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    target.ivShopPhoto = finder.<ImageView>castView(view, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    view = finder.findRequiredView(source, R.id.tv_phone_name, "field 'tvPhoneName'");
    target.tvPhoneName = finder.<TextView>castView(view, R.id.tv_phone_name, "field 'tvPhoneName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.<TextView>castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_location, "field 'tvShopLocation'");
    target.tvShopLocation = finder.<TextView>castView(view, R.id.tv_shop_location, "field 'tvShopLocation'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
    target.llShop = finder.<LinearLayout>castView(view, R.id.ll_shop, "field 'llShop'");
    view = finder.findRequiredView(source, R.id.btn_go_shop, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the confirm dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // The fragment's location listener checks mMapView for null, so clearing it here stops later
    // location fixes from being handled.
    target.mMapView = null;
    target.llMap = null;
    target.ivShopPhoto = null;
    target.tvPhoneName = null;
    target.tvShopAddress = null;
    target.tvShopLocation = null;
    target.llShop = null;
  }
}
