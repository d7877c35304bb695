/*
 * Feeds a fixed array of search words to an adapter view; each position gets a newly inflated
 * item_search_tag TextView holding that word.
 */
package com.fentetia.dyshop.customer.module.purchase.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentetia.dyshop.customer.R;

/** The search words as tags for a FlowTagLayout; tags may be null. */
public class SearchTagAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] tags;

    public SearchTagAdapter(Context context, String[] tags) {
        this.mContext = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null array reports zero items, so an adapter view finds no positions to ask getItem or
        // getView for.
        return tags == null ? 0 : tags.length;
    }

    @Override
    public Object getItem(int position) {
        return tags[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new view; the false flag leaves it
        // unattached and the caller adds it.
        TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_tag, parent, false);
        tag.setText(tags[position]);
        return tag;
    }
}
