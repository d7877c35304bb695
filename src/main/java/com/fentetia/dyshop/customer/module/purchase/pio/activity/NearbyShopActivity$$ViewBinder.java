/*
 * Binds NearbyShopActivity's five @Bind fields to views by id, and clears them on unbind. bind()
 * looks up each id with findRequiredView, which fails with the given field description if the view
 * is missing, then casts the view to the field's type. unbind() sets the same five fields to null
 * so the activity no longer holds those views. ButterKnife.bind(this) in the activity's onCreate()
 * runs this binder.
 */
package com.fentetia.dyshop.customer.module.purchase.pio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class NearbyShopActivity$$ViewBinder<T extends NearbyShopActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    target.ivShopPhoto = finder.castView(view, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    view = finder.findRequiredView(source, R.id.tv_phone_name, "field 'tvPhoneName'");
    target.tvPhoneName = finder.castView(view, R.id.tv_phone_name, "field 'tvPhoneName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_location, "field 'tvShopLocation'");
    target.tvShopLocation = finder.castView(view, R.id.tv_shop_location, "field 'tvShopLocation'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
    target.llShop = finder.castView(view, R.id.ll_shop, "field 'llShop'");
  }

  @Override public void unbind(T target) {
    target.ivShopPhoto = null;
    target.tvPhoneName = null;
    target.tvShopAddress = null;
    target.tvShopLocation = null;
    target.llShop = null;
  }
}
