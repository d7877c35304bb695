/*
 * Links the list fragment's RecyclerView field to the rv_shop_list view found in the source
 * layout, and clears that field again on unbind.
 */
package com.fentetia.dyshop.customer.module.map.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class ListShopFragment$$ViewBinder<T extends ListShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_shop_list, "field 'mRvShopList'");
    target.mRvShopList = finder.<RecyclerView>castView(view, R.id.rv_shop_list, "field 'mRvShopList'");
  }

  @Override public void unbind(T target) {
    // Leaves no reference to the destroyed view.
    target.mRvShopList = null;
  }
}
