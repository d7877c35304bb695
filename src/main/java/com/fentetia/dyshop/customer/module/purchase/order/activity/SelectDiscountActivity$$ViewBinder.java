/*
 * Finds the discount list and its pull-to-refresh container by id, casts them to their declared
 * types and stores them on the selection activity. unbind() nulls both fields. A missing id or a
 * wrong view type makes binding fail with a message naming the field.
 */
package com.fentetia.dyshop.customer.module.purchase.order.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class SelectDiscountActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.purchase.order.activity.SelectDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_dis_list, "field 'rvDisList'");
    target.rvDisList = (RecyclerView) finder.castView(view, R.id.rv_dis_list, "field 'rvDisList'");
    view = finder.findRequiredView(source, R.id.refresh_dis_list, "field 'refreshDisList'");
    target.refreshDisList = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_dis_list, "field 'refreshDisList'");
  }

  @Override public void unbind(T target) {
    target.rvDisList = null;
    target.refreshDisList = null;
  }
}
