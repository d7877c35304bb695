/*
 * Requests an SMS code for a phone number and, after a success reply, locks the given button and
 * runs a 60-second countdown on it. sendRandom signs the phone, posts it, and passes itself as the
 * response callback. success checks the raw reply text for retvalue 0, then starts a background
 * thread that lowers count once a second and posts messages to a Handler. The Handler updates the
 * button on the main thread and restores it when the count runs out. The fial, loginOut and
 * lodingFish callbacks all report sendCodeFial to the caller.
 */
package com.fentetia.dyshop.customer.global.helper;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.biz.xutils.inf.BaseResponesCallBack;
import com.fentetia.dyshop.customer.global.helper.inf.SendCodeHelperCallBack;
import com.fentetia.dyshop.customer.global.sign.Signature;

import java.util.Map;
import java.util.TreeMap;

import org.xutils.http.RequestParams;

/**
 * 发送随机码的实现类
 */
public class SendCodeHelper implements BaseResponesCallBack {
    SendCodeHelperCallBack callBack;
    /**
     * 是否可以再次发送
     */
    private boolean click = true;
    /**
     * 记录时间
     */
    private int count = 60;
    private boolean flag;
    private Button btnRandom;
    private Thread mThread;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * helper must be created on the main thread for the button updates to run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 0 shows the remaining seconds. arg1 1 resets the flags and count and makes the
            // button clickable again.
            switch (msg.arg1) {
                case 0:
                    btnRandom.setText(count + "s");
                    break;
                case 1:
                    flag = false;
                    click = true;
                    count = 60;
                    btnRandom.setText("发送随机");
                    btnRandom.setClickable(true);
                    break;
            }
        }
    };

    public SendCodeHelper(SendCodeHelperCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void success(String result) {
        // This is a plain substring check on the reply text, so it matches only when retvalue is
        // the string "0" written with no spaces around the colon.
        if (result.contains("\"retvalue\":\"0\"")) {
            callBack.sendCodeSuccess();
            // If a countdown is already running, the callback still fires but no new countdown
            // starts.
            if (click) {
                click = false;
                btnRandom.setClickable(false);
                updateButton();
            }
        } else {
            callBack.sendCodeFial();
        }
    }

    @Override
    public void fial(String msg) {
        callBack.sendCodeFial();
    }

    @Override
    public void loginOut() {
        callBack.sendCodeFial();
    }

    @Override
    public void lodingFish() {
        callBack.sendCodeFial();
    }

    /**
     * 发送随机代码
     */
    public void sendRandom(Button btn, String phone) {
        btnRandom = btn;
        // Parameters go into a TreeMap, so they are visited in key order when signed. Here the
        // phone alone is signed, and it is also passed as the second argument.
        Map<String, String> signs = new TreeMap<>();
        signs.put("phone", phone);
        String sign = Signature.signature(signs, phone);
        RequestParams params = new RequestParams("http://api.shop.example/api/SendSMS");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("sign", sign);
        RequestUtils.post(params, this);
    }

    private void updateButton() {
        flag = true;
        mThread = new Thread() {
            @Override
            public void run() {
                while (flag) {
                    try {
                        // Worked example: count starts at 60. After the first second it is 59 and
                        // "59s" shows, and so on down to "2s". On the 59th tick count reaches 1,
                        // so the loop ends and the reset message restores count to 60 and the
                        // button text.
                        Thread.sleep(1000);
                        count--;
                        Message message = Message
                                .obtain();
                        if (count <= 1) {
                            // Clearing flag ends the loop once this last message has been sent.
                            flag = false;
                            click = true;
                            message.arg1 = 1;
                        } else {
                            message.arg1 = 0;
                        }
                        handler.sendMessage(message);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mThread.start();
    }

}
