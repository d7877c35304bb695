/*
 * Checks that LoadWebHtmlActivity chooses its page from a page number and that X5BrowserActivity
 * opens a given address, by fetching each loaded address from the test server.
 */
package com.fentetia.dyshop.customer.module.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTest {

    /** The page the screen loaded, after checking that the server serves it. */
    private static String loaded(Activity screen) throws Exception {
        // Fetches the address over real HTTP; the content type must start with text/html, and a
        // missing content type throws instead.
        String url = shadowOf((WebView) screen.findViewById(R.id.wv_web)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(connection.getContentType(), connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body throws. The address leads so callers can use both startsWith and
            // contains.
            return url + "\n" + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * The page number goes in "data_key" and the item id in "data_error_key"; only page 14 gets an
     * id here.
     */
    private static LoadWebHtmlActivity open(int page, String id) {
        return Robolectric.buildActivity(LoadWebHtmlActivity.class,
                new Intent().putExtra("data_key", page).putExtra("data_error_key", id)).setup().get();
    }

    @Test
    public void eachPageNumberLoadsItsPage() throws Exception {
        LoadWebHtmlActivity service = open(0, null);
        assertTrue(loaded(service).startsWith(server.url() + "/html/service.html"));
        assertEquals("服务条款", service.getTitle().toString());
        assertTrue(loaded(open(1, null)).contains("体验包"));
        String news = loaded(open(14, "1"));
        assertTrue(news.startsWith(server.url() + "/api/DYShopNews/1"));
        assertTrue(news.contains("新品到店体验"));

        service.onBackPressed();
        assertTrue(service.isFinishing());
    }

    @Test
    public void theBrowserShowsTheGivenAddress() throws Exception {
        X5BrowserActivity browser = Robolectric.buildActivity(X5BrowserActivity.class,
                new Intent().putExtra("data_key", "http://api.shop.example/api/DYShopNews/promo.html")).setup().get();
        assertTrue(loaded(browser).contains("五折购机活动"));
    }
}
