/*
 * Connects a ShopTabFragment to its inflated layout. bind looks up the swipe-refresh container and
 * the recycler view by resource id, casts each one and stores it in the fragment's package-visible
 * field. unbind sets both fields back to null.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

// Generated code from Butter Knife. Do not modify!
public class ShopTabFragment$$ViewBinder<T extends ShopTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used in the exception message if the view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.srl_shop, "field 'srlShop'");
    target.srlShop = (SwipeRefreshLayout) finder.castView(view, R.id.srl_shop, "field 'srlShop'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.srlShop = null;
    target.mRecyclerView = null;
  }
}
