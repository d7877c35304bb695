/*
 * Binds SplashActivity's version label: bind finds tv_version in the source and casts it into
 * tvVersion, failing if it is absent, and unbind sets the field back to null.
 */
package com.fentetia.dyshop.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
  }
}
