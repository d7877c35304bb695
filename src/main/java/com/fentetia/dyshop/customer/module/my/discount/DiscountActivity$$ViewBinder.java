/*
 * Finds the tab layout and view pager of a DiscountActivity by id in the given source, casts each
 * one to its field type and stores it on the target. findRequiredView fails if either id is
 * missing from the layout.
 */
package com.fentetia.dyshop.customer.module.my.discount;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_dis, "field 'tlDis'");
    target.tlDis = finder.castView(view, R.id.tl_dis, "field 'tlDis'");
    view = finder.findRequiredView(source, R.id.vp_dis_main, "field 'vpDisMain'");
    target.vpDisMain = finder.castView(view, R.id.vp_dis_main, "field 'vpDisMain'");
  }

  @Override
  public void unbind(T target) {
    target.tlDis = null;
    target.vpDisMain = null;
  }
}
