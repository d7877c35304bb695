/*
 * Connects the register screen's six views to the activity's fields and releases them again. bind
 * runs once after the layout is set, and unbind clears the same fields.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.my.login.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to the field's type. If a required view is missing from
   * the layout, the finder fails, and the quoted field name appears in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.et_yanzheng_code, "field 'etYanzhengCode'");
    target.etYanzhengCode = finder.castView(view, R.id.et_yanzheng_code, "field 'etYanzhengCode'");
    view = finder.findRequiredView(source, R.id.et_register_pass, "field 'etRegisterPass'");
    target.etRegisterPass = finder.castView(view, R.id.et_register_pass, "field 'etRegisterPass'");
    view = finder.findRequiredView(source, R.id.et_register_config_pass, "field 'etRegisterConfigPass'");
    target.etRegisterConfigPass = finder.castView(view, R.id.et_register_config_pass, "field 'etRegisterConfigPass'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
  }

  /**
   * Nulls every bound field so the activity holds no views afterwards; the fields are only usable
   * between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnSendCode = null;
    target.etYanzhengCode = null;
    target.etRegisterPass = null;
    target.etRegisterConfigPass = null;
    target.btnRegister = null;
  }
}
