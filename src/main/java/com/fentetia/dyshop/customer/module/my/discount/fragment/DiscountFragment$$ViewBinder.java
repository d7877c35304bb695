/*
 * Attaches the fragment's list view and swipe-refresh view by id. bind finds each required view in
 * the source, casts it, and stores it in the target's field. unbind sets both fields back to null,
 * so code that checks them can tell the view is gone.
 */
package com.fentetia.dyshop.customer.module.my.discount.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;

public class DiscountFragment$$ViewBinder<T extends com.fentetia.dyshop.customer.module.my.discount.fragment.DiscountFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.rv_dis_list, "field 'rvDisList'");
		target.rvDisList = (RecyclerView) finder.castView(view, R.id.rv_dis_list, "field 'rvDisList'");
		view = (View) finder.findRequiredView(source, R.id.refresh_dis_list, "field 'refreshDisList'");
		target.refreshDisList = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_dis_list, "field 'refreshDisList'");
	}

	@Override
	public void unbind(T target) {
		target.rvDisList = null;
		target.refreshDisList = null;
	}

}
