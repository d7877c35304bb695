/*
 * Order-management screen that shows order lists in swipeable tabs. onCreate inflates the layout,
 * sets up the toolbar, looks up the tab bar and pager, then builds four OrderListFragment pages
 * and binds them to the pager and tabs. initView must run before initViewPager, because
 * initViewPager uses the views that initView finds.
 */
package com.fentetia.dyshop.customer.module.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.module.my.order.adapter.OrderManagerFragmentAdapter;
import com.fentetia.dyshop.customer.module.my.order.fragment.OrderListFragment;
import com.fentetia.dyshop.customer.utils.anim.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理的主页面
 */

public class OrderManagerActivity extends BaseActivity {
    private TabLayout tablayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    private OrderManagerFragmentAdapter managerFragmentAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        initView();
        initViewPager();
    }

    /**
     * Left empty, so this screen does nothing when the base class's login-refresh hook fires.
     */
    @Override
    public void loginRefresh() {

    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        // Pages appear in insertion order and get the arguments 0, 1, 2 and then 4, so no page
        // receives 3.
        mFragments.add(new OrderListFragment(0));
        mFragments.add(new OrderListFragment(1));
        mFragments.add(new OrderListFragment(2));
        mFragments.add(new OrderListFragment(4));

        managerFragmentAdapter = new OrderManagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(managerFragmentAdapter);
        // This links tab selection with paging, and the next call fills the tabs from the same
        // adapter.
        tablayout.setupWithViewPager(mViewPager);
        tablayout.setTabsFromPagerAdapter(managerFragmentAdapter);
        //设置翻页的动画效果
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

    }
    private void initView() {
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.vp_order_main);
    }
}
