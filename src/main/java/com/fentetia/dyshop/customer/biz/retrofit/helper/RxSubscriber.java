/*
 * Base subscriber that forwards request outcomes to a BasePresenterInf callback. Subclasses handle
 * data in onResult. onNext calls complete on the callback before onResult, and onError sorts
 * failures by message text before reporting them.
 */
package com.fentetia.dyshop.customer.biz.retrofit.helper;

import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.global.app.CustomerApplication;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.NetUtils;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    BasePresenterInf mCallBack;

    public RxSubscriber(BasePresenterInf mCallBack) {
        this.mCallBack = mCallBack;
    }

    public RxSubscriber(Subscriber<?> subscriber, BasePresenterInf mCallBack) {
        super(subscriber);
        this.mCallBack = mCallBack;
    }

    public RxSubscriber(Subscriber<?> subscriber, boolean shareSubscriptions, BasePresenterInf mCallBack) {
        super(subscriber, shareSubscriptions);
        this.mCallBack = mCallBack;
    }

    public abstract void onResult(T t);

    @Override
    public void onCompleted() {
        mCallBack.complete(null);
    }

    @Override
    public void onError(Throwable e) {
        if (L.isDebug) {
            e.printStackTrace();
        }
        // Falls back to toString when the exception has no message, so the contains checks below
        // never see null.
        String msg = e.getMessage() == null ? e.toString() : e.getMessage();
        // A message containing 失效 skips the network check and calls loginOut. Otherwise, no
        // connection gives a fixed offline message, 无此 calls noData, and any other message goes to
        // fial unchanged. Each branch calls onCompleted first, so complete runs before the failure
        // callback.
        if (!msg.contains("失效")) {
            if (!NetUtils.isConnected(CustomerApplication.getInstance())) {
                onCompleted();
                mCallBack.fial("当前无法连接到网络");
            } else {
                if (msg.contains("无此")) {
                    onCompleted();
                    mCallBack.noData();
                } else {
                    onCompleted();
                    mCallBack.fial(msg);
                }

            }
        } else {
            onCompleted();
            mCallBack.loginOut();
        }

    }

    @Override
    public void onNext(T t) {
        mCallBack.complete(null);
        onResult(t);
    }
}
