/*
 * Walks the purchase flow under Robolectric against the test server: search, the product screen
 * and its option sheet, the order form with its store and coupon pickers, the verification code
 * and the success screen, then checks the order the server stored. Pickers are driven by hand:
 * pick starts one, the test chooses a row and confirms, and handBack passes the finished picker's
 * result to the form. Other tests cover the form's refusals, coupon paging, sharing, and the
 * dragged-up description pages across a recreation and beside another product screen.
 */
package com.fentetia.dyshop.customer.module.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.model.dto.OrderMessageIntentDto;
import com.fentetia.dyshop.customer.module.map.ShopListActivity;
import com.fentetia.dyshop.customer.module.purchase.goods.activity.GoodsDeialActivity;
import com.fentetia.dyshop.customer.module.purchase.order.activity.InputOrderMessageActivity;
import com.fentetia.dyshop.customer.module.purchase.order.activity.PurchaseSuccessActivity;
import com.fentetia.dyshop.customer.module.purchase.order.activity.SelectDiscountActivity;
import com.fentetia.dyshop.customer.module.purchase.search.activity.SearchGoodsResultActivity;
import com.fentetia.dyshop.customer.ui.DragLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** Opens the first phone found for the word, as the search result screen does. */
    private GoodsDeialActivity openPhone(String word) {
        // The wait needs both rows in the list and the count label, so the click never lands on an
        // empty list.
        SearchGoodsResultActivity result = Robolectric.buildActivity(SearchGoodsResultActivity.class,
                new Intent().putExtra("data_key", word)).setup().get();
        waitFor(() -> list(result, R.id.rv_goods_list).getChildCount() > 0 && text(result, R.id.tv_search_result_count).startsWith("搜索结果"));
        list(result, R.id.rv_goods_list).getChildAt(0).performClick();
        GoodsDeialActivity goods = follow(result, GoodsDeialActivity.class);
        // The product page counts as loaded once its price label has text.
        waitFor(() -> !text(goods, R.id.tv_shop_price).isEmpty());
        return goods;
    }

    /** Starts the screen for the result, picks in it, and hands its result back. */
    private <T extends Activity> T pick(InputOrderMessageActivity order, int button, Class<T> picker) {
        // Only the click and the start happen here; choosing a row and calling handBack are left
        // to the caller.
        click(order, button);
        return follow(order, picker);
    }

    private void handBack(InputOrderMessageActivity order, Activity picker) {
        waitFor(picker::isFinishing);
        // Replays the finished picker's result code and intent to the form; the picker's start
        // intent lets Robolectric match the request that launched it.
        shadowOf(order).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void placeAReservationWithAStoreAndACoupon() throws Exception {
        logIn();
        Robolectric.buildService(CodeService.class, new Intent().putExtra("intent_key", 91)).create().startCommand(0, 1);
        GoodsDeialActivity goods = openPhone("iPhone 7");
        click(goods, R.id.ll_select);
        Dialog select = ShadowDialog.getLatestDialog();
        View sheet = select.findViewById(R.id.btn_buy).getRootView();
        // Each tap picks an option by its label; the title then shows colour and storage but not
        // 6期, while the order form shows all three.
        tap(sheet, "金色");
        tap(sheet, "128G");
        tap(sheet, "6期");
        assertEquals("iPhone 7 金色 128G", text(goods, R.id.tv_shop_name));
        select.findViewById(R.id.btn_buy).performClick();
        InputOrderMessageActivity order = follow(goods, InputOrderMessageActivity.class);
        assertEquals("金色 128G 6期", text(order, R.id.tv_goods_type));

        ShopListActivity shops = pick(order, R.id.tv_select_shop, ShopListActivity.class);
        RecyclerView shopList = list(shops, R.id.rv_shop_list);
        waitFor(() -> shopList.getChildCount() > 1);
        // Row 1 is the second store; the confirm dialog must be accepted before the picker is
        // finishing.
        shopList.getChildAt(1).findViewById(R.id.btn_go_shop).performClick();
        idle();
        confirmDialog();
        handBack(order, shops);
        assertEquals("华强北体验店", text(order, R.id.tv_shop_name));

        // 600 ms of real time pass before this click, as before each later click that follows
        // another.
        Thread.sleep(600);
        SelectDiscountActivity coupons = pick(order, R.id.tv_select_dis, SelectDiscountActivity.class);
        waitFor(() -> list(coupons, R.id.rv_dis_list).getChildCount() > 1);
        // The second coupon row is picked; after the order the account's second coupon is expected
        // at usestate "2".
        list(coupons, R.id.rv_dis_list).getChildAt(1).performClick();
        idle();
        confirmDialog();
        handBack(order, coupons);

        type(order, R.id.et_renal_name, "张三");
        type(order, R.id.et_renal_phone, "13700001111");
        Thread.sleep(600);
        click(order, R.id.btn_send_code);
        waitFor(() -> "发送成功".equals(dialogTitle()));
        // The code comes from the server's record for this phone number, so the form's check
        // passes.
        type(order, R.id.et_renal_code, server.codeFor("13700001111"));
        Thread.sleep(600);
        click(order, R.id.btn_order_ok);
        waitFor(() -> "下单成功".equals(dialogTitle()));

        // The newest order is last in the server's list; the chosen store, the 5388 price and the
        // 100 coupon must all have reached it.
        Seed.Order placed = server.orders().get(server.orders().size() - 1);
        assertEquals("422", placed.pid);
        assertEquals("华强北体验店", placed.receiveshopname);
        assertEquals(5388.0, placed.shopprice, 0);
        assertEquals(100.0, placed.couponmoney, 0);
        assertEquals("2", server.user("13800000000").coupons.get(1).usestate);

        confirmDialog();
        PurchaseSuccessActivity success = follow(order, PurchaseSuccessActivity.class);
        assertEquals("深圳市福田区华强北路2号", text(success, R.id.tv_shop_address));
        assertTrue(order.isFinishing());
        assertTrue(goods.isFinishing());
    }

    @Test
    public void theOrderFormRefusesMissingInput() throws Exception {
        logIn();
        // Builds the form's input directly, skipping search and the option sheet, so each refusal
        // can be checked on its own.
        OrderMessageIntentDto dto = new OrderMessageIntentDto();
        dto.setPid("411");
        dto.setBuycount("1");
        dto.setStage("0");
        dto.setGoodsName("iPhone 7 黑色 32G");
        dto.setGoodsPrice("4588.00");
        InputOrderMessageActivity order = Robolectric.buildActivity(InputOrderMessageActivity.class,
                new Intent().putExtra("data_key", dto)).setup().get();
        click(order, R.id.btn_order_ok);
        assertEquals("请选择体验店", toast());

        Intent shop = new Intent().putExtra("data_key", new com.google.gson.Gson().fromJson(
                "{\"title\":\"福田中心体验店\",\"shopCode\":\"SZ001\",\"location\":[114.06,22.541]}",
                com.fentetia.dyshop.customer.model.dto.PioResponseDto.ContentsEntity.class));
        Thread.sleep(600);
        click(order, R.id.tv_select_shop);
        // Fakes the store picker: the intent the click started identifies the request, and
        // RESULT_OK with the shop entry goes straight back.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK, shop);
        Thread.sleep(600);
        click(order, R.id.btn_order_ok);
        assertEquals("请输入姓名", toast());
        type(order, R.id.et_renal_name, "张三");
        type(order, R.id.et_renal_phone, "1370000");
        Thread.sleep(600);
        click(order, R.id.btn_order_ok);
        assertEquals("请输入正确的手机号码", toast());
        type(order, R.id.et_renal_phone, "13700001111");
        type(order, R.id.et_renal_code, "000000");
        Thread.sleep(600);
        click(order, R.id.btn_order_ok);
        // A code the server did not issue gets the "验证码错误" dialog, and the server must still hold
        // exactly 4 orders afterwards.
        waitFor(() -> "验证码错误".equals(dialogText()));
        assertEquals(4, server.orders().size());
    }

    /** Six usable coupons: a page of five, then the last one, once. */
    @Test
    public void theCouponPickerPagesThroughMoreCoupons() {
        logIn();
        List<Seed.Coupon> mine = server.user("13800000000").coupons;
        Gson gson = new Gson();
        for (int i = 1; i <= 4; i++) {
            // A Gson round trip gives an independent copy, so the new ucouponid leaves the
            // original coupon unchanged.
            Seed.Coupon coupon = gson.fromJson(gson.toJson(mine.get(0)), Seed.Coupon.class);
            coupon.ucouponid = "added" + i;
            mine.add(coupon);
        }
        RecyclerView coupons = list(Robolectric.setupActivity(SelectDiscountActivity.class), R.id.rv_dis_list);
        waitFor(() -> coupons.getAdapter().getItemCount() == 6);
        coupons.scrollToPosition(5);
        waitFor(() -> coupons.getAdapter().getItemCount() >= 7);
        // The pause gives a second, duplicate load of the last page time to show; it would push
        // the count past 7.
        aMomentLater();
        // The six coupons and the end-of-list row.
        assertEquals(7, coupons.getAdapter().getItemCount());
    }

    @Test
    public void shareReportsSuccess() {
        GoodsDeialActivity goods = openPhone("华为 P10");
        click(goods, R.id.ll_select);
        // The share button sits on the option sheet and opens a new dialog whose content's first
        // child is the target grid.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share).performClick();
        idle();
        AdapterView<?> targets = (AdapterView<?>) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Item 0 is the first target; the share platform completes every share at once, which the
        // app reports as the toast below.
        shadowOf(targets).performItemClick(0);
        idle();
        assertEquals("微信分享成功", toast());
    }

    @Test
    public void draggingUpShowsTheDescriptionPages() {
        GoodsDeialActivity goods = openPhone("iPhone 7");
        dragUp(goods);
        String page = shadowOf((WebView) goods.findViewById(R.id.wv_shop_deial)).getLastLoadedUrl();
        // No one is logged in here, so token and sign are empty; pid 411 is the first iPhone 7 hit
        // and type=1 the first description page.
        assertEquals(server.url() + "/api/DYUserProduct?pid=411&type=1&token=&sign=", page);
    }

    /** A rotation re-creates the product screen's fragments, which keep their product and page type. */
    @Test
    public void theProductPagesSurviveARecreation() {
        ActivityController<GoodsDeialActivity> controller = openPages("422");
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // fragment manager restores its fragments.
        controller.recreate();
        GoodsDeialActivity goods = controller.get();
        List<Fragment> restored = goods.getSupportFragmentManager().getFragments();
        waitFor(() -> !((TextView) restored.get(0).getView().findViewById(R.id.tv_shop_price)).getText().toString().isEmpty());
        idle();
        List<String> pages = new ArrayList<>();
        // Fragment 1 holds the description pages; its child fragments must load type 1 then type 2
        // for the same pid.
        for (Fragment page : restored.get(1).getChildFragmentManager().getFragments()) {
            pages.add(shadowOf((WebView) page.getView().findViewById(R.id.wv_shop_deial)).getLastLoadedUrl());
        }
        assertEquals(Arrays.asList(server.url() + "/api/DYUserProduct?pid=422&type=1&token=&sign=",
                server.url() + "/api/DYUserProduct?pid=422&type=2&token=&sign="), pages);
    }

    /** Leaving one product's pages leaves another open product's pages working. */
    @Test
    public void closingOneProductLeavesAnothersPagesAlone() {
        ActivityController<GoodsDeialActivity> first = openPages("411");
        GoodsDeialActivity second = openPages("1311").get();
        // Only the first screen is torn down; every WebView under the second's window must escape
        // destroy().
        first.pause().stop().destroy();
        for (WebView page : webViews(second.getWindow().getDecorView())) {
            assertFalse(shadowOf(page).wasDestroyCalled());
        }
    }

    /** Opens a product's screen, as a list does with its id, and drags its description pages up. */
    private static ActivityController<GoodsDeialActivity> openPages(String pid) {
        // The pid goes in "data_key" as a string; a filled price label marks the page as loaded
        // before the drag.
        ActivityController<GoodsDeialActivity> controller = Robolectric.buildActivity(GoodsDeialActivity.class,
                new Intent().putExtra("data_key", pid)).setup();
        waitFor(() -> !text(controller.get(), R.id.tv_shop_price).isEmpty());
        dragUp(controller.get());
        return controller;
    }

    private static List<WebView> webViews(View root) {
        List<WebView> found = new ArrayList<>();
        if (root instanceof WebView) found.add((WebView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(webViews(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    private static void dragUp(GoodsDeialActivity goods) {
        DragLayout drag = (DragLayout) goods.findViewById(R.id.dl_draglayout);
        int h = drag.getHeight();
        long t = SystemClock.uptimeMillis();
        // Down 20 px above the bottom, ten moves each a twelfth of the height higher, then up:
        // with h = 1200 the finger goes 1180, 1080, ..., 180. i * h multiplies before dividing by
        // 12.
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h - 20, 0));
        for (int i = 1; i <= 10; i++) {
            drag.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, h - 20 - i * h / 12, 0));
        }
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, h - 20 - h * 10 / 12, 0));
        // Waits until a view with the description WebView id is in the screen's tree.
        waitFor(() -> goods.findViewById(R.id.wv_shop_deial) != null);
    }
}
