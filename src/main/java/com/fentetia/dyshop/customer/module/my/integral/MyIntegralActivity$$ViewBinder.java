/*
 * Binds MyIntegralActivity's header photo, user name, points text and record list to their fields
 * by view id, and clears those fields again on unbind.
 */
package com.fentetia.dyshop.customer.module.my.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.image.CircleImageView;

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails the binding when an id is missing from the layout, and the quoted field
   * name identifies it in that error. castView then casts each view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_integral_user_name, "field 'tvIntegralUserName'");
    target.tvIntegralUserName = finder.castView(view, R.id.tv_integral_user_name, "field 'tvIntegralUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_integral, "field 'tvUserIntegral'");
    target.tvUserIntegral = finder.castView(view, R.id.tv_user_integral, "field 'tvUserIntegral'");
    view = finder.findRequiredView(source, R.id.rv_integral_list, "field 'rvIntegralList'");
    target.rvIntegralList = finder.castView(view, R.id.rv_integral_list, "field 'rvIntegralList'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivUserPhoto = null;
    target.tvIntegralUserName = null;
    target.tvUserIntegral = null;
    target.rvIntegralList = null;
  }
}
