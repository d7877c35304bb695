/*
 * Binds MainActivity's views for ButterKnife. bind looks up each required view by id in the source
 * and casts it into the matching target field. The three tab containers, the search icon and the
 * city label also get a debounced click listener that forwards to target.onClick. unbind sets the
 * same twelve fields back to null, so the activity keeps no view references after teardown. bind
 * has to run before any of these fields are read, which ButterKnife.bind(this) does in
 * MainActivity.onCreate after setContentView.
 */
package com.fentetia.dyshop.customer;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_main_city, "field 'tvMainCity' and method 'onClick'");
    // castView converts the view to the field's declared type, and reports the same description if
    // the view has a different type.
    target.tvMainCity = finder.castView(view, R.id.tv_main_city, "field 'tvMainCity'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_search, "field 'ivMainSearch' and method 'onClick'");
    target.ivMainSearch = finder.castView(view, R.id.iv_main_search, "field 'ivMainSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The floating button and the icon and label views get no listener, so only their ll_*
    // containers and the two header views react to clicks.
    view = finder.findRequiredView(source, R.id.fab_ref, "field 'fabRef'");
    target.fabRef = finder.castView(view, R.id.fab_ref, "field 'fabRef'");
    view = finder.findRequiredView(source, R.id.iv_main_menu_go, "field 'ivMainMenuGo'");
    target.ivMainMenuGo = finder.castView(view, R.id.iv_main_menu_go, "field 'ivMainMenuGo'");
    view = finder.findRequiredView(source, R.id.tv_main_menu_go, "field 'tvMainMenuGo'");
    target.tvMainMenuGo = finder.castView(view, R.id.tv_main_menu_go, "field 'tvMainMenuGo'");
    // The id ll_main_menu_gou differs from the go icon and label ids but must match the @Bind on
    // llMainMenuGou in MainActivity.
    view = finder.findRequiredView(source, R.id.ll_main_menu_gou, "field 'llMainMenuGou' and method 'onClick'");
    target.llMainMenuGou = finder.castView(view, R.id.ll_main_menu_gou, "field 'llMainMenuGou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_menu_te, "field 'ivMainMenuTe'");
    target.ivMainMenuTe = finder.castView(view, R.id.iv_main_menu_te, "field 'ivMainMenuTe'");
    view = finder.findRequiredView(source, R.id.tv_main_menu_te, "field 'tvMainMenuTe'");
    target.tvMainMenuTe = finder.castView(view, R.id.tv_main_menu_te, "field 'tvMainMenuTe'");
    view = finder.findRequiredView(source, R.id.ll_main_menu_te, "field 'llMainMenuTe' and method 'onClick'");
    target.llMainMenuTe = finder.castView(view, R.id.ll_main_menu_te, "field 'llMainMenuTe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_main_menu_my, "field 'ivMainMenuMy'");
    target.ivMainMenuMy = finder.castView(view, R.id.iv_main_menu_my, "field 'ivMainMenuMy'");
    view = finder.findRequiredView(source, R.id.tv_main_menu_my, "field 'tvMainMenuMy'");
    target.tvMainMenuMy = finder.castView(view, R.id.tv_main_menu_my, "field 'tvMainMenuMy'");
    view = finder.findRequiredView(source, R.id.ll_main_menu_my, "field 'llMainMenuMy' and method 'onClick'");
    target.llMainMenuMy = finder.castView(view, R.id.ll_main_menu_my, "field 'llMainMenuMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order, so no view references stay on the target
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvMainCity = null;
    target.ivMainSearch = null;
    target.fabRef = null;
    target.ivMainMenuGo = null;
    target.tvMainMenuGo = null;
    target.llMainMenuGou = null;
    target.ivMainMenuTe = null;
    target.tvMainMenuTe = null;
    target.llMainMenuTe = null;
    target.ivMainMenuMy = null;
    target.tvMainMenuMy = null;
    target.llMainMenuMy = null;
  }
}
