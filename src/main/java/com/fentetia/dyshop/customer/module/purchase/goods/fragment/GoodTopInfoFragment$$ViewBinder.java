/*
 * Attaches six GoodTopInfoFragment view fields to views found by id, sends clicks on ll_select and
 * rl_tiyanbao to the fragment's onClick, and nulls the fields on unbind.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fentetia.dyshop.customer.R;

public class GoodTopInfoFragment$$ViewBinder<T extends GoodTopInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_photo, "field 'convenientBanner'");
    // The banner field is bound to the id iv_shop_photo, so the field name and the id name differ.
    target.convenientBanner = finder.castView(view, R.id.iv_shop_photo, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onClick'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    // DebouncingOnClickListener filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell the two sources apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.rl_tiyanbao, "field 'rlTiyanbao' and method 'onClick'");
    target.rlTiyanbao = finder.castView(view, R.id.rl_tiyanbao, "field 'rlTiyanbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves.
    target.convenientBanner = null;
    target.tvShopName = null;
    target.tvShopPrice = null;
    target.llSelect = null;
    target.tvGoodName = null;
    target.rlTiyanbao = null;
  }
}
