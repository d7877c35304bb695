package com.fentetia.dyshop.customer.module.purchase.order.preseneter.inf;

import android.widget.Button;

import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;
import com.fentetia.dyshop.customer.model.dto.OrderMessageIntentDto;

/**
 * Order-entry presenter contract. It extends the response callback, so the presenter itself
 * receives replies to the requests it sends.
 */
public interface InputOrderPresenterInf extends BaseResponesCallBack {

    void sendRandom(Button view, String number);

    void commitData(OrderMessageIntentDto dto);
}
