package com.fentetia.dyshop.customer.biz.xutils.inf;

/** Receives the result of a request sent through RequestUtils. */
public interface BaseResponesCallBack {
    /** The raw body of the reply. */
    void success(String result);

    void fial(String msg);

    /** The reply says the session is no longer valid. */
    void loginOut();

    /** The request ended without a result (it was cancelled). */
    void lodingFish();
}
