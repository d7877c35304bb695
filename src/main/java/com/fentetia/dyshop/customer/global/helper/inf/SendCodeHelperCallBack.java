package com.fentetia.dyshop.customer.global.helper.inf;

/**
 * Receives the result of a code-send request.
 */
public interface SendCodeHelperCallBack {
    void sendCodeSuccess();
    void sendCodeFial();
}
