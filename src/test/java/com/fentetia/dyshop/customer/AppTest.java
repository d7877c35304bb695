package com.fentetia.dyshop.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against a fresh shop server stand-in on loopback, to
 * which Constant points every server URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        Constant.server = server.url();
        // The session and Glide's caches are static, while each test has its own app folders: every
        // test starts logged out, with Glide built anew in that test's cache folder.
        AppManager.getmAppManager().exitApplication();
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the steps while the server keeps its replies back: it answers under its own lock. */
    protected void withRepliesHeld(Runnable steps) {
        synchronized (server) {
            steps.run();
        }
    }

    /** Runs the main looper for about a second, letting replies arrive. */
    protected static void aMomentLater() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Logs the seed's demo user in through the login screen. */
    protected static void logIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pass, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /**
     * Runs the main looper, moving its clock on, and lets replies from other threads arrive, until
     * the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of a list that hold the given view, so without its footer. */
    protected static int rows(RecyclerView list, int rowId) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(rowId) != null) rows++;
        return rows;
    }

    /** The fragment a pager shows at the position: the one it created, or restored after a re-creation. */
    protected static Fragment pageAt(ViewPager pager, int position) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void tap(View root, String text) {
        withText(root, text).performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The title of the latest SweetAlert dialog on screen, or null. */
    protected static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        View title = dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        return title == null ? null : ((TextView) title).getText().toString();
    }

    /** The content text of the latest SweetAlert dialog on screen, or null. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        View text = dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    protected static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /** Starts the activity that the given one started last, with the same intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
