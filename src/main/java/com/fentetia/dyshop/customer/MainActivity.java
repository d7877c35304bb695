/*
 * Hosts the three-tab home screen. onCreate lets the layout draw under the status bar on Lollipop
 * and later, binds views, builds the pager over three fragments, enables bottom-edge swipe-back
 * and starts a version check through SettingPersenterRetrofit, which stays registered on EventBus
 * until onDestroy. On a tab click, resertMenu clears the selected state of all icons and labels,
 * then switchMenu selects one tab, moves the pager and shows or hides the title bar, status spacer
 * and floating button. BannerEvent posts tell subscribers whether tab 0 is showing. The second tab
 * needs a logged-in user, and pressing back twice within two seconds exits the app.
 */
package com.fentetia.dyshop.customer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.base.swipe.SwipeBackLayout;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.model.event.BannerEvent;
import com.fentetia.dyshop.customer.module.my.MyInfoMainFragment;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.module.my.setting.persenter.SettingPersenterRetrofit;
import com.fentetia.dyshop.customer.module.my.setting.persenter.inf.SettingPersenterCallback;
import com.fentetia.dyshop.customer.module.preferential.PreferentialMainFragment;
import com.fentetia.dyshop.customer.module.purchase.ReservationPurchaseFragment;
import com.fentetia.dyshop.customer.module.purchase.search.activity.SearchGoodsActivity;
import com.fentetia.dyshop.customer.ui.NoScollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's callback: fial shows a warning dialog, complete dismisses the dialog,
 * and the other callbacks do nothing.
 */
public class MainActivity extends BaseActivity implements SettingPersenterCallback {
    @Bind(R.id.tv_main_city)
    TextView tvMainCity;
    @Bind(R.id.iv_main_search)
    ImageView ivMainSearch;
    @Bind(R.id.fab_ref)
    FloatingActionButton fabRef;
    @Bind(R.id.iv_main_menu_go)
    ImageView ivMainMenuGo;
    @Bind(R.id.tv_main_menu_go)
    TextView tvMainMenuGo;
    @Bind(R.id.ll_main_menu_gou)
    LinearLayout llMainMenuGou;
    @Bind(R.id.iv_main_menu_te)
    ImageView ivMainMenuTe;
    @Bind(R.id.tv_main_menu_te)
    TextView tvMainMenuTe;
    @Bind(R.id.ll_main_menu_te)
    LinearLayout llMainMenuTe;
    @Bind(R.id.iv_main_menu_my)
    ImageView ivMainMenuMy;
    @Bind(R.id.tv_main_menu_my)
    TextView tvMainMenuMy;
    @Bind(R.id.ll_main_menu_my)
    LinearLayout llMainMenuMy;
    /**
     * These views are found with findViewById in initView, not ButterKnife, so they stay null
     * until initView runs.
     */
    private NoScollViewPager nvpMain;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mPagerAdapter;
    private TextView tvMainTitle;
    private RelativeLayout rlMainTitleLayout;
    private View vStatu;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    SettingPersenterRetrofit settingPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets content extend under the status bar; initView
        // shows vStatu under the same API check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_main);
        // Must come before initPager, which sets the selected state on the bound ivMainMenuGo and
        // tvMainMenuGo.
        ButterKnife.bind(this);
        // Must come before initPager, because initPager calls setAdapter on nvpMain, which
        // initView assigns.
        initView();
        initPager();
        initSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM);
        // The presenter gets this activity as its callback and is registered on EventBus before
        // checkVersion runs; onDestroy unregisters it.
        settingPersenter = new SettingPersenterRetrofit(this, mActivity);
        EventBus.getDefault().register(settingPersenter);
        settingPersenter.checkVersion();
    }

    /**
     * 初始化 ViewPger
     */
    private void initPager() {
        mFragments = new ArrayList<>();
        ReservationPurchaseFragment reservationPurchaseFragment = new ReservationPurchaseFragment();
        PreferentialMainFragment preferentialMainFragment = new PreferentialMainFragment();
        MyInfoMainFragment myInfoMainFragment = new MyInfoMainFragment();
        // The order of the adds sets the page indexes: 0 purchase, 1 preferential, 2 my info,
        // which switchMenu and onResume rely on.
        mFragments.add(reservationPurchaseFragment);
        mFragments.add(preferentialMainFragment);
        mFragments.add(myInfoMainFragment);
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Both destroyItem overrides are empty, so the adapter's default detach is skipped and
            // pages leaving the window stay attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public void destroyItem(View container, int position, Object object) {

            }
        };
        nvpMain.setAdapter(mPagerAdapter);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page is kept created.
        nvpMain.setOffscreenPageLimit(3);
        // Marks tab 0 as selected to match the pager's starting item 0.
        ivMainMenuGo.setSelected(true);
        tvMainMenuGo.setSelected(true);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        nvpMain = (NoScollViewPager) findViewById(R.id.nvp_main);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        rlMainTitleLayout = (RelativeLayout) findViewById(R.id.rl_main_title_layout);
        vStatu = findViewById(R.id.v_statu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vStatu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(settingPersenter);
    }


    /**
     * 再按一次到退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime at 9000 ms, a press at 10000 gives 1000, which is not over
            // 2000, so the app exits. A press at 12000 gives 3000, so the toast shows again and
            // mExitTime becomes 12000.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast(getString(R.string.back_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                mAppManager.exitApplication();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_main_menu_gou, R.id.ll_main_menu_te, R.id.ll_main_menu_my, R.id.iv_main_search, R.id.tv_main_city})
    public void onClick(View view) {
        // Runs on every handled click before the id is checked, including tv_main_city, which
        // otherwise does nothing.
        ImageHelper.clearMoneryCache(mActivity.getApplicationContext());
        switch (view.getId()) {
            case R.id.tv_main_city:
                break;
            case R.id.iv_main_search:
                startActivity(new Intent(mActivity, SearchGoodsActivity.class));
                slideRightIn();
                break;
            case R.id.ll_main_menu_gou:
                resertMenu();
                switchMenu(0);
                EventBus.getDefault().post(new BannerEvent(true));
                break;
            case R.id.ll_main_menu_te:
                // Without user info, the tab state and current page stay unchanged and only the
                // login dialog appears.
                if (mAppManager.getUserInfo() == null) {
                    showLogin();
                } else {
                    resertMenu();
                    switchMenu(1);
                    EventBus.getDefault().post(new BannerEvent(false));
                }
                break;
            case R.id.ll_main_menu_my:
                resertMenu();
                switchMenu(2);
                EventBus.getDefault().post(new BannerEvent(false));
                break;
        }
    }

    private void showLogin() {
        dialogHelper.showMessageDialog(getString(R.string.no_login_tiyle), getString(R.string.not_login_msg));
        dialogHelper.messageDialog.setConfirmText(getString(R.string.login));
        dialogHelper.messageDialog.setCancelText(getString(R.string.cancle_text));
        dialogHelper.messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // LoginActivity is started for a result with request code 100 and the login_out
                // extra set to true.
                intent.putExtra("login_out", true);
                startActivityForResult(intent, 100);
                slideRightIn();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // BannerEvent(false) on pause pairs with BannerEvent on resume, true only while tab 0 is
        // shown. Tab clicks post the same event: true for tab 0, false for the others.
        EventBus.getDefault().post(new BannerEvent(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells subscribers the banner is active only when the pager is on page 0.
        EventBus.getDefault().post(new BannerEvent(nvpMain.getCurrentItem() == 0));
    }

    /**
     * Only sets the selected state for one tab, so callers run resertMenu first or the previous
     * tab stays highlighted; positions other than 0 to 2 do nothing.
     */
    private void switchMenu(int positon) {
        switch (positon) {
            case 0:
                ivMainMenuGo.setSelected(true);
                tvMainMenuGo.setSelected(true);
                nvpMain.setCurrentItem(positon, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    vStatu.setVisibility(View.VISIBLE);
                }
                rlMainTitleLayout.setVisibility(View.VISIBLE);
                nvpMain.setCurrentItem(positon, false);
                tvMainTitle.setText(getString(R.string.app_name));
                fabRef.setVisibility(View.GONE);
                break;
            case 1:
                ivMainMenuTe.setSelected(true);
                tvMainMenuTe.setSelected(true);
                nvpMain.setCurrentItem(positon, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    vStatu.setVisibility(View.VISIBLE);
                }
                rlMainTitleLayout.setVisibility(View.VISIBLE);
                nvpMain.setCurrentItem(positon, false);
                tvMainTitle.setText(R.string.main_eye_string);
                rlMainTitleLayout.setVisibility(View.GONE);
                fabRef.setVisibility(View.GONE);
                break;
            case 2:
                ivMainMenuMy.setSelected(true);
                tvMainMenuMy.setSelected(true);
                nvpMain.setCurrentItem(positon, false);
                nvpMain.setCurrentItem(positon, false);
                // Tab 2 hides vStatu on every API level, while tabs 0 and 1 show it only on
                // Lollipop and later.
                vStatu.setVisibility(View.GONE);
                rlMainTitleLayout.setVisibility(View.GONE);
                fabRef.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Clears the selected state on all six icons and labels of the three tabs.
     */
    private void resertMenu() {
        ivMainMenuGo.setSelected(false);
        ivMainMenuTe.setSelected(false);
        ivMainMenuMy.setSelected(false);
        tvMainMenuGo.setSelected(false);
        tvMainMenuTe.setSelected(false);
        tvMainMenuMy.setSelected(false);
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts CodeService with the LOCATION key each time the activity becomes visible.
        Intent intent = new Intent(mActivity, CodeService.class);
        intent.putExtra("intent_key", CodeService.LOCATION);
        startService(intent);
    }

    @Override
    public void newVersion() {
    }

    @Override
    public void loginOut() {

    }

    @Override
    public void fial(String failMsg) {
        dialogHelper.showWarningDialog("提示", failMsg);
    }

    @Override
    public void complete(String complete) {
        dialogHelper.dissMissDialog();
    }

}
