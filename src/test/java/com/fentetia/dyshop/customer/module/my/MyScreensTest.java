/*
 * Exercises the user's own screens for a logged-in user against the local server. A @Before logs
 * the demo user in. Each test drives one screen through the base helpers, then checks both the
 * views and the server's record of that user, read through me(). Some tests hold back the server's
 * replies, re-create activities or destroy them early, to cover the lifecycle. Others read
 * generated QR codes and avatar files back to compare them exactly.
 */
package com.fentetia.dyshop.customer.module.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.module.my.discount.DiscountActivity;
import com.fentetia.dyshop.customer.module.my.integral.MyIntegralActivity;
import com.fentetia.dyshop.customer.module.my.qrcode.QrcodeActivity;
import com.fentetia.dyshop.customer.module.my.setting.info.activity.MyInfoActivity;
import com.fentetia.dyshop.customer.module.my.shop.MyShopActivity;
import com.fentetia.dyshop.customer.ui.image.CropImageActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.Seed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyScreensTest extends AppTest {

    @Before
    public void logInFirst() {
        logIn();
    }

    /**
     * Looks the user up on every call, so a check sees the server's current state. A test can also
     * change that state in place before a screen loads.
     */
    private Seed.User me() {
        return server.user("13800000000");
    }

    /** The texts of a list's rows, read from the view with the given id in each row. */
    private static List<String> column(RecyclerView list, int id) {
        // Reads only laid-out rows in on-screen order, and skips rows without the view, such as a
        // footer.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View cell = list.getChildAt(i).findViewById(id);
            if (cell != null) texts.add(((android.widget.TextView) cell).getText().toString());
        }
        return texts;
    }

    @Test
    public void editTheProfile() {
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        // Name and email are typed straight into their fields, and gender is chosen in a dialog
        // found by its text; one save then sends all three.
        type(info, R.id.tv_user_name, "小张");
        type(info, R.id.tv_emial, "xiaozhang@example.com");
        click(info, R.id.rl_sex);
        tap(info.getWindow().getDecorView(), "女");
        tap(info.getWindow().getDecorView(), "确定");
        click(info, R.id.tv_save_info);

        // The toast means the server has answered. 2 is the value the server holds for the option
        // tapped above.
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals("小张", me().username);
        assertEquals("xiaozhang@example.com", me().email);
        assertEquals(2, me().gender);
        // The session's copy of the user must be updated as well, not only the server's.
        assertEquals("小张", AppManager.getmAppManager().getUserInfo().getUsername());
    }

    @Test
    public void aMalformedEmailIsRefused() {
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        type(info, R.id.tv_emial, "not-an-email");
        click(info, R.id.tv_save_info);
        // Validation runs before any request, so the toast is already there with no waiting, and
        // the server's email stays empty.
        assertEquals("请输入正确的邮箱地址", toast());
        assertEquals("", me().email);
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedAndUploaded() throws Exception {
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        ImageView header = (ImageView) info.findViewById(R.id.tv_photo);
        idle();
        // Without an avatar the header shows a GradientDrawable; the last wait expects a loaded
        // picture to replace it.
        assertTrue("no avatar yet: the grey circle", header.getDrawable() instanceof GradientDrawable);
        click(info, R.id.rl_user_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 400 by 200 PNG is written to the cache folder and returned as the gallery pick. Its
        // file: URI lets PictureUtils return the path without a media store query.
        File photo = new File(info.getCacheDir(), "gallery.png");
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both results are delivered by hand. The pick makes the screen start the crop screen, and
        // the crop's result, with the cropped file's path in PATH, starts the upload.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropImageActivity crop = follow(info, CropImageActivity.class);
        click(crop, R.id.btn_crop_ok);
        shadowOf(info).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitFor(() -> "头像修改成功".equals(toast()));
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("PATH");
        assertEquals(me().avatar, AppManager.getmAppManager().getUserInfo().getAvatar());
        // The server must hold the cropped file byte for byte, under the same avatar name the
        // session now shows.
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File(cropped).toPath()), server.avatar(me().avatar));
        waitFor(() -> !(header.getDrawable() instanceof GradientDrawable));
    }

    @Test
    public void theQrCodeCarriesTheIdentification() throws Exception {
        QrcodeActivity qrcode = Robolectric.setupActivity(QrcodeActivity.class);
        // The code is read back from the ImageView's bitmap. The hybrid binarizer turns its ARGB
        // pixels into black and white for ZXing's reader.
        Bitmap code = ((BitmapDrawable) ((ImageView) qrcode.findViewById(R.id.iv_user_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must equal the user's identification exactly.
        assertEquals("DY10000113800000000", text);
    }

    /** Leaving by the toolbar or by Back draws the screen once more while it slides out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leavingTheQrCodeScreenDrawsNoRecycledCode() {
        QrcodeActivity byToolbar = Robolectric.setupActivity(QrcodeActivity.class);
        Toolbar toolbar = (Toolbar) byToolbar.findViewById(R.id.toolbar);
        // Clicking each ImageButton in the toolbar presses its navigation button, which finishes
        // the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(byToolbar.isFinishing());
        drawScreen(byToolbar);

        QrcodeActivity byBack = Robolectric.setupActivity(QrcodeActivity.class);
        byBack.onBackPressed();
        drawScreen(byBack);
    }

    private static void drawScreen(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // Under native graphics, Canvas throws on a recycled bitmap, so this draw fails if the
        // screen's code bitmap was recycled on leaving.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theCouponTabsListTheCouponsByState() {
        DiscountActivity coupons = Robolectric.setupActivity(DiscountActivity.class);
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.vp_dis_main);
        List<List<String>> tabs = new ArrayList<>();
        // Each tab is shown in turn and waited on until its list has rows carrying an amount. Only
        // then are its state labels read.
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            // current is called inside the lambda, so every check looks at the page that is
            // current at that moment.
            waitFor(() -> current(pager).getChildCount() > 0 && !column(current(pager), R.id.tv_dis_money).isEmpty());
            tabs.add(column(current(pager), R.id.tv_dis_use_type));
        }
        assertEquals(Arrays.asList("未使用", "未使用", "已使用", "已过期"), tabs.get(0));
        assertEquals(Arrays.asList("未使用", "未使用"), tabs.get(1));
        assertEquals(Arrays.asList("已使用"), tabs.get(2));
        assertEquals(Arrays.asList("已过期"), tabs.get(3));
    }

    /** A rotation re-creates the coupon tabs, and each keeps its state. */
    @Test
    public void theCouponTabsKeepTheirStateAcrossARecreation() {
        ActivityController<DiscountActivity> controller = Robolectric.buildActivity(DiscountActivity.class).setup();
        // recreate destroys and rebuilds the activity, and the system restores the tab fragments;
        // pageAt returns those restored fragments.
        controller.recreate();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_dis_main);
        pager.setCurrentItem(3, false);
        waitFor(() -> !column(current(pager), R.id.tv_dis_use_type).isEmpty());
        assertEquals(Arrays.asList("已过期"), column(current(pager), R.id.tv_dis_use_type));
    }

    /** Leaving while the first tab's reply is on the way and before the second tab's delayed load. */
    @Test
    public void leavingBeforeTheCouponsArriveIsHarmless() {
        // While replies are held, the activity is destroyed with a request still pending.
        // aMomentLater then lets the reply reach the dead screen, and the test passes if nothing
        // throws.
        withRepliesHeld(() -> {
            ActivityController<DiscountActivity> coupons = Robolectric.buildActivity(DiscountActivity.class).setup();
            ((ViewPager) coupons.get().findViewById(R.id.vp_dis_main)).setCurrentItem(1, false);
            coupons.pause().stop().destroy();
        });
        aMomentLater();
    }

    @Test
    public void aPullEmptiesATabWhoseCouponsAreGone() {
        DiscountActivity coupons = Robolectric.setupActivity(DiscountActivity.class);
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.vp_dis_main);
        pager.setCurrentItem(1, false);
        waitFor(() -> column(current(pager), R.id.tv_dis_use_type).size() == 2);
        // Changes the seed's coupons in place, so the second tab's reload should come back empty.
        for (Seed.Coupon coupon : me().coupons) if ("1".equals(coupon.usestate)) coupon.usestate = "2";
        ((SwipeRefreshLayout.OnRefreshListener) pageAt(pager, pager.getCurrentItem())).onRefresh();
        waitFor(() -> column(current(pager), R.id.tv_dis_use_type).isEmpty());
    }

    private static RecyclerView current(ViewPager pager) {
        // Each tab's list is looked up inside the current page fragment's view.
        return (RecyclerView) pageAt(pager, pager.getCurrentItem()).getView().findViewById(R.id.rv_dis_list);
    }

    @Test
    public void thePointsScreenListsTheLog() {
        MyIntegralActivity points = Robolectric.setupActivity(MyIntegralActivity.class);
        RecyclerView list = (RecyclerView) points.findViewById(R.id.rv_integral_list);
        waitFor(() -> column(list, R.id.tv_integral_name).contains("注册奖励"));
        // The points total and the first log line both show the seed's registration reward of 100.
        assertEquals("100", text(points, R.id.tv_user_integral));
        assertEquals("100", column(list, R.id.tv_integral_count).get(0));
    }

    /** Seven lines: a page of five, then the last two, once. */
    @Test
    public void thePointsLogPagesThroughLongerLogs() {
        // Six copies of the first line are added at the front, each with its own description,
        // which makes seven lines in all.
        for (int i = 1; i <= 6; i++) {
            Map<String, Object> line = new HashMap<>(me().credits.get(0));
            line.put("creditdes", "签到" + i);
            me().credits.add(0, line);
        }
        MyIntegralActivity points = Robolectric.setupActivity(MyIntegralActivity.class);
        RecyclerView list = (RecyclerView) points.findViewById(R.id.rv_integral_list);
        // A first page of five lines plus one more row gives 6 items. Scrolling to the end loads
        // the last two lines and adds the end-of-list row, which makes 8.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        // The seven lines and the end-of-list row.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void myStoresShowTheirDistanceAndNavigate() {
        // CodeService runs with intent_key 91 before the screen opens, and the distances checked
        // below depend on it having run.
        Robolectric.buildService(CodeService.class, new Intent().putExtra("intent_key", 91)).create().startCommand(0, 1);
        idle();
        MyShopActivity shops = Robolectric.setupActivity(MyShopActivity.class);
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.rv_shop_list);
        waitFor(() -> column(list, R.id.tv_phone_name).size() == 3);
        assertEquals(Arrays.asList("福田中心体验店", "华强北体验店", "南山科技园体验店"), column(list, R.id.tv_phone_name));
        List<String> distances = column(list, R.id.tv_shop_location);
        // The nearest store shows whole metres, and the farthest shows kilometres with one
        // decimal.
        assertTrue(distances.toString(), distances.get(0).matches("\\d+米"));
        assertEquals("11.1公里", distances.get(2));

        list.getChildAt(1).findViewById(R.id.btn_go_shop).performClick();
        // The navigation intent is turned into a URI string, which must hold the second store's
        // coordinates as the destination.
        String uri = shadowOf(shops).getNextStartedActivity().toUri(0);
        assertTrue(uri, uri.contains("destination=latlng:22.548,114.085"));
    }
}
