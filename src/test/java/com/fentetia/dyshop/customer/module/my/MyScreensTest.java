package com.fentetia.dyshop.customer.module.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    private Seed.User me() {
        return server.user("13800000000");
    }

    /** The texts of a list's rows, read from the view with the given id in each row. */
    private static List<String> column(RecyclerView list, int id) {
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
        type(info, R.id.tv_user_name, "小张");
        type(info, R.id.tv_emial, "xiaozhang@example.com");
        click(info, R.id.rl_sex);
        tap(info.getWindow().getDecorView(), "女");
        tap(info.getWindow().getDecorView(), "确定");
        click(info, R.id.tv_save_info);

        waitFor(() -> "保存成功".equals(toast()));
        assertEquals("小张", me().username);
        assertEquals("xiaozhang@example.com", me().email);
        assertEquals(2, me().gender);
        assertEquals("小张", AppManager.getmAppManager().getUserInfo().getUsername());
    }

    @Test
    public void aMalformedEmailIsRefused() {
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        type(info, R.id.tv_emial, "not-an-email");
        click(info, R.id.tv_save_info);
        assertEquals("请输入正确的邮箱地址", toast());
        assertEquals("", me().email);
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedAndUploaded() throws Exception {
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        ImageView header = (ImageView) info.findViewById(R.id.tv_photo);
        idle();
        assertTrue("no avatar yet: the grey circle", header.getDrawable() instanceof GradientDrawable);
        click(info, R.id.rl_user_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(info.getCacheDir(), "gallery.png");
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropImageActivity crop = follow(info, CropImageActivity.class);
        click(crop, R.id.btn_crop_ok);
        shadowOf(info).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitFor(() -> "头像修改成功".equals(toast()));
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("PATH");
        assertEquals(me().avatar, AppManager.getmAppManager().getUserInfo().getAvatar());
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File(cropped).toPath()), server.avatar(me().avatar));
        waitFor(() -> !(header.getDrawable() instanceof GradientDrawable));
    }

    @Test
    public void theQrCodeCarriesTheIdentification() throws Exception {
        QrcodeActivity qrcode = Robolectric.setupActivity(QrcodeActivity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) qrcode.findViewById(R.id.iv_user_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("DY10000113800000000", text);
    }

    @Test
    public void theCouponTabsListTheCouponsByState() {
        DiscountActivity coupons = Robolectric.setupActivity(DiscountActivity.class);
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.vp_dis_main);
        List<List<String>> tabs = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            waitFor(() -> current(pager).getChildCount() > 0 && !column(current(pager), R.id.tv_dis_money).isEmpty());
            tabs.add(column(current(pager), R.id.tv_dis_use_type));
        }
        assertEquals(Arrays.asList("未使用", "未使用", "已使用", "已过期"), tabs.get(0));
        assertEquals(Arrays.asList("未使用", "未使用"), tabs.get(1));
        assertEquals(Arrays.asList("已使用"), tabs.get(2));
        assertEquals(Arrays.asList("已过期"), tabs.get(3));
    }

    private static RecyclerView current(ViewPager pager) {
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        return (RecyclerView) adapter.getItem(pager.getCurrentItem()).getView().findViewById(R.id.rv_dis_list);
    }

    @Test
    public void thePointsScreenListsTheLog() {
        MyIntegralActivity points = Robolectric.setupActivity(MyIntegralActivity.class);
        RecyclerView list = (RecyclerView) points.findViewById(R.id.rv_integral_list);
        waitFor(() -> column(list, R.id.tv_integral_name).contains("注册奖励"));
        assertEquals("100", text(points, R.id.tv_user_integral));
        assertEquals("100", column(list, R.id.tv_integral_count).get(0));
    }

    @Test
    public void myStoresShowTheirDistanceAndNavigate() {
        Robolectric.buildService(CodeService.class, new Intent().putExtra("intent_key", 91)).create().startCommand(0, 1);
        idle();
        MyShopActivity shops = Robolectric.setupActivity(MyShopActivity.class);
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.rv_shop_list);
        waitFor(() -> column(list, R.id.tv_phone_name).size() == 3);
        assertEquals(Arrays.asList("福田中心体验店", "华强北体验店", "南山科技园体验店"), column(list, R.id.tv_phone_name));
        List<String> distances = column(list, R.id.tv_shop_location);
        assertTrue(distances.toString(), distances.get(0).matches("\\d+米") && distances.get(2).matches("\\d+公里"));

        list.getChildAt(1).findViewById(R.id.btn_go_shop).performClick();
        String uri = shadowOf(shops).getNextStartedActivity().toUri(0);
        assertTrue(uri, uri.contains("destination=latlng:22.548,114.085"));
    }
}
