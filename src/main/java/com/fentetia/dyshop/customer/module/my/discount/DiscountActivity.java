/*
 * Shows discounts in four tabs, each backed by a DiscountFragment whose constructor argument, 0 to
 * 3, matches the title at the same index in mTitles. onCreate sets the layout, binds the views
 * with ButterKnife, sets up the toolbar and then builds the pager and tabs.
 */
package com.fentetia.dyshop.customer.module.my.discount;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.module.my.discount.fragment.DiscountFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity {

	@Bind(R.id.tl_dis)
	TabLayout tlDis;
	@Bind(R.id.vp_dis_main)
	ViewPager vpDisMain;
	/**
	 * getPageTitle indexes this array by pager position, so it must hold at least as many titles
	 * as mFragments has pages.
	 */
	private String[] mTitles =
			{"全部", "未使用", "已使用", "已过期"};
	private FragmentPagerAdapter mAdapter;
	private List<Fragment> mFragments;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount);
		// Must follow setContentView, because binding looks up the views in the inflated layout.
		ButterKnife.bind(this);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		initToolbar();
		initTab();
	}

	@Override
	public void loginRefresh() {

	}

	private void initTab() {
		mFragments = new ArrayList<>();
		mFragments.add(new DiscountFragment(0));
		mFragments.add(new DiscountFragment(1));
		mFragments.add(new DiscountFragment(2));
		mFragments.add(new DiscountFragment(3));

		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}

			// Pages are kept alive instead of being destroyed
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {

			}

			// The older View-based overload is also left empty, so neither destroyItem path
			// removes a page.
			@Override
			public void destroyItem(View container, int position, Object object) {

			}

			@Override
			public CharSequence getPageTitle(int position) {
				return mTitles[position];
			}
		};
		vpDisMain.setAdapter(mAdapter);
		tlDis.setupWithViewPager(vpDisMain);
		tlDis.setTabsFromPagerAdapter(mAdapter);
		// A limit of 8 is larger than the four pages, so all pages stay loaded whichever tab is
		// selected.
		vpDisMain.setOffscreenPageLimit(8);
	}
}
