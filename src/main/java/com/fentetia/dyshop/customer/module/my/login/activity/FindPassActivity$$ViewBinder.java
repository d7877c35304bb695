/*
 * Connects the six widget fields of the password-reset screen to the views with the matching ids
 * in the given source, and clears them again. bind looks up each id with findRequiredView and then
 * casts the found view to the field's type with castView. unbind sets the same six fields back to
 * null so the target drops its view references.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class FindPassActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.my.login.activity.FindPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view and then casts it. The description string names the field
   * for the finder's use if that id's view is not found in the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.et_yanzheng_code, "field 'etYanzhengCode'");
    target.etYanzhengCode = finder.castView(view, R.id.et_yanzheng_code, "field 'etYanzhengCode'");
    view = finder.findRequiredView(source, R.id.et_find_pass, "field 'etFindPass'");
    target.etFindPass = finder.castView(view, R.id.et_find_pass, "field 'etFindPass'");
    view = finder.findRequiredView(source, R.id.et_find_config_pass, "field 'etFindConfigPass'");
    target.etFindConfigPass = finder.castView(view, R.id.et_find_config_pass, "field 'etFindConfigPass'");
    view = finder.findRequiredView(source, R.id.btn_resert, "field 'btnResert'");
    target.btnResert = finder.castView(view, R.id.btn_resert, "field 'btnResert'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order, and touches no other state of
   * the target.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnSendCode = null;
    target.etYanzhengCode = null;
    target.etFindPass = null;
    target.etFindConfigPass = null;
    target.btnResert = null;
  }
}
