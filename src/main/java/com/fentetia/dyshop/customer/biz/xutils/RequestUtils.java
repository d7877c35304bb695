/*
 * post and get both go through request, which first rewrites the URI through Constant.url and then
 * maps each xUtils outcome onto one method of the caller's callback.
 */
package com.fentetia.dyshop.customer.biz.xutils;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;
import com.fentetia.dyshop.customer.global.app.Constant;
import com.fentetia.dyshop.customer.global.app.CustomerApplication;
import com.fentetia.dyshop.customer.utils.NetUtils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Sends xUtils requests with POST or GET. The raw reply goes to success, a reply that says the
 * session is stale ("失效") to loginOut, a failed request to fial, and a cancelled one to
 * lodingFish.
 */
public class RequestUtils {
    public static void post(RequestParams params, BaseResponesCallBack callBack) {
        request(HttpMethod.POST, params, callBack);
    }

    public static void get(RequestParams params, BaseResponesCallBack callBack) {
        request(HttpMethod.GET, params, callBack);
    }

    private static void request(HttpMethod method, RequestParams params, final BaseResponesCallBack callBack) {
        // The URI is replaced on the params object itself before sending, so a configured server
        // address takes effect.
        params.setUri(Constant.url(params.getUri()));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The check looks anywhere in the raw body, so a stale session is caught whatever
                // the reply's format.
                if (result.contains("失效")) {
                    callBack.loginOut();
                } else {
                    callBack.success(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // When offline, the user gets a fixed message naming the cause instead of the
                // exception's text.
                if (!NetUtils.isConnected(CustomerApplication.getInstance())) {
                    callBack.fial("当前无法连接到网络");
                } else {
                    // Exceptions without a message fall back to their toString, so fial always
                    // gets text.
                    callBack.fial(ex.getMessage() == null ? ex.toString() : ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.lodingFish();
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
