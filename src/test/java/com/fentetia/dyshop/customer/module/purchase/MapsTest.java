/*
 * Drives the store map screens under Robolectric once CodeService has taken a location fix: the
 * nearby-store map, the store picker when no store is near, and the navigation intent from the
 * purchase-success screen. A test can move the fix through the system property "baidu.location",
 * and the After method clears it so each test starts from the default fix, which
 * navigationCarriesBothPoints expects at 22.5431, 114.0579.
 */
package com.fentetia.dyshop.customer.module.purchase;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;
import com.fentetia.dyshop.customer.module.map.ShopListActivity;
import com.fentetia.dyshop.customer.module.purchase.order.activity.PurchaseSuccessActivity;
import com.fentetia.dyshop.customer.module.purchase.pio.activity.NearbyShopActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapsTest extends AppTest {

    @After
    public void backToTheDefaultFix() {
        System.clearProperty("baidu.location");
    }

    /** Takes a fix through the location service, as the app does on start. */
    private static void locate() {
        // Creates CodeService and delivers one start command (flags 0, start id 1) with the
        // "intent_key" extra; idle() then lets posted work run before any screen reads the fix.
        Robolectric.buildService(CodeService.class, new Intent().putExtra("intent_key", 91)).create().startCommand(0, 1);
        idle();
    }

    private static int metres(String label) {
        // A label such as "350米" passes and yields 350; an empty label or one with a decimal point
        // fails with the label as the message.
        assertTrue(label, label.matches("\\d+米"));
        return Integer.parseInt(label.replace("米", ""));
    }

    @Test
    public void theNearestStoreScreenMarksTheStoresNearbyNearestFirst() {
        locate();
        NearbyShopActivity nearby = Robolectric.setupActivity(NearbyShopActivity.class);
        MapView map = (MapView) nearby.findViewById(R.id.bmapView);
        // The test treats the map's two child views as the store markers, nearest first.
        waitFor(() -> map.getChildCount() == 2);

        map.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.ll_shop).getVisibility());
        assertEquals("福田中心体验店", text(nearby, R.id.tv_phone_name));
        int nearest = metres(text(nearby, R.id.tv_shop_location));
        map.getChildAt(1).performClick();
        assertEquals("华强北体验店", text(nearby, R.id.tv_phone_name));
        assertTrue(metres(text(nearby, R.id.tv_shop_location)) > nearest);

        // A click on the map itself, off any marker, hides the store panel again.
        map.performClick();
        assertEquals(View.GONE, nearby.findViewById(R.id.ll_shop).getVisibility());
    }

    @Test
    public void farFromEveryStoreThePickerSaysSo() {
        // Set before locate() so the service reports this fix; with no store near it, the map gets
        // no children.
        System.setProperty("baidu.location", "39.9042,116.4074,北京市");
        locate();
        ShopListActivity shops = Robolectric.setupActivity(ShopListActivity.class);
        waitFor(() -> "您附近暂时没有体验店".equals(toast()));
        assertEquals(0, ((ViewGroup) shops.findViewById(R.id.bmapView)).getChildCount());
    }

    @Test
    public void navigationCarriesBothPoints() {
        locate();
        // location is longitude first: [114.085, 22.548] must come out as destination
        // latlng:22.548,114.085.
        PioResponseDto.ContentsEntity shop = new com.google.gson.Gson().fromJson(
                "{\"title\":\"华强北体验店\",\"address\":\"深圳市福田区华强北路2号\",\"shopCode\":\"SZ002\",\"location\":[114.085,22.548],\"showPicture\":\"sz002.png\"}",
                PioResponseDto.ContentsEntity.class);
        PurchaseSuccessActivity success = Robolectric.buildActivity(PurchaseSuccessActivity.class,
                new Intent().putExtra("data_key", shop)).setup().get();
        click(success, R.id.iv_go_shop);
        // toUri(0) flattens the started intent's data and extras into one string for the contains
        // checks.
        String uri = shadowOf(success).getNextStartedActivity().toUri(0);
        assertTrue(uri, uri.contains("origin=latlng:22.5431,114.0579"));
        assertTrue(uri, uri.contains("destination=latlng:22.548,114.085"));
        assertTrue(uri, uri.contains("package=com.baidu.BaiduMap"));
    }
}
