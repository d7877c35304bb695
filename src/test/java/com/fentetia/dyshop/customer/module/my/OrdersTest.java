/*
 * Drives the order-management screen through Robolectric against AppTest's test server. Each test
 * logs in and opens the screen in openOrders, then reaches a tab's order list through page and
 * reads it with states or row. The assertions rely on the seeded orders: four of them, shown in
 * the all tab as cancelled, done, on trial and waiting for a visit. On the server list, the order
 * waiting for a visit is at index 0 and the trial order at index 1. Lists fill only after their
 * load replies, so tests wait with waitFor before asserting.
 */
package com.fentetia.dyshop.customer.module.my;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.module.my.order.OrderManagerActivity;
import com.fentetia.dyshop.customer.module.my.order.activity.OrderDeialActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** On a tall screen, so that every order row is laid out. */
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersTest extends AppTest {
    /**
     * Kept so tests can recreate or tear down the screen that openOrders built; orders and pager
     * are read from it again after a recreation.
     */
    private ActivityController<OrderManagerActivity> controller;
    private OrderManagerActivity orders;
    private ViewPager pager;

    @Before
    public void openOrders() {
        logIn();
        controller = Robolectric.buildActivity(OrderManagerActivity.class).setup();
        orders = controller.get();
        pager = (ViewPager) orders.findViewById(R.id.vp_order_main);
    }

    /**
     * Switches the pager with smooth scrolling off, so the tab is current at once, and returns the
     * order list in that tab's page; the list may still be empty until its load replies.
     */
    private RecyclerView page(int tab) {
        pager.setCurrentItem(tab, false);
        return (RecyclerView) pageAt(pager, tab).getView().findViewById(R.id.rv_order_list);
    }

    /**
     * Reads the state label of each laid-out row, in screen order. Rows without a state label,
     * such as the end-of-list row, are skipped, so an empty list gives an empty result. Only
     * attached children are read, which is why the class asks for a tall screen.
     */
    private static List<String> states(RecyclerView list) {
        List<String> states = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View state = list.getChildAt(i).findViewById(R.id.tv_order_state);
            if (state != null) states.add(((android.widget.TextView) state).getText().toString());
        }
        return states;
    }

    /** The row of the list whose order is in the given state. */
    private static View row(RecyclerView list, String state) {
        // Returns the first laid-out row that holds a view with the state text, and fails the test
        // naming the state when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), state) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no order " + state);
    }

    @Test
    public void eachTabListsTheOrdersOfItsState() {
        RecyclerView all = page(0);
        // Four is the seeded count; waiting on it rather than asserting at once lets the list
        // finish loading.
        waitFor(() -> states(all).size() == 4);
        assertEquals(Arrays.asList("已取消", "已成交", "体验中", "待到店"), states(all));
        RecyclerView visit = page(2);
        waitFor(() -> states(visit).size() == 1);
        assertEquals("待到店", states(visit).get(0));
        RecyclerView done = page(3);
        waitFor(() -> states(done).size() == 1);
        assertEquals("已成交", states(done).get(0));
        // Coming back to the first tab only idles before checking, so the same four rows must
        // still be there without a fresh wait.
        RecyclerView allAgain = page(0);
        idle();
        assertEquals(Arrays.asList("已取消", "已成交", "体验中", "待到店"), states(allAgain));
    }

    /** A rotation re-creates the order tabs, and each keeps its state. */
    @Test
    public void theTabsKeepTheirStateAcrossARecreation() {
        controller.recreate();
        // The controller now holds a new activity, so the fields are read again; the old pager
        // belongs to the destroyed one.
        orders = controller.get();
        pager = (ViewPager) orders.findViewById(R.id.vp_order_main);
        RecyclerView visit = page(2);
        waitFor(() -> states(visit).size() == 1);
        assertEquals("待到店", states(visit).get(0));
    }

    /** Leaving before the delayed load starts, and leaving while its reply is on the way. */
    @Test
    public void leavingBeforeTheOrdersArriveIsHarmless() {
        // Tears down the screen that openOrders built, then opens a second one for the case where
        // the reply is pending.
        controller.pause().stop().destroy();
        ActivityController<OrderManagerActivity> again = Robolectric.buildActivity(OrderManagerActivity.class).setup();
        // Replies are held while the load is let start and the screen is destroyed; the last
        // aMomentLater delivers them afterwards, and the test passes as long as nothing throws.
        withRepliesHeld(() -> {
            aMomentLater();
            again.pause().stop().destroy();
        });
        aMomentLater();
    }

    /** Nine orders: a page of five, then the last four, once. */
    @Test
    public void theAllTabPagesThroughMoreOrders() {
        // Puts five copies at the front of the server's list, giving nine orders. Each copy is a
        // JSON round trip, so setting its oid to a value from 101 to 105 leaves the order it came
        // from unchanged.
        Gson gson = new Gson();
        for (int i = 1; i <= 5; i++) {
            Seed.Order order = gson.fromJson(gson.toJson(server.orders().get(2)), Seed.Order.class);
            order.oid = 100 + i;
            server.orders().add(0, order);
        }
        RecyclerView all = page(0);
        // The nine rows and the end-of-list row.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
    }

    @Test
    public void anOrderOnTrialTakesOnlyAFifteenDigitImei() {
        // The three clicks go from an empty field, to eleven digits, to fifteen digits; only the
        // last one reaches the server.
        RecyclerView all = page(0);
        waitFor(() -> states(all).size() == 4);
        View trial = row(all, "体验中");
        trial.findViewById(R.id.btn_yanzheng).performClick();
        assertEquals("输入IMEI不能为空", toast());
        ((android.widget.EditText) trial.findViewById(R.id.et_imei)).setText("86012345678");
        trial.findViewById(R.id.btn_yanzheng).performClick();
        assertEquals("请输入正确的IMEI", toast());
        ((android.widget.EditText) trial.findViewById(R.id.et_imei)).setText("860123456789012");
        trial.findViewById(R.id.btn_yanzheng).performClick();

        // Verifying moves the trial order, index 1 on the server, to state 4 and stores the IMEI
        // on it.
        waitFor(() -> "IMEI码验证成功！".equals(toast()));
        assertEquals(4, server.orders().get(1).orderstate);
        assertEquals("860123456789012", server.orders().get(1).imei);
    }

    /** The order is the only one waiting for a visit, so its tab is empty afterwards. */
    @Test
    public void theDetailShowsTheStoreAndCancelsTheOrder() {
        RecyclerView visit = page(2);
        waitFor(() -> states(visit).size() == 1);
        // Clicks the detail area of the one order waiting for a visit; idle lets the click start
        // the detail screen before follow picks it up.
        row(visit, "待到店").findViewById(R.id.ll_order_deial).performClick();
        idle();
        OrderDeialActivity detail = follow(orders, OrderDeialActivity.class);
        // The detail layout becomes visible only once its data has loaded.
        waitFor(() -> detail.findViewById(R.id.ll_order_main_deial).getVisibility() == View.VISIBLE);
        assertEquals("预定购服务商：福田中心体验店", text(detail, R.id.tv_order_shopname));

        // Cancelling asks for confirmation first; after it, the server holds the order in state 5.
        click(detail, R.id.btn_cancle_order);
        confirmDialog();
        waitFor(() -> "取消订单成功！".equals(toast()));
        assertEquals("已取消", text(detail, R.id.tv_order_state));
        assertEquals(5, server.orders().get(0).orderstate);

        // The detail's result is handed to the list screen by hand, which makes the list reload,
        // so the tab ends empty.
        detail.onBackPressed();
        shadowOf(orders).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> states(visit).isEmpty());
    }
}
