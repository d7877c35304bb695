/*
 * Drives the launch flow and the main screen through the base class helpers. Each test goes from
 * SplashActivity to the guide or to MainActivity, then clicks and types. It then runs the looper
 * until the local server's replies show up in views, toasts, dialogs or the next started intent.
 * Activity results and started services are passed on by hand, because Robolectric only records
 * them.
 */
package com.fentetia.dyshop.customer;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.global.service.AutoLoginService;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.module.my.order.OrderManagerActivity;
import com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity;
import com.fentetia.dyshop.customer.module.slide.GuideActivity;
import com.fentetia.dyshop.customer.module.web.LoadWebHtmlActivity;
import com.fentetia.dyshop.customer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen matters because rows counts only laid-out children, and a short screen could show
 * fewer row views than there are items.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class StartTest extends AppTest {

    /**
     * With IS_GUIDE stored as true, the splash goes straight to MainActivity instead of the guide.
     */
    private static MainActivity openMain() {
        SPUtils.put(RuntimeEnvironment.getApplication(), Constant.IS_GUIDE, true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        return follow(splash, MainActivity.class);
    }

    @Test
    public void theFirstLaunchShowsTheGuideAndTheNextGoesStraightToMain() {
        // No preference is set here, so this launch, on the fresh preferences of each test, opens
        // the guide.
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("V 1.0", text(first, R.id.tv_version));
        assertTrue(first.isFinishing());
        ActivityController<GuideActivity> guide =
                Robolectric.buildActivity(GuideActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        ((ViewPager) guide.get().findViewById(R.id.nvp_slide)).setCurrentItem(3, false);
        idle();
        guide.recreate(); // a rotation: Android re-creates the slides with their empty constructor
        idle();
        ViewPager slides = (ViewPager) guide.get().findViewById(R.id.nvp_slide);
        // Several slides can be attached at once, so only the enter button that is actually shown
        // is clicked.
        for (int i = 0; i < slides.getChildCount(); i++) {
            View enter = slides.getChildAt(i).findViewById(R.id.btn_guide_enter);
            if (enter.isShown()) enter.performClick();
        }
        follow(guide.get(), MainActivity.class);

        // This second launch goes straight to main, which shows that entering through the guide
        // saved the flag.
        SplashActivity next = Robolectric.setupActivity(SplashActivity.class);
        follow(next, MainActivity.class);
    }

    @Test
    public void aSavedLoginOpensMainLoggedIn() {
        logIn();
        // Clearing the in-memory session leaves only the saved login, so the user that main shows
        // must come from what was saved.
        AppManager.getmAppManager().exitApplication();
        MainActivity main = openMain();
        assertEquals("体验用户", AppManager.getmAppManager().getUserInfo().getUsername());
        // Main asks for the auto-login service; the test checks the request but does not run the
        // service.
        assertEquals(AutoLoginService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        click(main, R.id.ll_main_menu_my);
        assertEquals("体验用户", text(main, R.id.tv_user_name));
        click(main, R.id.tv_main_order_manager);
        follow(main, OrderManagerActivity.class);
    }

    @Test
    public void thePreferentialTabAsksAGuestToLogInAndShowsPromotionsAfter() {
        MainActivity main = openMain();
        click(main, R.id.ll_main_menu_te);
        assertEquals("未登录", dialogTitle());
        confirmDialog();
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pass, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // The login's result is handed to main by hand, because Robolectric does not deliver
        // results on its own.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        click(main, R.id.ll_main_menu_te);
        RecyclerView promotions = (RecyclerView) main.findViewById(R.id.rv_eye_list);
        // rows skips the list's footer, so 2 counts only the promotions that came back.
        waitFor(() -> rows(promotions, R.id.iv_phone) == 2);
    }

    @Test
    public void theHomeTabListsABrandsPhonesAndShowsTheNearestStore() {
        MainActivity main = openMain();
        ViewGroup brands = (ViewGroup) main.findViewById(R.id.id_stickynavlayout_indicator);
        // The third child of the brand indicator must read that brand's name; clicking it moves
        // the pager to page 2.
        assertEquals("华为", ((android.widget.TextView) brands.getChildAt(2)).getText().toString());
        brands.getChildAt(2).performClick();
        ViewPager pages = (ViewPager) main.findViewById(R.id.id_stickynavlayout_viewpager);
        idle();
        // Fetching the fragment through the adapter works whether the pager kept it or made it
        // again; the phone list lives in its view.
        RecyclerView phones = (RecyclerView) pageAt(pages, 2).getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> rows(phones, R.id.tv_good_name) == 3);
        assertNotNull(withText(phones, "华为 Mate 9"));

        // Main asked for CodeService with this intent, and the test runs it itself; the
        // nearest-store text only changes after that.
        Intent locate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(CodeService.class, locate).create().startCommand(0, 1);
        waitFor(() -> text(main, R.id.tv_nearby_shop).equals("您最近的体验店:福田中心体验店"));
    }

    @Test
    public void theBannerOpensWhatItsPageNames() {
        MainActivity main = openMain();
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.vp_reservation_photo);
        // The banner's ViewPager sits two levels down. Its adapter only appears once the banner
        // list arrives, which is why the wait is for three pages.
        ViewPager pages = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        pages.setCurrentItem(2, false);
        idle();
        // Children of a pager are not in position order, so withPage finds the page by its left
        // edge.
        withPage(pages, 2).performClick();
        GoodsDeialActivity goods = follow(main, GoodsDeialActivity.class);
        // The page at position 2 opens the goods screen with the goods id it names, 411.
        assertEquals("411", goods.getIntent().getStringExtra("data_key"));

        pages.setCurrentItem(0, false);
        idle();
        withPage(pages, 0).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadWebHtmlActivity.class.getName(), news.getComponent().getClassName());
        // Page 0 opens the web page screen instead, with data_error_key set to "1".
        assertEquals("1", news.getStringExtra("data_error_key"));
    }

    /** The page view showing the given position. */
    private static android.view.View withPage(ViewPager pager, int position) {
        // Pages lie side by side, each one pager width wide, so with width W the page for position
        // 2 starts at 2W.
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View child = pager.getChildAt(i);
            if (child.getLeft() == position * pager.getWidth()) return child;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = openMain();
        // The first Back only shows the exit hint and keeps main open. A second Back sent straight
        // after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
