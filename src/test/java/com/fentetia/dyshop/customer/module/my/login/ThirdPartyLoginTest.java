/*
 * Covers signing in with a WeChat or QQ account, binding a phone to it, restoring a saved login
 * with AutoLoginService, and logging in again after the server expires the session. The system
 * property sharesdk.account selects the third-party account used by a sign-in in these tests.
 * forgetAccount clears it after each test so it does not reach later tests in the same JVM. A
 * first sign-in opens the bind screen, whose result bindPhone hands back to the login screen; a
 * second sign-in with the same account then finishes without it. The alias preference reads yes
 * while logged in and no after logout.
 */
package com.fentetia.dyshop.customer.module.my.login;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.service.AutoLoginService;
import com.fentetia.dyshop.customer.module.jpush.JpushUtils;
import com.fentetia.dyshop.customer.module.my.integral.MyIntegralActivity;
import com.fentetia.dyshop.customer.module.my.login.activity.BandPhoneActivity;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdPartyLoginTest extends AppTest {

    @After
    public void forgetAccount() {
        System.clearProperty("sharesdk.account");
    }

    private LoginActivity tapLogin(int button) {
        // Opens a new login screen and taps the given sign-in button.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, button);
        return login;
    }

    /** Binds the phone on the bind screen that the login opened, then hands its result back. */
    private void bindPhone(LoginActivity login, String phone) {
        // Waits until the login screen has started the bind screen, then follows it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BandPhoneActivity bind = follow(login, BandPhoneActivity.class);
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.btn_send_code);
        // Waits for both the code on the server and the sent dialog before typing the code.
        waitFor(() -> server.codeFor(phone) != null && "发送成功".equals(dialogTitle()));
        type(bind, R.id.et_yanzheng_code, server.codeFor(phone));
        click(bind, R.id.btn_bang);
        waitFor(bind::isFinishing);
        // Binding finishes the bind screen; its result is handed to the login screen by hand so
        // that the login can finish.
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
    }

    @Test
    public void aNewWechatAccountBindsAPhoneThenLogsStraightIn() {
        System.setProperty("sharesdk.account", "alice");
        LoginActivity login = tapLogin(R.id.iv_weixin_login);
        bindPhone(login, "13922223333");
        waitFor(login::isFinishing);
        // The user takes the third-party account's name, the bound phone becomes a new server
        // user, and the alias is set after login.
        assertEquals("Alice", AppManager.getmAppManager().getUserInfo().getUsername());
        assertEquals("13922223333", server.user("13922223333").mobile);
        assertEquals("yes", SPUtils.get(login, "alias", ""));

        // The account is bound now, so the second tap logs in with RESULT_OK and starts no bind
        // screen.
        LoginActivity again = tapLogin(R.id.iv_weixin_login);
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aNewQqAccountBindsAnExistingPhoneThenLogsStraightIn() {
        System.setProperty("sharesdk.account", "bob");
        LoginActivity login = tapLogin(R.id.iv_qq_login);
        // Binding to the seeded phone logs in as that existing user.
        bindPhone(login, "13800000000");
        waitFor(login::isFinishing);
        assertEquals("体验用户", AppManager.getmAppManager().getUserInfo().getUsername());

        LoginActivity again = tapLogin(R.id.iv_qq_login);
        waitFor(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeOnTheBindScreenIsRefused() {
        LoginActivity login = tapLogin(R.id.iv_weixin_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BandPhoneActivity bind = follow(login, BandPhoneActivity.class);
        type(bind, R.id.et_phone, "13922224444");
        click(bind, R.id.btn_send_code);
        waitFor(() -> "发送成功".equals(dialogTitle()));
        // A code the server never sent is refused, and the phone gets no account.
        type(bind, R.id.et_yanzheng_code, "wrong");
        click(bind, R.id.btn_bang);
        waitFor(() -> "验证码错误".equals(dialogText()));
        assertNull(server.user("13922224444"));
    }

    @Test
    public void theRestoreServiceLogsInAgainFromTheSavedLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pass, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // The first token is kept to show that the restored login gets a new one.
        String first = AppManager.getmAppManager().getToken();
        AppManager.getmAppManager().exitApplication();
        // Exiting and removing the push alias leaves the alias preference at no.
        JpushUtils.removeAial();
        idle();
        assertEquals("no", SPUtils.get(login, "alias", ""));

        // Creating the service starts the login from the saved credentials; the test waits until a
        // user is set.
        Robolectric.buildService(AutoLoginService.class).create();
        waitFor(() -> AppManager.getmAppManager().getUserInfo() != null);
        assertNotEquals(first, AppManager.getmAppManager().getToken());
        assertEquals("13800000000", AppManager.getmAppManager().getUserInfo().getMobile());
        assertTrue(AppManager.getmAppManager().getToken().length() > 0);
        assertEquals("yes", SPUtils.get(login, "alias", ""));
    }

    @Test
    public void aStaleSessionAsksToLogInAgainAndTheScreenReloads() {
        logIn();
        // Expiring sessions on the server makes the integral screen's request end in the
        // session-expired dialog.
        server.expireSessions();
        MyIntegralActivity points = Robolectric.setupActivity(MyIntegralActivity.class);
        waitFor(() -> "登录失效".equals(dialogTitle()));
        confirmDialog();
        assertEquals("no", SPUtils.get(points, "alias", ""));
        // Confirming opens the login screen with the phone already there, so only the password is
        // typed.
        LoginActivity login = follow(points, LoginActivity.class);
        type(login, R.id.et_login_user_pass, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // The login's result is handed back to the integral screen, which reloads its list. The
        // registration-reward row shows the reload, and the alias is set again.
        shadowOf(points).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        RecyclerView list = (RecyclerView) points.findViewById(R.id.rv_integral_list);
        waitFor(() -> list.getChildCount() > 0 && withText(list, "注册奖励") != null);
        assertEquals("yes", SPUtils.get(points, "alias", ""));
    }
}
