/*
 * Generated ButterKnife binder that looks up PreferentialMainFragment's TabLayout and ViewPager by
 * id, failing with the quoted field name if either is missing, and assigns them to its bound
 * fields; unbind nulls both.
 */
package com.fentetia.dyshop.customer.module.preferential;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class PreferentialMainFragment$$ViewBinder<T extends PreferentialMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_eye_tab, "field 'tlEyeTab'");
    target.tlEyeTab = finder.castView(view, R.id.tl_eye_tab, "field 'tlEyeTab'");
    view = finder.findRequiredView(source, R.id.ncvp_eye, "field 'ncvpEye'");
    target.ncvpEye = finder.castView(view, R.id.ncvp_eye, "field 'ncvpEye'");
  }

  @Override public void unbind(T target) {
    target.tlEyeTab = null;
    target.ncvpEye = null;
  }
}
