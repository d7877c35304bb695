/*
 * Wires four views from the layout of a SearchGoodsResultActivity into its fields, and clears them
 * again. bind looks up each id through the Finder in a fixed order and casts it to the field's
 * type. unbind nulls the same four fields, so the activity must not touch them after unbinding.
 */
package com.fentetia.dyshop.customer.module.purchase.search.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;

public class SearchGoodsResultActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.purchase.search.activity.SearchGoodsResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "RedundantCast"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so the click listener is attached before the
    // variable is reassigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent' and method 'onClick'");
    target.etSearchContent = (EditText) finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
    // Debounced clicks on the search box are forwarded to the activity's onClick, which closes the
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rv_goods_list, "field 'rvGoodsList'");
    target.rvGoodsList = (RecyclerView) finder.castView(view, R.id.rv_goods_list, "field 'rvGoodsList'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_result_count, "field 'tvSearchResultCount'");
    target.tvSearchResultCount = (TextView) finder.castView(view, R.id.tv_search_result_count, "field 'tvSearchResultCount'");
    view = (View) finder.findRequiredView(source, R.id.refresh_good_list, "field 'refreshGoodList'");
    target.refreshGoodList = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_good_list, "field 'refreshGoodList'");
  }

  /**
   * This only clears the field references; the click listener set in bind stays on the search box
   * view.
   */
  @Override
  public void unbind(T target) {
    target.etSearchContent = null;
    target.rvGoodsList = null;
    target.tvSearchResultCount = null;
    target.refreshGoodList = null;
  }
}
