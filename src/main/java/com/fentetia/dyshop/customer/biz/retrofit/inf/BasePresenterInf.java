package com.fentetia.dyshop.customer.biz.retrofit.inf;

import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

/**
 * Base of the Retrofit presenters. The constructor calls initAPI, so a subclass's API fields are
 * ready before its own constructor runs (they must have no initializer).
 */
public abstract class BasePresenterInf {
    protected int requestType;
    private BasePresenterCallBack mCallBack;

    public BasePresenterInf(BasePresenterCallBack callBack) {
        this.mCallBack = callBack;
        initAPI();
    }

    public abstract void initAPI();

    /** The server has no data for the request. */
    public abstract void noData();

    public void complete(String msg) {
        mCallBack.complete(msg);
    }

    public void fial(String msg) {
        mCallBack.fial(msg);
    }

    public void loginOut() {
        mCallBack.loginOut();
    }
}
