/*
 * Shows three news tab pages in a NoCacheViewPager and keeps three radio buttons in step with it.
 * onCreateView only inflates and binds the views. The first time setUserVisibleHint reports
 * visible while BaseFragment's isCreate flag is set, the pager, its page listener and the button
 * listeners are set up. After that, swiping selects the matching button through checkMenu, and
 * checking a button moves the pager to its page; onDestroyView unbinds the views.
 */
package com.fentetia.dyshop.customer.module.preferential;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.module.preferential.fragment.NewsFlasTabFragment;
import com.fentetia.dyshop.customer.ui.NoCacheViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.rb_boutique)
    RadioButton rbBoutique;
    @Bind(R.id.rb_hot)
    RadioButton rbHot;
    @Bind(R.id.rb_new)
    RadioButton rbNew;
    @Bind(R.id.nvp_news_flash)
    NoCacheViewPager nvpNewsFlash;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_news_flash, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Setup waits until the fragment is first shown, so the pager and listeners are built lazily;
     * isCreate is cleared only after all three init calls, so later visibility changes skip them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isCreate) {
                initPager();
                initPagerEvent();
                initMenuEvent();
                isCreate = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void initMenuEvent() {
        rbBoutique.setOnCheckedChangeListener(this);
        rbHot.setOnCheckedChangeListener(this);
        rbNew.setOnCheckedChangeListener(this);
    }

    /**
     * Positions 0, 1 and 2 hold the tab fragments created with "1", "2" and "3", matching the
     * button order used by checkMenu and onCheckedChanged; the adapter returns these same
     * instances.
     */
    private void initPager() {
        mFragments = new ArrayList<>();
        mFragments.add(new NewsFlasTabFragment("1"));
        mFragments.add(new NewsFlasTabFragment("2"));
        mFragments.add(new NewsFlasTabFragment("3"));
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        };
        nvpNewsFlash.setAdapter(mAdapter);
        nvpNewsFlash.setOffscreenPageLimit(0);
    }

    private void initPagerEvent() {
        nvpNewsFlash.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void loginRefresh() {

    }

    /**
     * All three are cleared first so exactly one ends up checked for positions 0 to 2; any other
     * position leaves none checked. The unchecks reach onCheckedChanged with false and are ignored
     * there.
     */
    private void checkMenu(int position) {
        rbBoutique.setChecked(false);
        rbHot.setChecked(false);
        rbNew.setChecked(false);
        if (position == 0) {
            rbBoutique.setChecked(true);
        }
        if (position == 1) {
            rbHot.setChecked(true);
        }
        if (position == 2) {
            rbNew.setChecked(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the four bound view fields, so they are null after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button being checked moves the pager; the uncheck that checkMenu causes does not.
        if (!isChecked) return;
        // Each button maps to the page of the same index that checkMenu uses and scrolls there
        // smoothly; when the page actually changes, onPageSelected calls checkMenu again with the
        // same position.
        switch (buttonView.getId()) {
            case R.id.rb_boutique:
                checkMenu(0);
                nvpNewsFlash.setCurrentItem(0, true);
                break;
            case R.id.rb_hot:
                checkMenu(1);
                nvpNewsFlash.setCurrentItem(1, true);
                break;
            case R.id.rb_new:
                checkMenu(2);
                nvpNewsFlash.setCurrentItem(2, true);
                break;
        }
    }
}
