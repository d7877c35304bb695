/*
 * Binds the login screen's views from `source` into the `LoginActivity` fields by resource id,
 * casting each to its widget type. Five clickable views, three with fields and two without, get a
 * debouncing listener that forwards to the target's single `onClick`. `unbind` clears the eight
 * view fields that `bind` filled.
 */
package com.fentetia.dyshop.customer.module.my.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.ClearEditText;

/**
 * The bound type is a generic `T` bounded by `LoginActivity`, so the binder also accepts
 * subclasses that keep these fields and `onClick`.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method this view feeds, for the failure
        // message that a required binding raises when the id is absent from `source`.
        view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        // `DebouncingOnClickListener` ignores a click that follows too closely on one already
        // handled; every listener here routes to the same `onClick`, which then switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = (View) finder.findRequiredView(source, R.id.et_login_user_name, "field 'etLoginUserName'");
        target.etLoginUserName = (ClearEditText) finder.castView(view, R.id.et_login_user_name, "field 'etLoginUserName'");
        view = (View) finder.findRequiredView(source, R.id.et_login_user_pass, "field 'etLoginUserPass'");
        target.etLoginUserPass = (ClearEditText) finder.castView(view, R.id.et_login_user_pass, "field 'etLoginUserPass'");
        view = (View) finder.findRequiredView(source, R.id.ib_findBass, "field 'ibFindBass' and method 'onClick'");
        target.ibFindBass = (ImageButton) finder.castView(view, R.id.ib_findBass, "field 'ibFindBass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_coco, "field 'llCoco'");
        target.llCoco = (LinearLayout) finder.castView(view, R.id.ll_coco, "field 'llCoco'");
        view = (View) finder.findRequiredView(source, R.id.rl_login_root, "field 'rlLoginRoot'");
        target.rlLoginRoot = (RelativeLayout) finder.castView(view, R.id.rl_login_root, "field 'rlLoginRoot'");
        // The QQ and WeChat icons get a listener only and no field, so `unbind` has nothing of
        // theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_weixin_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled; the click listeners set in `bind` stay attached to
        // their views.
        target.tvRegister = null;
        target.ivLogo = null;
        target.etLoginUserName = null;
        target.etLoginUserPass = null;
        target.ibFindBass = null;
        target.btnLogin = null;
        target.llCoco = null;
        target.rlLoginRoot = null;
    }
}
