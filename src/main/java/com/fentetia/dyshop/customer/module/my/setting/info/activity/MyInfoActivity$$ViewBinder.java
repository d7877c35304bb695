/*
 * Connects the views of a MyInfoActivity to its fields and its click handler, and later clears
 * those fields. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. For the seven clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls each of the thirteen
 * fields it set, so bind must run before any code reads them.
 */
package com.fentetia.dyshop.customer.module.my.setting.info.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.image.CircleImageView;

public class MyInfoActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.my.setting.info.activity.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from the
   * source, so a layout missing any of these views stops binding at that point; the single view
   * variable is reused for each lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto'");
    target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
    view = finder.findRequiredView(source, R.id.rl_user_photo, "field 'rlUserPhoto' and method 'onClick'");
    target.rlUserPhoto = finder.castView(view, R.id.rl_user_photo, "field 'rlUserPhoto'");
    // The debouncing listener drops rapid repeat clicks; every clickable view shares the one
    // onClick method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field is bound from the tv_user_name id but typed as an EditText; castView applies
    // the field's type, so the layout view at that id must be an editable text view.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.tv_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName' and method 'onClick'");
    target.rlUserName = finder.castView(view, R.id.rl_user_name, "field 'rlUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The email text uses the tv_emial id while its row uses rl_emila; both must match the layout
    // ids exactly as spelled.
    view = finder.findRequiredView(source, R.id.tv_emial, "field 'etEmial'");
    target.etEmial = finder.castView(view, R.id.tv_emial, "field 'etEmial'");
    view = finder.findRequiredView(source, R.id.rl_emila, "field 'rlEmila' and method 'onClick'");
    target.rlEmila = finder.castView(view, R.id.rl_emila, "field 'rlEmila'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.tv_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button is both a bound field and a click target, so it gets the same forwarding
    // listener as the rows.
    view = finder.findRequiredView(source, R.id.tv_save_info, "field 'tvSaveInfo' and method 'onClick'");
    target.tvSaveInfo = finder.castView(view, R.id.tv_save_info, "field 'tvSaveInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvPhoto = null;
    target.rlUserPhoto = null;
    target.etUserName = null;
    target.rlUserName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.etEmial = null;
    target.rlEmila = null;
    target.etAddress = null;
    target.rlAddress = null;
    target.tvSaveInfo = null;
  }
}
