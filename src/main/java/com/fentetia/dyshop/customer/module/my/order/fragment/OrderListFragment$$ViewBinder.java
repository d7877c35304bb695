/*
 * Finds the order RecyclerView and the swipe-refresh layout in the given source and assigns them
 * to the fragment's fields. A missing or wrongly typed view fails at bind time. Unbind clears both
 * fields, which the fragment's null checks use to tell that its view is gone.
 */
package com.fentetia.dyshop.customer.module.my.order.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class OrderListFragment$$ViewBinder<T extends com.fentetia.dyshop.customer.module.my.order.fragment.OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_order_list, "field 'rvOrderList'");
    target.rvOrderList = (RecyclerView) finder.castView(view, R.id.rv_order_list, "field 'rvOrderList'");
    view = finder.findRequiredView(source, R.id.refresh_order_list, "field 'refreshOrderList'");
    target.refreshOrderList = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_order_list, "field 'refreshOrderList'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the destroyed view hierarchy be released.
    target.rvOrderList = null;
    target.refreshOrderList = null;
  }
}
