/*
 * Shows a swipeable sequence of four guide images. onCreate inflates the layout and then calls
 * initPager, which finds the pager and builds four GuideFragment pages. Each page gets an image
 * resource and a flag that is true only for the last page. The pages are served to the pager from
 * a list through a FragmentPagerAdapter.
 */
package com.fentetia.dyshop.customer.module.slide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.module.slide.fragment.GuideFragment;
import com.fentetia.dyshop.customer.ui.NoCacheViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity{

    private List<Fragment> mFragments;
    FragmentPagerAdapter mAdapter;

    NoCacheViewPager mNvpSlide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initPager runs, because findViewById looks the pager up
        // in this content view.
        setContentView(R.layout.activity_slide);

        initPager();
    }

    private void initPager() {

        mNvpSlide = (NoCacheViewPager) findViewById(R.id.nvp_slide);

        mFragments = new ArrayList<>();
        mFragments.add(new GuideFragment(R.mipmap.slide1,false));
        mFragments.add(new GuideFragment(R.mipmap.slide2,false));
        mFragments.add(new GuideFragment(R.mipmap.slide3,false));
        mFragments.add(new GuideFragment(R.mipmap.slide4,true));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter returns the prebuilt fragments instead of creating them, and
                // positions run from 0 to 3.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mNvpSlide.setAdapter(mAdapter);
    }
}
