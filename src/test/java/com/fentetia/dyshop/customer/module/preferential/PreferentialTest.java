package com.fentetia.dyshop.customer.module.preferential;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.MainActivity;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.module.web.X5BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h1600dp")
public class PreferentialTest extends AppTest {

    private static RecyclerView list(ViewPager pager, int page, int id) {
        pager.setCurrentItem(page, false);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(id);
    }

    /** Rows of promotions or phones, without the footer. */
    private static int rows(RecyclerView list, int rowId) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(rowId) != null) rows++;
        return rows;
    }

    @Test
    public void eachOperatorTabListsItsPromotionsAndATapOpensOne() {
        logIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.ll_main_menu_te);
        ViewPager operators = (ViewPager) main.findViewById(R.id.ncvp_eye);
        int[] expected = {2, 1, 1};
        for (int page = 0; page < 3; page++) {
            RecyclerView promotions = list(operators, page, R.id.rv_eye_list);
            final int count = expected[page];
            waitFor(() -> rows(promotions, R.id.iv_phone) == count);
        }

        RecyclerView mobile = list(operators, 0, R.id.rv_eye_list);
        mobile.getChildAt(1).performClick();
        X5BrowserActivity browser = follow(main, X5BrowserActivity.class);
        assertEquals("http://api.shop.example/html/mobile2.html", browser.getIntent().getStringExtra("data_key"));
    }

    /** Hosts the news-flash lists as a pager would: shown, then visible. */
    @Test
    public void theNewsFlashListsLoadAndPage() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        NewsFlashFragment newsFlash = new NewsFlashFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, newsFlash).commitNow();
        newsFlash.setUserVisibleHint(true);
        ViewPager lists = (ViewPager) host.findViewById(R.id.nvp_news_flash);
        waitFor(() -> ((FragmentPagerAdapter) lists.getAdapter()).getItem(0).getView() != null);
        RecyclerView boutique = list(lists, 0, R.id.rv_news_flash);
        // Five phones, then the last one from the second page, then the end of the list.
        waitFor(() -> rows(boutique, R.id.iv_phone) == 6 && withText(boutique, "没有更多数据了") != null);
    }
}
