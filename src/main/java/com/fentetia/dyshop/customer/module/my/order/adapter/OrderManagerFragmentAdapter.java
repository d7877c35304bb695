package com.fentetia.dyshop.customer.module.my.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/** The order list pages: all, waiting for the store, waiting for the visit, done. */
public class OrderManagerFragmentAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "待接单", "待到店", "已成交"};
    private final List<Fragment> fragments;

    public OrderManagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Empty, as in the app's other pagers: a page two tabs away keeps its view and its orders.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
