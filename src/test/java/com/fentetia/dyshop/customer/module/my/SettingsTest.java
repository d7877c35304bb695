/*
 * Checks the settings screen against AppTest's test server: the update check and download, the
 * cache label and clearing, logging out and the about screen. Each test logs in and opens a
 * settings screen in openSettings, then clicks through it. The assertions look at toasts, dialogs,
 * stored preferences, or the next activity or service started.
 */
package com.fentetia.dyshop.customer.module.my;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.MainActivity;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.module.my.setting.SettingActivity;
import com.fentetia.dyshop.customer.module.my.setting.about.AboutUsActivity;
import com.fentetia.dyshop.customer.utils.FileUtils;
import com.fentetia.dyshop.customer.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    private SettingActivity settings;

    @Before
    public void openSettings() {
        logIn();
        settings = Robolectric.setupActivity(SettingActivity.class);
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        click(settings, R.id.rl_version);
        // The server offers version 1.1, so an update dialog appears; the wait checks for its
        // update button, not just for any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_noew) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("版本：1.1 | 大小：12.5MB", ((android.widget.TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        update.findViewById(R.id.btn_update_noew).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records a started service, so the test builds CodeService from the
        // captured intent and runs one start command itself.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(CodeService.DOWNLOAD, download.getIntExtra("intent_key", 0));
        Robolectric.buildService(CodeService.class, download).create().startCommand(0, 1);
        waitFor(() -> "下载成功!".equals(toast()));
        // After the download, the app asks to install the file: the intent has the APK MIME type
        // and points at shop.apk, whose bytes are the test server's payload.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("shop.apk", apk.getName());
        assertEquals("shop 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void theSameVersionIsTheNewest() {
        // The server now reports version code 1, which the check treats as up to date.
        server.version().put("versionCode", 1);
        click(settings, R.id.rl_version);
        waitFor(() -> "当前已是最新版本".equals(toast()));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Writes 200 * 1024 = 204800 bytes into Glide's photo cache folder, which the label shows
        // as 200KB.
        File cache = Glide.getPhotoCacheDir(settings);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[200 * 1024]);
        }
        // A second screen is opened because the label is read at setup; the one from openSettings
        // was built before the file existed.
        SettingActivity fresh = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("清理缓存(200KB)", text(fresh, R.id.tv_cache));
        click(fresh, R.id.rl_cache);
        confirmDialog();
        // The label changes to 0MB at once, while the files go later, so the test waits for the
        // folder to be empty.
        assertEquals("0MB", text(fresh, R.id.tv_cache));
        waitFor(() -> FileUtils.getFolderSize(cache) == 0);
    }

    @Test
    public void logOutEndsTheSessionEverywhere() {
        // Logging out clears the user and token in AppManager, the stored login flag and the
        // encrypted saved login.
        click(settings, R.id.btn_exit);
        confirmDialog();
        assertNull(AppManager.getmAppManager().getUserInfo());
        assertEquals("", AppManager.getmAppManager().getToken());
        assertEquals(false, SPUtils.get(settings, "is_login", true));
        assertEquals("", SPUtils.get(settings, SecureHelper.Encrypt("login_result"), ""));
        // Logout starts MainActivity; its My tab then shows the not-logged-in dialog.
        MainActivity main = follow(settings, MainActivity.class);
        click(main, R.id.ll_main_menu_my);
        assertEquals("未登录", dialogTitle());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        // The about screen shows the app's version as V 1.0.
        click(settings, R.id.rl_about);
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        assertEquals("V 1.0", text(about, R.id.tv_about_version));
    }
}
