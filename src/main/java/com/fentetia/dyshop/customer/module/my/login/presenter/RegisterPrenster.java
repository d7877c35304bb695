/*
 * Registers a new account from a phone number, password and code, and passes the server's reply
 * message to RegisterResponseCallback.registerSuccess. register builds a signed map and sends it
 * through the UserAPI client created in initAPI, so initAPI must have run before register is
 * called. Failures are left to RxSubscriber and the base presenter.
 */
package com.fentetia.dyshop.customer.module.my.login.presenter;

import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.UserAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.global.sign.SecureHelper;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.module.my.login.presenter.inf.RegisterResponseCallback;

import java.util.Map;
import java.util.TreeMap;

public class RegisterPrenster extends BasePresenterInf {
    private RegisterResponseCallback mCallBack;
    private UserAPI api;

    public RegisterPrenster(RegisterResponseCallback callback) {
        super(callback);
        mCallBack = callback;
    }

    public void register(String phone, String pass, String code) {

        // TreeMap keeps the keys sorted (code, mobile, password, token), giving
        // Signature.signature a fixed key order.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("password", SecureHelper.Encrypt(pass));
        map.put("code", code);
        // The empty token is part of the map, so the sign covers it. The sign itself is computed
        // before it is added.
        map.put("token", "");
        String sign = Signature.signature(map, phone);
        map.put("sign", sign);

        api.register(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<GlobalDto>(this) {
                    @Override
                    public void onResult(GlobalDto globalDto) {


                        mCallBack.registerSuccess(globalDto.getMsg());

                    }
                });


    }

    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(UserAPI.class);
    }

    /**
     * Left empty, so nothing extra happens when the base class reports no data.
     */
    @Override
    public void noData() {

    }
}
