/*
 * Logs the user back in from the background when the service is created, using credentials saved
 * in preferences and the login presenter. Nothing is sent unless the stored is_login flag is true.
 * An empty saved password selects the OAuth path; otherwise the saved user name and password are
 * decrypted and passed to a normal login. Each presenter callback, success or failure, stops the
 * service, and loginSuccess first calls JpushUtils.setAil.
 */
package com.fentetia.dyshop.customer.global.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.module.jpush.JpushUtils;
import com.fentetia.dyshop.customer.module.my.login.presenter.LoginPresenterRetrofit;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.LoginPresenterCallBack;
import com.fentetia.dyshop.customer.utils.SPUtils;
import com.fentetia.dyshop.customer.utils.StringUtil;

public class AutoLoginService extends Service implements LoginPresenterCallBack {
    LoginPresenterRetrofit presenter;
    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new LoginPresenterRetrofit(this, this);
        // The preference keys are stored in encrypted form, so each lookup passes its key through
        // SecureHelper.Encrypt; a missing entry defaults to the empty string.
        String userName= (String) SPUtils.get(this, SecureHelper.Encrypt("user_name"),"");
        String pass= (String) SPUtils.get(this,SecureHelper.Encrypt("pass_word"),"");
        boolean isLogin = (boolean) SPUtils.get(this, "is_login", false);
        if(isLogin){
            // With no saved password, the presenter's OAuth login is called with null instead of a
            // password login.
            if (StringUtil.isEmpty(pass)){
                presenter.oAuthLogin(null);
            }else {
                presenter.login(SecureHelper.Decrypt(userName),SecureHelper.Decrypt(pass));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void loginSuccess() {
        JpushUtils.setAil();
        stopService(new Intent(this,AutoLoginService.class));
    }

    @Override
    public void firstLogin() {
        stopService(new Intent(this,AutoLoginService.class));
    }

    @Override
    public void loginOut() {
        stopService(new Intent(this,AutoLoginService.class));
    }

    @Override
    public void fial(String fialMsg) {
        stopService(new Intent(this,AutoLoginService.class));
    }

    @Override
    public void complete(String completeMsg) {
        stopService(new Intent(this,AutoLoginService.class));
    }
}
