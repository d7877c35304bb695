/*
 * Gives a RecyclerView a vertical linear layout and a BaseQuickAdapter its empty view and entry
 * animation, without attaching the two.
 */
package com.fentetia.dyshop.customer.global.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetia.dyshop.customer.R;

/** Sets up a vertical list with its empty view and row animation; the caller sets the adapter. */
public class BasicAdapterHelper {
    public static void initAdapter(Context context, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Inflated against the RecyclerView's parent for its layout params but not attached, so
        // the adapter shows it when the list is empty; the RecyclerView must already have a parent
        // ViewGroup.
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false));
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
    }
}
