/*
 * Looks up the three views of the payment success page in the source, casts them and stores them
 * on the activity's fields. It also wires the go-shop image to the activity's onClick() through a
 * listener that drops rapid repeated taps. unbind() clears the same three fields, so it has to
 * mirror whatever bind() assigns.
 */
package com.fentetia.dyshop.customer.module.purchase.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;

public class PurchaseSuccessActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.purchase.order.activity.PurchaseSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout. castView fails the same way if the view is not of the declared type.
    view = finder.findRequiredView(source, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    target.ivShopPhoto = (ImageView) finder.castView(view, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.iv_go_shop, "field 'ivGoShop' and method 'onClick'");
    target.ivGoShop = (ImageView) finder.castView(view, R.id.iv_go_shop, "field 'ivGoShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the activity let go of its views after unbinding.
    target.ivShopPhoto = null;
    target.tvShopAddress = null;
    target.ivGoShop = null;
  }
}
