/*
 * Launches the app for a manual look and asserts nothing. It starts the local shop server and
 * points Constant.server at it. Then it creates SplashActivity and builds whichever activity the
 * splash started, using the same intent. After running the looper so the first replies land, it
 * prints the screen's visible texts and renders its decor view to a PNG.
 */
package com.fentetia.dyshop.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetia.dyshop.customer.global.app.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (not a test): the shop server stand-in on loopback, then the launcher,
 * SplashActivity, under Robolectric; follows it to the screen it opens, prints that screen's
 * visible texts and saves a picture of it to target/start.png.
 *
 * Run: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        // This must be set before the splash starts, so that every request from the screens goes
        // to this server.
        Constant.server = server.url();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded by name from the started intent, so the same code follows whichever
        // screen the splash chose.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // The screen's first requests to the server are answered meanwhile.
        for (int i = 0; i < 30; i++) {
            // Each of the 30 rounds moves the looper clock 100 ms and then sleeps 50 ms, so
            // replies from server threads can be posted. That adds up to about 3 s of looper time
            // and 1.5 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("Opened " + screen.getClass().getSimpleName() + ", showing: " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));

        // The size comes from the layout done by setup, and the drawing relies on the class's
        // native graphics mode.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Collects texts depth first, in drawing order. A hidden or fully clipped view is skipped
     * together with its whole subtree, and empty texts are left out.
     */
    private static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
