/*
 * Connects the news screen's web view field to the layout view with that id, failing if it is
 * missing, and clears the field on unbind.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class NewsDeialActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.purchase.goods.activity.NewsDeialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_new_deial, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_new_deial, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
