/*
 * Connects the two views of PreferentialFragment's layout to its fields and disconnects them
 * again. ButterKnife.bind and ButterKnife.unbind in the fragment reach these two methods.
 */
package com.fentetia.dyshop.customer.module.preferential.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class PreferentialFragment$$ViewBinder<T extends PreferentialFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here with the field name in the message, before
   * the fragment uses the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_eye_list, "field 'rvEyeList'");
    target.rvEyeList = finder.castView(view, R.id.rv_eye_list, "field 'rvEyeList'");
    view = finder.findRequiredView(source, R.id.srl_preferential, "field 'srlPreferential'");
    target.srlPreferential = finder.castView(view, R.id.srl_preferential, "field 'srlPreferential'");
  }

  /**
   * This nulls both fields so the destroyed view hierarchy is no longer referenced.
   */
  @Override public void unbind(T target) {
    target.rvEyeList = null;
    target.srlPreferential = null;
  }
}
