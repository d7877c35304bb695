/*
 * Tests the promotions tab of MainActivity and the news-flash lists of NewsFlashFragment, on a
 * tall screen so every row is laid out. Operator tabs are read through list, which moves the pager
 * without animation and finds the list in that page's fragment; rows counts rows that have a phone
 * image. openNewsFlash hosts the news-flash fragment on its own. The leaving tests hold server
 * replies with withRepliesHeld and pass when nothing fails after the screens are gone.
 */
package com.fentetia.dyshop.customer.module.preferential;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.MainActivity;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.module.web.X5BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h1600dp")
public class PreferentialTest extends AppTest {

    /**
     * The list may be empty until that page's load replies, so callers wait on it.
     */
    private static RecyclerView list(ViewPager pager, int page, int id) {
        pager.setCurrentItem(page, false);
        return (RecyclerView) pageAt(pager, page).getView().findViewById(id);
    }

    @Test
    public void eachOperatorTabListsItsPromotionsAndATapOpensOne() {
        logIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.ll_main_menu_te);
        ViewPager operators = (ViewPager) main.findViewById(R.id.ncvp_eye);
        // Expected promotions per operator tab, in pager order: two, one and one.
        int[] expected = {2, 1, 1};
        for (int page = 0; page < 3; page++) {
            RecyclerView promotions = list(operators, page, R.id.rv_eye_list);
            // Copied into a final local so the lambda can capture it.
            final int count = expected[page];
            waitFor(() -> rows(promotions, R.id.iv_phone) == count);
        }

        RecyclerView mobile = list(operators, 0, R.id.rv_eye_list);
        // Tapping the second promotion of the first tab opens the browser, passing that
        // promotion's page address in data_key.
        mobile.getChildAt(1).performClick();
        X5BrowserActivity browser = follow(main, X5BrowserActivity.class);
        assertEquals("http://api.shop.example/html/mobile2.html", browser.getIntent().getStringExtra("data_key"));
    }

    /** A rotation re-creates the operator tabs, and each keeps its operator. */
    @Test
    public void theOperatorTabsSurviveARecreation() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.ll_main_menu_te);
        // After recreation the controller holds the new activity, and the third operator tab still
        // lists one promotion.
        controller.recreate();
        RecyclerView telecom = list((ViewPager) controller.get().findViewById(R.id.ncvp_eye), 2, R.id.rv_eye_list);
        waitFor(() -> rows(telecom, R.id.iv_phone) == 1);
    }

    /** Leaving before the first tab's delayed load starts, and leaving while its reply is on the way. */
    @Test
    public void leavingBeforeThePromotionsArriveIsHarmless() {
        logIn();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        click(first.get(), R.id.ll_main_menu_te);
        // The first screen is destroyed just after the tab opens, before its delayed load starts.
        // The second is destroyed while the held reply is pending, and the last aMomentLater
        // delivers that reply.
        first.pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        withRepliesHeld(() -> {
            click(again.get(), R.id.ll_main_menu_te);
            aMomentLater();
            again.pause().stop().destroy();
        });
        aMomentLater();
    }

    /** Hosts the news-flash lists as a pager would: shown, then visible. */
    private static ViewPager openNewsFlash() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        NewsFlashFragment newsFlash = new NewsFlashFragment();
        // commitNow adds the fragment at once, and marking it visible after that follows a pager's
        // order. The wait ends when the first list's fragment has a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, newsFlash).commitNow();
        newsFlash.setUserVisibleHint(true);
        ViewPager lists = (ViewPager) host.findViewById(R.id.nvp_news_flash);
        waitFor(() -> ((FragmentPagerAdapter) lists.getAdapter()).getItem(0).getView() != null);
        return lists;
    }

    @Test
    public void aSwipeGoesStraightToItsListAndChecksItsButton() {
        ViewPager lists = openNewsFlash();
        List<Integer> shown = new ArrayList<>();
        // Records every page selection, so a jump with smooth scrolling off must report only
        // position 2.
        lists.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                shown.add(position);
            }
        });
        lists.setCurrentItem(2, false);
        idle();
        assertEquals(Arrays.asList(2), shown);
        View menu = lists.getRootView();
        // The third list checks rb_new and leaves rb_boutique unchecked.
        assertTrue(((RadioButton) menu.findViewById(R.id.rb_new)).isChecked());
        assertFalse(((RadioButton) menu.findViewById(R.id.rb_boutique)).isChecked());
    }

    /** The first list's reply comes after a swipe to the third list has let its view go. */
    @Test
    public void aListThatLoadsAfterASwipeAwayShowsNoError() {
        // Replies are held while the first list loads and the pager jumps to the third list. They
        // arrive after the first list's view is let go, and no error dialog may appear.
        withRepliesHeld(() -> openNewsFlash().setCurrentItem(2, false));
        aMomentLater();
        assertNull(dialogTitle());
    }

    @Test
    public void theNewsFlashListsLoadAndPage() {
        ViewPager lists = openNewsFlash();
        // The first news-flash list is reached through the same pager helper as the operator tabs.
        RecyclerView boutique = list(lists, 0, R.id.rv_news_flash);
        // Five phones, then the last one from the second page, then the end of the list.
        waitFor(() -> rows(boutique, R.id.iv_phone) == 6 && withText(boutique, "没有更多数据了") != null);
    }
}
