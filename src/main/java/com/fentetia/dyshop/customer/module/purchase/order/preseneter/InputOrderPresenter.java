/*
 * Runs the order-entry screen's two network calls: asking for an SMS code for a phone number, and
 * submitting the order. Both are posted through RequestUtils with this presenter as the reply
 * callback. The shared requestType field records which call was sent last, so success() can pass
 * the reply to the matching parser. After a code is sent, a worker thread counts down once per
 * second and posts each tick to a Handler, which updates the send button and re-enables it at the
 * end.
 */
package com.fentetia.dyshop.customer.module.purchase.order.preseneter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.model.dto.OrderMessageIntentDto;
import com.fentetia.dyshop.customer.module.purchase.order.preseneter.inf.InputOrderPresenterCallBack;
import com.fentetia.dyshop.customer.module.purchase.order.preseneter.inf.InputOrderPresenterInf;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.NetUtils;

import java.util.Map;
import java.util.TreeMap;

import org.xutils.http.RequestParams;

public class InputOrderPresenter implements InputOrderPresenterInf{

    private Activity mActivity;
    private Gson mGson;

    private final int SEND_CODE = 0;
    private final int COMMIT = 1;
    /**
     * Holds the type of the most recently started request. A reply is parsed according to whatever
     * value this has when the reply arrives.
     */
    private int requestType;
    private InputOrderPresenterCallBack callBack;
    private Button btnRandom;
    /**
     * Set to false while a countdown runs, so a second successful send does not start a second
     * countdown thread.
     */
    private boolean click = true;
    private Thread mThread;
    /**
     * Keeps the countdown loop running, and count holds the seconds left. The worker thread and
     * the Handler both write these fields.
     */
    private boolean flag;
    private int count = 60;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1){
                case 0:
                    btnRandom.setText(count+"s");
                    break;
                case 1:
                    flag = false;
                    click = true;
                    // Count goes back to 60 so the next successful send starts a full countdown.
                    count = 60;
                    btnRandom.setText("发送随机");
                    btnRandom.setClickable(true);
                    break;
            }
        }
    };


    public InputOrderPresenter(InputOrderPresenterCallBack callBack,Activity activity) {
        this.callBack = callBack;
        this.mActivity = activity;
        this.mGson = new Gson();
    }

    @Override
    public void sendRandom(Button view,String phone) {
        // When offline, the failure is reported and no request or countdown starts.
        if(!NetUtils.isConnected(mActivity)){
            callBack.fial("当前无网络连接");
        }else{
            requestType = SEND_CODE;
            btnRandom = view;
            Map<String,String> map  = new TreeMap<>();
            map.put("phone",phone);
            // The signature is computed over the key-sorted TreeMap, with the phone number passed
            // as the second argument.
            String sign =  Signature.signature(map, phone);
            RequestParams params = new RequestParams("http://api.shop.example/api/SendSMS");
            params.addBodyParameter("phone",phone);
            params.addBodyParameter("sign",sign);
            RequestUtils.post(params,this);
        }
    }

    @Override
    public void commitData(OrderMessageIntentDto dto) {
        // The TreeMap gives the signature its input in key order. The body parameters below must
        // carry the same values as this map, because the sign is computed only from the map.
        Map<String,String> map = new TreeMap<>();
        map.put("pid", dto.getPid());
        map.put("buycount",dto.getBuycount());
        map.put("couponid", dto.getCouponid());
        map.put("name", dto.getName());
        map.put("phone",dto.getPhone());
        map.put("code", dto.getCode());
        map.put("yhqje", dto.getYhqje());
        map.put("shopid",dto.getShopid());
        map.put("stage",dto.getStage());
        map.put("token",AppManager.getmAppManager().getToken());

        // This needs a logged-in user: getUserInfo() is used without a null check, and the user's
        // mobile is the second signature argument.
        String sign =  Signature.signature(map, AppManager.getmAppManager().getUserInfo().getMobile());
        requestType = COMMIT;
        RequestParams params = new RequestParams("https://api.shop.example/api/DYUsersOrder");
        params.addBodyParameter("pid", dto.getPid());
        params.addBodyParameter("buycount",dto.getBuycount());
        params.addBodyParameter("couponid", dto.getCouponid());
        params.addBodyParameter("name", dto.getName());
        params.addBodyParameter("phone",dto.getPhone());
        params.addBodyParameter("code", dto.getCode());
        params.addBodyParameter("yhqje", dto.getYhqje());
        params.addBodyParameter("shopid",dto.getShopid());
        params.addBodyParameter("stage",dto.getStage());
        params.addBodyParameter("sign",sign);
        params.addBodyParameter("token",AppManager.getmAppManager().getToken());
        RequestUtils.post(params,this);
    }


    @Override
    public void success(String result) {
        // Because requestType holds a single value, at most one of the two checks below matches.
        if(requestType == SEND_CODE){
            parserSendCode(result);
        }if(requestType == COMMIT){
            parserCommit(result);
        }
    }

    private void parserCommit(String result) {
            // The loading state is ended before the outcome is reported. A retvalue of "0" counts
            // as success, and any other value passes the server message to fial().
            callBack.complete(null);
            GlobalDto dto = mGson.fromJson(result,GlobalDto.class);
            L.e(result);
            if("0".equals(dto.getRetvalue())){
                callBack.commitSuccess(dto.getMsg());
            }else{
                callBack.fial(dto.getMsg());
            }
    }

    private void parserSendCode(String result){
        // Success is detected by matching this exact substring in the raw JSON, with no spaces.
        // The body is parsed into GlobalDto only on the failure path, to get its message.
        if(result.contains("\"retvalue\":\"0\"")){
            callBack.complete(null);
            callBack.randomSuccess();
            if(click){
                click = false;
                btnRandom.setClickable(false);
                updateButton();
            }
        }else{
            GlobalDto globalDto = mGson.fromJson(result,GlobalDto.class);
            callBack.complete(null);
            callBack.fial(globalDto.getMsg());
        }
    }

    @Override
    public void fial(String msg) {
        callBack.fial(msg);
    }

    @Override
    public void loginOut() {
        callBack.loginOut();
    }

    @Override
    public void lodingFish() {
        callBack.complete(null);
    }

    /**
     * Worked trace: count starts at 60. The first tick decrements it to 59 and shows "59s", and so
     * on down to "2s". On the 59th tick count reaches 1, so arg1 1 is sent, the loop ends, and the
     * Handler restores the button and resets count to 60.
     */
    private void updateButton(){
        flag = true;
        mThread = new Thread(){
            @Override
            public void run() {
                while (flag){
                    try {
                        Thread.sleep(1*1000);
                        --count;
                        Message message = Message.obtain();
                        if(count <= 1){
                            flag = false;
                            click = true;
                            message.arg1 = 1;
                        }else {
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
