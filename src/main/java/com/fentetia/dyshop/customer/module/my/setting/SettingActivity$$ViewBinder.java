/*
 * Generated binder that connects the nine view fields of the settings screen to views in the
 * inflated layout and releases them again. bind puts each field through the same two steps: a
 * required lookup by id, then a cast to the field's declared type. Text views, the exit button,
 * the custom setting rows and the plain layouts therefore each arrive correctly typed. unbind sets
 * all nine fields back to null.
 */
package com.fentetia.dyshop.customer.module.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.SettingItemView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SettingActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.my.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing, binding stops with an error that names the field, so every id listed here
   * must exist in the layout given as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    // castView returns the field's own type, here the custom setting row, so a view of another
    // class under this id fails the cast.
    view = finder.findRequiredView(source, R.id.rl_my_info, "field 'rlMyInfo'");
    target.rlMyInfo = finder.castView(view, R.id.rl_my_info, "field 'rlMyInfo'");
    view = finder.findRequiredView(source, R.id.rl_server, "field 'rlServer'");
    target.rlServer = finder.castView(view, R.id.rl_server, "field 'rlServer'");
    view = finder.findRequiredView(source, R.id.rl_treasure, "field 'rlTreasure'");
    target.rlTreasure = finder.castView(view, R.id.rl_treasure, "field 'rlTreasure'");
    view = finder.findRequiredView(source, R.id.rl_cache, "field 'rlCache'");
    target.rlCache = finder.castView(view, R.id.rl_cache, "field 'rlCache'");
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rlVersion'");
    target.rlVersion = finder.castView(view, R.id.rl_version, "field 'rlVersion'");
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout'");
    target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
  }

  /**
   * This has to match the fields set in bind one for one, or the activity keeps views alive after
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvCache = null;
    target.tvVersion = null;
    target.btnExit = null;
    target.rlMyInfo = null;
    target.rlServer = null;
    target.rlTreasure = null;
    target.rlCache = null;
    target.rlVersion = null;
    target.rlAbout = null;
  }
}
