package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's page click listener; see com.bigkoo.convenientbanner.ConvenientBanner. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
