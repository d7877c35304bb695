/*
 * Generated ButterKnife binder that finds NewsFlashFragment's three radio buttons and its
 * NoCacheViewPager in the inflated view and assigns them to the fragment's bound fields; unbind
 * sets those fields back to null.
 */
package com.fentetia.dyshop.customer.module.preferential;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.NoCacheViewPager;

public class NewsFlashFragment$$ViewBinder<T extends NewsFlashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rb_boutique, "field 'rbBoutique'");
    target.rbBoutique = finder.castView(view, R.id.rb_boutique, "field 'rbBoutique'");
    view = finder.findRequiredView(source, R.id.rb_hot, "field 'rbHot'");
    target.rbHot = finder.castView(view, R.id.rb_hot, "field 'rbHot'");
    view = finder.findRequiredView(source, R.id.rb_new, "field 'rbNew'");
    target.rbNew = finder.castView(view, R.id.rb_new, "field 'rbNew'");
    view = finder.findRequiredView(source, R.id.nvp_news_flash, "field 'nvpNewsFlash'");
    target.nvpNewsFlash = finder.castView(view, R.id.nvp_news_flash, "field 'nvpNewsFlash'");
  }

  @Override public void unbind(T target) {
    target.rbBoutique = null;
    target.rbHot = null;
    target.rbNew = null;
    target.nvpNewsFlash = null;
  }
}
