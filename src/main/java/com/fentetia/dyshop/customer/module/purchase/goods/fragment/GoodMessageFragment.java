/*
 * Hosts a tab strip over a view pager of three ProductIntroductionFragment pages for one product
 * id. The pid travels in the arguments and is read back in onCreateView, which also binds the
 * views. A caller must invoke initView after the view exists, and initView builds the pages only
 * once per instance.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.module.purchase.goods.adapter.ShopDeialFragmentPagerAdapter;

@SuppressLint("ValidFragment")
public class GoodMessageFragment extends BaseFragment {
    /**
     * Set on the first initView call and never cleared, so every later call on this instance does
     * nothing.
     */
    private boolean hasInited = false;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.vp_order_deial)
    ViewPager vpOrderDeial;
    private ShopDeialFragmentPagerAdapter mFragmentPagerAdapter;
    private Fragment[] mFragments;
    private String pid;

    /**
     * Leaves pid unset; onCreateView expects arguments set by the pid constructor.
     */
    public GoodMessageFragment() {
    }

    /** pid also goes into the arguments, which a fragment re-created by Android gets back. */
    @SuppressLint("ValidFragment")
    public GoodMessageFragment(String pid) {
        this.pid = pid;
        Bundle args = new Bundle();
        args.putString("pid", pid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading pid from the arguments gives the same value for a freshly built instance and one
        // re-created by Android.
        pid = getArguments().getString("pid");
        View rootView = inflater.inflate(R.layout.good_message_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void initView() {
        if (!hasInited) {
            hasInited = true;
            // The types "1", "2" and "3" become pages 0, 1 and 2 in that order, all for the same
            // pid.
            Fragment pI = new ProductIntroductionFragment(pid,"1");
            Fragment pI2 = new ProductIntroductionFragment(pid,"2");
            Fragment pI3 = new ProductIntroductionFragment(pid,"3");
            mFragments = new Fragment[3];
            mFragments[0] = pI;
            mFragments[1] = pI2;
            mFragments[2] = pI3;

            // The child fragment manager makes the three pages belong to this fragment rather than
            // to the activity.
            mFragmentPagerAdapter = new ShopDeialFragmentPagerAdapter(getChildFragmentManager(), mFragments);
            vpOrderDeial.setAdapter(mFragmentPagerAdapter);
            vpOrderDeial.setCurrentItem(0);
            // setupWithViewPager creates tabs from the adapter's pages and keeps the tab selection
            // and the page in step.
            tablayout.setupWithViewPager(vpOrderDeial);

            tablayout.setTabsFromPagerAdapter(mFragmentPagerAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, tablayout and vpOrderDeial are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void loginRefresh() {

    }
}
