/*
 * Binds SearchGoodsActivity's five annotated view fields to views found in the source by resource
 * id, and clears them again on unbind. The search text view and the delete-history icon also get
 * debounced click listeners that pass the clicked view to the activity's onClick, which switches
 * on its id.
 */
package com.fentetia.dyshop.customer.module.purchase.search.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fentetia.dyshop.customer.R;

public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so each of
        // these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.rl_search_hot, "field 'rlSearchHot'");
        target.rlSearchHot = finder.castView(view, R.id.rl_search_hot, "field 'rlSearchHot'");
        view = finder.findRequiredView(source, R.id.rl_search_history, "field 'rlSearchHistory'");
        target.rlSearchHistory = finder.castView(view, R.id.rl_search_history, "field 'rlSearchHistory'");
        view = finder.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onClick'");
        target.ivDeleteHistory = finder.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the activity is gone; listeners
        // set during bind are not removed here.
        target.etSearchContent = null;
        target.tvSearch = null;
        target.rlSearchHot = null;
        target.rlSearchHistory = null;
        target.ivDeleteHistory = null;
    }
}
