/*
 * Hosts two pages in a ViewPager with tabs above it: the map page first, then the list page. The
 * adapter serves them from a fixed array built in onCreate. The TabLayout takes each tab's label
 * from getPageTitle.
 */
package com.fentetia.dyshop.customer.module.map;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.module.map.fragment.ListShopFragment;
import com.fentetia.dyshop.customer.module.map.fragment.MapShopFragment;

/**
 * Store picker: the nearby stores on a map and in a list. The fragment where a store is chosen
 * sets the result (the store under "data_key") and finishes this screen.
 */
public class ShopListActivity extends BaseActivity {
    /**
     * Tab labels by position: map, then list; this order must match the fragments array.
     */
    private final String[] mTitles = {"地图", "列表"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        // FragmentPagerAdapter calls getItem only when it has no stored fragment for that
        // position, so after a restore the restored fragment is shown instead of these new ones.
        final Fragment[] fragments = {new MapShopFragment(), new ListShopFragment()};
        ViewPager pager = (ViewPager) findViewById(R.id.vp_shop_list);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return mTitles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_shop_list)).setupWithViewPager(pager);
    }

    /**
     * Left empty: this screen has nothing to refresh when the login changes.
     */
    @Override
    public void loginRefresh() {

    }
}
