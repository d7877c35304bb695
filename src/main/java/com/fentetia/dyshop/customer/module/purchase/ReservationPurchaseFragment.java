/*
 * Shows the purchase home screen: a looping banner of news items, loaded from a cache and a signed
 * request, above a pager of brand shop tabs picked through two title menus. onCreateView binds the
 * views, builds both fragment arrays and the adapter, wires the indicator and pager listeners, and
 * then loads the banner. mFragments points at the active array, and getCount sizes the pager from
 * whether the first indicator is visible, so a menu switch changes both before a new adapter is
 * set. Clicks on the nearby-shop label and the back arrow, and EventBus events, drive location
 * lookup, the shop label and banner turning.
 */
package com.fentetia.dyshop.customer.module.purchase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.domain.TopNewsImageHolderView;
import com.fentetia.dyshop.customer.model.dto.ToNewsResponseDto;
import com.fentetia.dyshop.customer.model.event.BannerEvent;
import com.fentetia.dyshop.customer.model.event.NearbyShopEvent;
import com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity;
import com.fentetia.dyshop.customer.module.purchase.goods.fragment.ShopTabFragment;
import com.fentetia.dyshop.customer.module.purchase.pio.activity.NearbyShopActivity;
import com.fentetia.dyshop.customer.module.web.LoadWebHtmlActivity;
import com.fentetia.dyshop.customer.module.web.X5BrowserActivity;
import com.fentetia.dyshop.customer.ui.NoCacheViewPager;
import com.fentetia.dyshop.customer.ui.ViewPagerIndicator;
import com.fentetia.dyshop.customer.utils.SPUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ReservationPurchaseFragment extends BaseFragment implements BaseResponesCallBack {

    /**
     * Root of the inflated layout; initViews finds the views that are not bound in it.
     */
    private View contentView;

    @Bind(R.id.vp_reservation_photo)
    ConvenientBanner convenientBanner;

    @Bind(R.id.tv_nearby_shop)
    TextView tvNearbyShop;


    @Bind(R.id.ll_menu2)
    LinearLayout llMenu2;

    @Bind(R.id.iv_back_menu1)
    ImageView ivBackMenu1;

    private NoCacheViewPager mViewPager;
    private ViewPagerIndicator mIndicator1;
    private ViewPagerIndicator mIndicator2;

    private FragmentStatePagerAdapter mAdapter;
    /**
     * Menu 1 titles; the last one opens menu 2 instead of showing a page.
     */
    private final String[] mTitles1 = {"苹果", "三星", "华为", "小米", "其它"};
    private final String[] mTitles2 = {"OPPO", "VIVO", "魅族", "乐视"};

    /**
     * Icon ids line up by index with mTitles1 and mTitles2.
     */
    private int[] icons1 = {R.mipmap.apple, R.mipmap.sanxing, R.mipmap.huawei, R.mipmap.xiaomi,
            R.mipmap.other};
    private int[] icons2 = {R.mipmap.oppo_logo, R.mipmap.vivo_logo, R.mipmap.meizu_logo,
            R.mipmap.leshi};


    /**
     * initShopDatas fills slots 0 to 3 here and all four slots of mFragments2.
     */
    private ShopTabFragment[] mFragments1 = new ShopTabFragment[mTitles1.length];
    private ShopTabFragment[] mFragments2 = new ShopTabFragment[mTitles2.length];
    /**
     * The array the adapter reads, swapped between the two menus when a slide ends.
     */
    private ShopTabFragment[] mFragments;

    /**
     * Banner items from the last parsed response, also indexed by banner click position.
     */
    private List<ToNewsResponseDto.MsgEntity.NewsInfo> newsInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_reservation_purchase2, container, false);
        // Binding must come before initViews, which starts the banner, and getTopImage runs last
        // because a cached result rebuilds the banner at once.
        ButterKnife.bind(this, contentView);
        initViews();
        initShopDatas();
        initEvents();
        getTopImage();
        return contentView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreate comes from BaseFragment; the location service starts only when the page becomes
        // visible after creation.
        if (isVisibleToUser && isCreate) {
            Intent intent = new Intent(mActivity, CodeService.class);
            intent.putExtra("intent_key", CodeService.LOCATION);
            mActivity.startService(intent);
        }
    }


    private void getTopImage() {
        // A cached response is shown at once so the banner has pages before the request returns;
        // an empty string means nothing is cached.
        String result = (String) SPUtils.get(mActivity, "top_news", "");
        if (!"".equals(result)) {
            success(result);
        }
        // TreeMap keeps keys sorted, so the map to sign lists endindex before startindex; the same
        // values then go out as body parameters with the sign.
        Map<String, String> map = new TreeMap<>();
        map.put("startindex", "1");
        map.put("endindex", "11");
        String sign = Signature.signature(map, "SIGN_KEY_PLACEHOLDER");

        RequestParams params = new RequestParams("http://api.shop.example/api/DYShopNews/");
        params.addBodyParameter("startindex", "1");
        params.addBodyParameter("endindex", "11");
        params.addBodyParameter("sign", sign);
        // Passing this makes the fragment's BaseResponesCallBack methods the handlers for the
        // response.
        RequestUtils.get(params, this);
    }


    private void initEvents() {
        // In menu 1, mFragments has 5 slots, so titles 0 to 3 select pages and title 4 calls
        // goToMenu2.
        mIndicator1.setTitleClickListener((view, positon) -> {
            // The last title of the first menu opens the second brand menu
            if (positon != mFragments.length - 1) {
                mViewPager.setCurrentItem(positon);
            } else {
                goToMenu2();
            }
        });
        // Menu 2 has no extra title, so every position maps straight to a page.
        mIndicator2.setTitleClickListener((view, positon) -> mViewPager.setCurrentItem(positon));

        mViewPager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Requests a garbage collection on every page change.
                System.gc();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Only one indicator follows the swipe, the first one whenever it is visible.
                if (mIndicator1.getVisibility() == View.VISIBLE) {
                    mIndicator1.scroll(position, positionOffset);
                } else if (mIndicator2.getVisibility() == View.VISIBLE) {
                    mIndicator2.scroll(position, positionOffset);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initShopDatas() {
        mIndicator1.setTitles(mTitles1, icons1);
        ShopTabFragment iphone = ShopTabFragment.newInstance(mTitles1[0], "in", "2");
        ShopTabFragment sansumg = ShopTabFragment.newInstance(mTitles1[1], "in", "5");
        ShopTabFragment huawei = ShopTabFragment.newInstance(mTitles1[2], "in", "4");
        ShopTabFragment mi = ShopTabFragment.newInstance(mTitles1[3], "in", "3");

        mFragments1[0] = iphone;
        mFragments1[1] = sansumg;
        mFragments1[2] = huawei;
        mFragments1[3] = mi;

        // Built out of title order, but each fragment is stored at its title's index, so position
        // n in menu 2 shows the tab for mTitles2[n].
        ShopTabFragment meizu = ShopTabFragment.newInstance(mTitles2[2], "in", "7");
        ShopTabFragment vivo = ShopTabFragment.newInstance(mTitles2[1], "in", "9");
        ShopTabFragment oppo = ShopTabFragment.newInstance(mTitles2[0], "in", "10");
        ShopTabFragment leshi = ShopTabFragment.newInstance(mTitles2[3], "in", "13");
        mFragments2[2] = meizu;
        mFragments2[1] = vivo;
        mFragments2[0] = oppo;
        mFragments2[3] = leshi;
        mIndicator2.setTitles(mTitles2, icons2);
        // Menu 1 is active first; initAdapter must follow so the adapter reads this array.
        mFragments = mFragments1;
        initAdapter();
    }

    private void initAdapter() {
        // A new adapter is built on every menu switch instead of updating the old one.
        mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                // Menu 1 gives 5 - 1 = 4 pages, leaving out the last title, which opens menu 2;
                // menu 2 gives 4.
                if (mIndicator1.getVisibility() == View.VISIBLE) {
                    return mFragments1.length - 1;
                } else {
                    return mFragments2.length;
                }
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat existing pages as removed on a data change,
                // so they are recreated, not kept.
                return POSITION_NONE;
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(0);
    }



    private void initViews() {
        // These three views are not bound by ButterKnife and must be found before initShopDatas
        // and initEvents use them.
        mIndicator1 = (ViewPagerIndicator) contentView.findViewById(R.id.id_stickynavlayout_indicator);
        mIndicator2 = (ViewPagerIndicator) contentView.findViewById(R.id.id_stickynavlayout_indicator2);
        mViewPager = (NoCacheViewPager) contentView.findViewById(R.id.id_stickynavlayout_viewpager);
        // The banner turns every 3000 ms; BannerEvent can stop and restart it.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four bound fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void success(String result) {
        try {
            // Any parse failure, including a missing msg, skips both the list update and the cache
            // write, so only parsable responses are stored.
            ToNewsResponseDto dto = gson.fromJson(result, ToNewsResponseDto.class);
            newsInfos = dto.getMsg().getHead();
            SPUtils.put(mActivity, "top_news", result);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failure, rebuilding the banner with whatever newsInfos then holds.
            initTopNews();
        }
    }

    /**
     * The failure, loading-end and login callbacks do nothing, so the banner keeps its cached or
     * previous pages.
     */
    @Override
    public void fial(String msg) {

    }

    @Override
    public void lodingFish() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void loginRefresh() {

    }


    private void initTopNews() {
        convenientBanner.setCanLoop(true);
        convenientBanner.setPages(() -> new TopNewsImageHolderView(), newsInfos)
                .setPageIndicator(new int[]{R.drawable.page_indicator_f, R.drawable.page_indicator_n})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(
                position -> {
                    // The position indexes newsInfos directly; iType picks the target, and values
                    // other than 1, 2 or 3 do nothing.
                    ToNewsResponseDto.MsgEntity.NewsInfo newsInfo = newsInfos.get(position);
                    String iType = newsInfo.getIType();
                    if ("1".equals(iType)) {
                        Intent intent = new Intent(mActivity, LoadWebHtmlActivity.class);
                        intent.putExtra("data_key", LoadWebHtmlActivity.NEWS);
                        // Type 1 opens the in-app news page in NEWS mode with the item ID under
                        // data_error_key.
                        intent.putExtra("data_error_key", newsInfo.getID());
                        mActivity.startActivity(intent);
                        slideRightIn();
                    }

                    if ("2".equals(iType)) {
                        Intent intent = new Intent(mActivity, X5BrowserActivity.class);
                        // URLs containing http are used as given; others are appended to the news
                        // endpoint, so "a.html" becomes the endpoint followed by "a.html".
                        if (newsInfo.getURL().contains("http")) {
                            intent.putExtra("data_key", newsInfo.getURL());
                        } else {
                            intent.putExtra("data_key", "http://api.shop.example/api/DYShopNews/" + newsInfo.getURL());
                        }
                        startActivity(intent);
                        slideRightIn();
                    }

                    if ("3".equals(iType)) {
                        Intent intent = new Intent(mActivity, GoodsDeialActivity.class);
                        // Type 3 passes the item URL as the key for the goods detail screen.
                        intent.putExtra("data_key", newsInfo.getURL());
                        startActivity(intent);
                        slideRightIn();
                    }

                }
        );

    }

    @Subscribe
    public void onEventMainThread(NearbyShopEvent event) {
        tvNearbyShop.setText("您最近的体验店:" + event.shopName);
    }

    @Subscribe
    public void onEventMainThread(BannerEvent event) {
        // Restarting uses the same 3000 ms interval as initViews.
        if (event.isTurning()) {
            convenientBanner.startTurning(3000);
        } else {
            convenientBanner.stopTurning();
        }
    }

    /**
     * The binder also gives both views debounced listeners that call this method.
     */
    @OnClick({R.id.tv_nearby_shop, R.id.iv_back_menu1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nearby_shop:
                // The location service starts again before the nearby-shop list opens.
                Intent intent = new Intent(mActivity, CodeService.class);
                intent.putExtra("intent_key", CodeService.LOCATION);
                mActivity.startService(intent);
                startActivity(new Intent(mActivity, NearbyShopActivity.class));
                slideRightIn();
                break;
            case R.id.iv_back_menu1:
                backMenu1();
                break;

        }
    }

    private void goToMenu2() {
        // llMenu2 slides in from one indicator width to the right over 500 ms, and is made visible
        // at the start so the slide is seen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llMenu2, "translationX", mIndicator1.getWidth(), 0).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Indicator 1 must be hidden before initAdapter, because getCount reads its
                // visibility to size menu 2 at 4 pages.
                mIndicator1.setVisibility(View.GONE);
                mFragments = mFragments2;
                initAdapter();
                // Resets the menu 2 indicator to the first tab, matching the setCurrentItem(0) in
                // initAdapter.
                mIndicator2.scroll(0, 0);
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                llMenu2.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }
        });
        animator.start();
    }

    private void backMenu1() {
        // Slides llMenu2 out to the right by its own width over 500 ms; indicator 1 becomes
        // visible as the slide starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llMenu2, "translationX", 0, llMenu2.getWidth()).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIndicator1.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Menu 2 is hidden only after the slide; since indicator 1 is already visible, the
                // new adapter over mFragments1 counts 4 pages.
                llMenu2.setVisibility(View.GONE);
                mFragments = mFragments1;
                initAdapter();
                mIndicator1.scroll(0, 0);
            }
        });
        animator.start();
    }

}
