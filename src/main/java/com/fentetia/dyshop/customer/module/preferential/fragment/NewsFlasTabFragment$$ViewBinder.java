/*
 * Connects the two views of NewsFlasTabFragment's layout to its fields and disconnects them again.
 * ButterKnife.bind and ButterKnife.unbind in the fragment reach these two methods.
 */
package com.fentetia.dyshop.customer.module.preferential.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class NewsFlasTabFragment$$ViewBinder<T extends NewsFlasTabFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here with the field name in the message, before
   * the fragment uses the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_news_flash, "field 'rvNewsFlash'");
    target.rvNewsFlash = finder.castView(view, R.id.rv_news_flash, "field 'rvNewsFlash'");
    view = finder.findRequiredView(source, R.id.srl_news_flash, "field 'srlNewsFlash'");
    target.srlNewsFlash = finder.castView(view, R.id.srl_news_flash, "field 'srlNewsFlash'");
  }

  /**
   * This nulls both fields so the destroyed view hierarchy is no longer referenced.
   */
  @Override public void unbind(T target) {
    target.rvNewsFlash = null;
    target.srlNewsFlash = null;
  }
}
