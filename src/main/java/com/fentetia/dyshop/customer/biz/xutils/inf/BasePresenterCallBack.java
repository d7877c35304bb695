package com.fentetia.dyshop.customer.biz.xutils.inf;

/** The view side of every presenter. */
public interface BasePresenterCallBack {
    /** Loading is over; a non-null message is shown to the user. */
    void complete(String completeMsg);

    void fial(String msg);

    /** The session is no longer valid. */
    void loginOut();
}
