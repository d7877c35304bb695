/*
 * Attaches GoodMessageFragment's tab strip and pager fields to views found by id in the given
 * source, and clears them again on unbind.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class GoodMessageFragment$$ViewBinder<T extends GoodMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.vp_order_deial, "field 'vpOrderDeial'");
    target.vpOrderDeial = finder.castView(view, R.id.vp_order_deial, "field 'vpOrderDeial'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields stops the fragment from holding views that belong to a destroyed view
    // tree.
    target.tablayout = null;
    target.vpOrderDeial = null;
  }
}
