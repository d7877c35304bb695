/*
 * Checks the server for a newer app build and drives the update dialogs. checkVersion sends a
 * signed request with the installed version name. When the returned version code is higher than
 * the installed one, it stores the result in updateInfo and opens an update prompt; otherwise it
 * reports an up-to-date message through the callback. Choosing to update starts CodeService with
 * the download key and replaces the prompt with a progress dialog. That dialog's views are kept in
 * fields so onEventMainThread can update them from DownloadEvent posts. api is set only in
 * initAPI, so that must run before checkVersion.
 */
package com.fentetia.dyshop.customer.module.my.setting.persenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.VersionAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.DownloadEvent;
import com.fentetia.dyshop.customer.model.dto.VersionResponseDto;
import com.fentetia.dyshop.customer.module.my.setting.persenter.inf.SettingPersenterCallback;
import com.fentetia.dyshop.customer.module.my.setting.version.VersionHelper;
import com.fentetia.dyshop.customer.utils.AppUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * Reports results to mCallBack through complete, passing either a message string or null.
 */
public class SettingPersenterRetrofit extends BasePresenterInf {

    private SettingPersenterCallback mCallBack;
    private Context mContext;
    private Dialog updateMsgDialog;
    private Button btnUpdateClose;
    private Button btnUpdateNow;
    /**
     * Both dialogs read the version name, size and date from this field. It is non-null whenever
     * they open, because they open only after onResult stores it.
     */
    private VersionResponseDto.DataEntity updateInfo;
    private VersionAPI api;

    public SettingPersenterRetrofit(SettingPersenterCallback callBack, Context context) {
        super(callBack);
        mCallBack = callBack;
        mContext = context;
    }

    public void checkVersion(){
        PackageInfo info = AppUtils.getPackageInfo(mContext);
        String versionName = info.versionName;
        // TreeMap keeps keys sorted, so the signed input is always os then ver whatever the
        // insertion order. sign is added after signing, so it is not part of what is signed.
        Map<String,String> params = new TreeMap<>();
        params.put("os","4");
        params.put("ver",versionName);
        String sign  = Signature.signature(params,"YOUR_SIGN_KEY");
        params.put("sign",sign);
        // The request runs on an IO thread and delivers on the main thread, where the dialogs are
        // built. The response envelope is unwrapped to its data entity.
        api.checkVersion(params)
                .compose(RxSchedulersHelper.io_main())
                .map(response -> response.getData())
                .subscribe(new RxSubscriber<VersionResponseDto.DataEntity>(this){
                    @Override
                    public void onResult(VersionResponseDto.DataEntity dataEntity) {
                        updateInfo = dataEntity;
                        int newVersion = dataEntity.getVersionCode();
                        int version = AppUtils.getPackageInfo(mContext).versionCode;
                        // The download URL is published to VersionHelper before the comparison, so
                        // it is set even when no update is offered.
                        VersionHelper.downLoadUrl = updateInfo.getUpdateUrl();
                        // The comparison uses integer version codes, not the names sent in the
                        // request. For example, server 12 against installed 11 opens the prompt,
                        // while 11 or lower reports the up-to-date message.
                        if(newVersion>version){
                            showDialogs();
                        }else{
                            mCallBack.complete("当前已是最新版本");
                        }
                    }
                });
    }
    /**
     * These fields are assigned only in showDownloadingDialog. onEventMainThread uses
     * downProgressView being non-null as the sign that they exist.
     */
    private Button btnUpdateAglin;
    private ProgressBar downProgressView;
    private TextView tvDowloadStatus;
    private void showDialogs(){

        mCallBack.complete(null);
        View updateView = LayoutInflater.from(mContext).inflate(R.layout.layout_update_dialog,null);
        updateMsgDialog = new AlertDialog.Builder(mContext)
                .setView(updateView)
                .create();
        btnUpdateClose = (Button) updateView.findViewById(R.id.btn_update_close);
        btnUpdateNow = (Button) updateView.findViewById(R.id.btn_update_noew);
        TextView versionTitla = (TextView) updateView.findViewById(R.id.tv_update_title);
        TextView versionTime = (TextView) updateView.findViewById(R.id.tv_update_time);
        TextView versionMsg = (TextView) updateView.findViewById(R.id.tv_update_msg);
        versionTitla.setText("版本："+updateInfo.getVersionName()+" | 大小："+updateInfo.getSize());
        versionTime.setText("发布时间："+updateInfo.getUpdateTime());
        versionMsg.setText(updateInfo.getUpdateMsg());
        updateMsgDialog.show();
        btnUpdateClose.setOnClickListener(v->{
            updateMsgDialog.dismiss();
            mCallBack.complete(null);
        });
        // The download starts and the progress dialog opens in the same click. After that, the
        // dialog changes only through DownloadEvent posts.
        btnUpdateNow.setOnClickListener(v->{
            updateMsgDialog.dismiss();
            Intent intent = new Intent(mContext, CodeService.class);
            intent.putExtra("intent_key", CodeService.DOWNLOAD);
            mContext.startService(intent);
            showDownloadingDialog();
        });
    }

    private void showDownloadingDialog(){
        mCallBack.complete(null);
        View updateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_downloading_layout,null);
        // This replaces the field that held the dismissed prompt, so the close handler and
        // onEventMainThread act on this progress dialog.
        updateMsgDialog = new AlertDialog.Builder(mContext)
                .setView(updateView)
                .create();
        btnUpdateClose = (Button) updateView.findViewById(R.id.btn_update_close);
        btnUpdateAglin = (Button) updateView.findViewById(R.id.btn_update_algin);
        downProgressView = (ProgressBar) updateView.findViewById(R.id.progress_pv_linear);
        tvDowloadStatus = (TextView) updateView.findViewById(R.id.tv_dowload_status);
        TextView versionTitla = (TextView) updateView.findViewById(R.id.tv_update_title);
        TextView versionTime = (TextView) updateView.findViewById(R.id.tv_update_time);
        versionTitla.setText("版本："+updateInfo.getVersionName()+" | 大小："+updateInfo.getSize());
        versionTime.setText("发布时间："+updateInfo.getUpdateTime());
        // A maximum of 100 matches the percentage computed in onEventMainThread.
        downProgressView.setMax(100);
        updateMsgDialog.show();
        btnUpdateClose.setOnClickListener(v->{
            updateMsgDialog.dismiss();
            mCallBack.complete(null);
            // Clearing the field stops the finish event from dismissing the dialog again. The
            // progress views stay assigned, so later events still write to them.
            updateMsgDialog = null;
        });
        // Retry sends the same download intent again, hides its own button until a failure event
        // shows it, and relabels close for background downloading.
        btnUpdateAglin.setOnClickListener(v->{
            Intent intent = new Intent(mContext, CodeService.class);
            intent.putExtra("intent_key", CodeService.DOWNLOAD);
            mContext.startService(intent);
            btnUpdateAglin.setVisibility(View.GONE);
            btnUpdateClose.setText("后台下载");
        });
    }

    /**
     * Events are ignored until the progress dialog has been built once.
     */
    @Subscribe
    public void onEventMainThread(DownloadEvent event){
        if(downProgressView!=null){
            // 3: progress update
            if(event.statue == 3){
                // Casting before dividing avoids integer division. For example, current 512 of
                // total 2048 gives 0.25 × 100 = 25, shown as 25%.
                float pb = (float)event.current/(float)event.total*100;
                downProgressView.setProgress((int)pb);
                tvDowloadStatus.setText("正在下载"+(int)pb+"%");
            }
            // 5: download finished
            if(event.statue == 5){
                // The dialog is null here if the user already closed it.
                if(updateMsgDialog!=null){
                    updateMsgDialog.dismiss();
                }
                tvDowloadStatus.setText("下载成功...");
                mCallBack.complete("下载成功!");
            }
            // 1: connecting
            if(event.statue == 1){
                tvDowloadStatus.setText("正在连接服务器...");
            }
            // 2: download started
            if(event.statue == 2){
                tvDowloadStatus.setText("开始下载...");
            }
            // 4: download failed
            if(event.statue == 4) {
                // On failure, the retry button reappears and close gets its plain label back.
                btnUpdateAglin.setVisibility(View.VISIBLE);
                tvDowloadStatus.setText("下载出错，请重试");
                btnUpdateClose.setText("关闭");
            }
        }
    }

    @Override
    public void initAPI() {
        // Creates the VersionAPI instance that checkVersion calls.
        api = RetrofitUtils.initRetrofit(VersionAPI.class);
    }

    @Override
    public void noData() {

    }
}
