/*
 * Binds BandPhoneActivity's phone, send-code and code views to its fields and routes both buttons'
 * clicks to its onClick; unbind clears the same fields.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.ClearEditText;

public class BandPhoneActivity$$ViewBinder<T extends BandPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, so a
    // missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_yanzheng_code, "field 'etYanzhengCode'");
    target.etYanzhengCode = finder.castView(view, R.id.et_yanzheng_code, "field 'etYanzhengCode'");
    // The bind button has no field, only a click listener, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_bang, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnSendCode = null;
    target.etYanzhengCode = null;
  }
}
