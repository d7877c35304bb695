/*
 * Serves a fixed array of product-description fragments to a ViewPager. The tab titles are product
 * introduction, specifications, and packaging and after-sales.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The three description pages of a product, in the order of their tabs. */
public class ShopDeialFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are matched to fragments by index, so the array passed in must hold at most three
     * fragments, in this order.
     */
    private static final String[] TITLES = {"商品介绍", "规格参数", "包装售后"};
    private final Fragment[] fragments;

    public ShopDeialFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
