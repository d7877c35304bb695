/*
 * Shows three PreferentialFragment pages, created with 1, 2 and 3, in a ViewPager linked to a
 * TabLayout whose tabs use a custom view with an icon, a title and a badge. onCreateView binds the
 * views and loads the tab titles. The pager, adapter and tabs are built only on the first
 * setUserVisibleHint(true) while BaseFragment's isCreate flag is set, and the flag is cleared
 * before building. onDestroyView unbinds the views.
 */
package com.fentetia.dyshop.customer.module.preferential;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.module.preferential.fragment.PreferentialFragment;

import java.util.ArrayList;
import java.util.List;

public class PreferentialMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.tl_eye_tab)
    TabLayout tlEyeTab;
    @Bind(R.id.ncvp_eye)
    ViewPager ncvpEye;

    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private String[] mTitles;
    private View contentView;
    /**
     * Icons are indexed by tab position, in the same order as the fragments and the titles in
     * mTitles.
     */
    private int[] titleImage = new int[]{R.drawable.eye_tab_mobile, R.drawable.eye_tab_unicom, R.drawable.eye_tab_telecom};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_preferential_main, container, false);
        ButterKnife.bind(this, contentView);
        // Titles are read on each view creation; getTabView indexes this array by tab position, so
        // it needs at least three entries.
        mTitles = mActivity.getResources().getStringArray(R.array.eye_title);
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isCreate) {
                isCreate = false;
                initPager();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void initPager() {
        mFragments = new ArrayList<>();
        mFragments.add(new PreferentialFragment(1));
        mFragments.add(new PreferentialFragment(2));
        mFragments.add(new PreferentialFragment(3));
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Both destroyItem overrides do nothing, so FragmentPagerAdapter's own detach never
            // runs and a page's fragment stays attached after it leaves the pager.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public void destroyItem(View container, int position, Object object) {
            }
        };
        ncvpEye.setAdapter(mAdapter);
        tlEyeTab.setupWithViewPager(ncvpEye);//将TabLayout和ViewPager关联起来。
        // setupWithViewPager creates the tabs from the adapter, so setIcon must come after it or
        // getTabAt finds no tabs.
        setIcon();
        // A limit of 5 exceeds the three pages, so every page is kept alive beside the current
        // one.
        ncvpEye.setOffscreenPageLimit(5);
    }

    private void setIcon() {
        tlEyeTab.getTabAt(0).setCustomView(getTabView(0));
        tlEyeTab.getTabAt(1).setCustomView(getTabView(1));
        tlEyeTab.getTabAt(2).setCustomView(getTabView(2));
    }

    private View getTabView(int positon) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.eye_item_tab, null);
        ImageView tv = (ImageView) v.findViewById(R.id.tv_eye_img);
        TextView tvEyeTitle = (TextView) v.findViewById(R.id.tv_eye_title);
        TextView tvEyeMsg = (TextView) v.findViewById(R.id.tv_eye_msg);
        tv.setImageResource(titleImage[positon]);
        // The badge is fixed by position: tab 0 shows "1", tab 1 shows "...", and tab 2 hides it
        // entirely.
        if (positon == 0) {
            tvEyeMsg.setText("1");
        }
        if (positon == 1) {
            tvEyeMsg.setText("...");
        }
        if (positon == 2) {
            tvEyeMsg.setVisibility(View.GONE);
        }
        tvEyeTitle.setText(mTitles[positon]);
        return v;
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void onRefresh() {

    }

}
