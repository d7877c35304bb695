/*
 * Exercises the phone-account screens and the crash screen against AppTest's test server. The
 * account tests cover registering, logging in, resetting a password and refusing bad input. Tests
 * type into fields and click, then wait for a screen's dialog or toast text and check the server's
 * records, AppManager's user and the stored preferences. Codes are read back from the server with
 * codeFor, so sendAndTypeCode sends before it types. The crash test runs the app's
 * uncaught-exception handler under withoutExit, which turns System.exit into a caught
 * SecurityException.
 */
package com.fentetia.dyshop.customer.module.my.login;

import android.app.Activity;
import android.content.Intent;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.SplashActivity;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.app.handler.CustomErrorActivity;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.module.my.login.activity.FindPassActivity;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.module.my.login.activity.RegisterActivity;
import com.fentetia.dyshop.customer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends AppTest {

    private LoginActivity openLogin() {
        // Builds and sets up a login screen whose intent carries login_out as true.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("login_out", true)).setup().get();
    }

    /** Sends the code from a screen with the shared phone-and-code rows and types what was sent. */
    private void sendAndTypeCode(Activity screen, String phone) {
        // The phone and code rows use the same ids on each screen that has them, so one helper
        // serves both the register and the reset screen.
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.btn_send_code);
        waitFor(() -> "发送成功".equals(dialogTitle()));
        // Types the code the server recorded for this phone, then dismisses the sent dialog.
        type(screen, R.id.et_yanzheng_code, server.codeFor(phone));
        confirmDialog();
    }

    @Test
    public void registerWithTheCodeTheServerSent() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        sendAndTypeCode(register, "13911112222");
        type(register, R.id.et_register_pass, "abc123");
        type(register, R.id.et_register_config_pass, "abc123");
        click(register, R.id.btn_register);

        waitFor(() -> "注册成功".equals(dialogTitle()));
        // The server keeps the password encrypted with SecureHelper, so the expected value is
        // encrypted the same way.
        assertEquals(SecureHelper.Encrypt("abc123"), server.user("13911112222").password);
        confirmDialog();
        // Confirming the success dialog finishes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = openLogin();
        // The seeded account: this phone and password belong to the user named in the assertions.
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pass, "123456");
        click(login, R.id.btn_login);

        // Success finishes the login screen with RESULT_OK. The phone is saved encrypted under an
        // encrypted key, so it is decrypted before comparing.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("体验用户", AppManager.getmAppManager().getUserInfo().getUsername());
        assertTrue((boolean) SPUtils.get(login, "is_login", false));
        assertEquals("13800000000", SecureHelper.Decrypt((String) SPUtils.get(login, SecureHelper.Encrypt("user_name"), "")));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pass, "654321");
        click(login, R.id.btn_login);

        // The refusal comes as the dialog's text, and no user is set.
        waitFor(() -> "用户名或密码错误".equals(dialogText()));
        assertNull(AppManager.getmAppManager().getUserInfo());
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithTheNewOne() {
        LoginActivity login = openLogin();
        click(login, R.id.ib_findBass);
        FindPassActivity find = follow(login, FindPassActivity.class);
        sendAndTypeCode(find, "13800000000");
        type(find, R.id.et_find_pass, "newpass1");
        type(find, R.id.et_find_config_pass, "newpass1");
        click(find, R.id.btn_resert);
        waitFor(() -> "重置成功".equals(dialogTitle()));
        confirmDialog();
        assertTrue(find.isFinishing());

        // The reset screen was started from this login screen, which stays open, so the new
        // password is tried there.
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pass, "newpass1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void badInputIsRefusedWithTheScreensMessage() {
        LoginActivity login = openLogin();
        // Each click is refused before any request: an empty name first, then passwords of 5 and
        // of 16 characters, outside the 6 to 15 range.
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pass, "12345");
        click(login, R.id.btn_login);
        assertEquals("密码长度为6-15位", toast());
        type(login, R.id.et_login_user_pass, "1234567890123456");
        click(login, R.id.btn_login);
        assertEquals("密码长度为6-15位", toast());

        // On the reset screen, a 5-digit phone is refused first, then passwords that differ; the
        // last assertion shows no code was ever sent for the phone.
        FindPassActivity find = Robolectric.setupActivity(FindPassActivity.class);
        type(find, R.id.et_phone, "12345");
        click(find, R.id.btn_resert);
        assertEquals("请输入正确的手机号码", toast());
        type(find, R.id.et_phone, "13800000000");
        type(find, R.id.et_yanzheng_code, "123456");
        type(find, R.id.et_find_pass, "newpass1");
        type(find, R.id.et_find_config_pass, "newpass2");
        click(find, R.id.btn_resert);
        assertEquals("两次输入的密码不一致", toast());
        assertNull(server.codeFor("13800000000"));
    }

    @Test
    public void aCodeThatWasNeverSentIsRefused() {
        // The code 000000 is typed without any being sent, so the server refuses it and creates no
        // user.
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_phone, "13911113333");
        type(register, R.id.et_yanzheng_code, "000000");
        type(register, R.id.et_register_pass, "abc123");
        type(register, R.id.et_register_config_pass, "abc123");
        click(register, R.id.btn_register);

        waitFor(() -> "验证码错误".equals(dialogText()));
        assertNull(server.user("13911113333"));
    }

    /** Runs the action, stopping the System.exit that the crash library ends the process with. */
    private static void withoutExit(Runnable action) {
        // The replacement manager allows every permission, including putting the previous one back
        // in finally. It only turns exit into a SecurityException, which the catch swallows.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void anUncaughtExceptionShowsTheCrashScreenWhichRestartsTheApp() {
        // All tests share one JVM: the crash handler of an earlier test's app is dropped, and this
        // test's app installs its own, as a new process would.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Running onCreate again installs this app's crash handler as the default one.
        RuntimeEnvironment.getApplication().onCreate();
        // The handler starts CustomErrorActivity, then exits, and withoutExit stops the exit.
        withoutExit(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomErrorActivity.class.getName(), crash.getComponent().getClassName());
        // The crash screen is built from the captured intent; its restart button starts
        // SplashActivity and exits again.
        CustomErrorActivity error = Robolectric.buildActivity(CustomErrorActivity.class, crash).setup().get();
        assertEquals("立即重启", text(error, R.id.customactivityoncrash_error_activity_restart_button));

        withoutExit(() -> click(error, R.id.customactivityoncrash_error_activity_restart_button));
        assertEquals(SplashActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
    }
}
