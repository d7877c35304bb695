/*
 * Checks the server for a newer app version and drives the update dialogs. checkVersion posts a
 * signed request and passes this object as the handler, so the reply arrives in success or fial.
 * success parses the reply and either opens the update dialog or reports a message through
 * callback.complete. Choosing to update starts CodeService with the DOWNLOAD extra and opens a
 * downloading dialog, whose views onEventMainThread then updates from DownloadEvent posts.
 * updateInfo is shared state: success sets it and both dialogs read it. The dialog and button
 * fields are reassigned by whichever dialog was built last.
 */
package com.fentetia.dyshop.customer.module.my.setting.persenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.global.service.CodeService;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.dto.DownloadEvent;
import com.fentetia.dyshop.customer.model.dto.VersionResponseDto;
import com.fentetia.dyshop.customer.module.my.setting.persenter.inf.SettingPersenterCallback;
import com.fentetia.dyshop.customer.module.my.setting.persenter.inf.SettingPersenterInf;
import com.fentetia.dyshop.customer.module.my.setting.version.VersionHelper;
import com.fentetia.dyshop.customer.utils.AppUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class SettingPersenter implements SettingPersenterInf {

    private final int LOGIN_OUT = 0;
    private final int CHECK_VERSION = 1;

    private Dialog updateMsgDialog;
    private Button btnUpdateClose;
    private Button btnUpdateNow;
    private ProgressBar downProgressView;
    private TextView tvDowloadStatus;
    private Button btnUpdateAglin;
    /**
     * Version details from the last check reply; both dialogs read it without a null check, so
     * they must open only after success has set it.
     */
    private VersionResponseDto.DataEntity updateInfo;
    private SettingPersenterCallback callback;

    private Gson mGson;
    private Activity mActivity;
    private int requestType; //请求类型

    public SettingPersenter(SettingPersenterCallback callback, Activity mActivity) {
        this.callback = callback;
        this.mActivity = mActivity;
        this.mGson = new Gson();
    }

    @Override
    public void commitLoginOut() {
    }

    @Override
    public void checkVersion() {
        PackageInfo packageInfo = AppUtils.getPackageInfo(mActivity);
        String versionName = packageInfo.versionName;
        // A TreeMap keeps the keys sorted, so the signature is computed over os and then ver;
        // these pairs must equal the body parameters added below.
        Map<String, String> map = new TreeMap<>();
        map.put("os", "4");
        map.put("ver", versionName);
        String sign = Signature.signature(map, "YOUR_SIGN_KEY");
        RequestParams params = new RequestParams("https://api.shop.example/api/DYShopVersion");
        params.addBodyParameter("os","4");
        params.addBodyParameter("ver",versionName);
        params.addBodyParameter("sign", sign);
        // Passing this makes success or fial receive the server reply.
        RequestUtils.post(params,this);
    }

    /**
     * 显示更新对话框
     */
    private void showDialogs() {
        // Reports completion with no message before the update dialog opens.
        callback.complete(null);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_update_dialog, null);
        updateMsgDialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
        btnUpdateClose = (Button)dialogView.findViewById(R.id.btn_update_close);
        btnUpdateNow=(Button)dialogView.findViewById(R.id.btn_update_noew);
        TextView tvTitle = (TextView)dialogView.findViewById(R.id.tv_update_title);
        TextView tvTime = (TextView)dialogView.findViewById(R.id.tv_update_time);
        TextView tvMsg = (TextView)dialogView.findViewById(R.id.tv_update_msg);

        // Title shows version name and size, for example "版本：1.2 | 大小：5M" when the reply has those
        // values.
        tvTitle.setText("版本：" + updateInfo.getVersionName() + " | 大小：" + updateInfo.getSize());
        tvTime.setText("发布时间：" +updateInfo.getUpdateTime());
        tvMsg.setText(updateInfo.getUpdateMsg());

        updateMsgDialog.show();

        btnUpdateClose.setOnClickListener(v -> {
            updateMsgDialog.dismiss();
            callback.complete(null);
        });

        // Dismisses the prompt and starts the download service; VersionHelper.downLoadUrl was set
        // in success before this dialog could appear.
        btnUpdateNow.setOnClickListener(v -> {
            updateMsgDialog.dismiss();
            Intent intent = new Intent(mActivity, CodeService.class);
            intent.putExtra("intent_key", CodeService.DOWNLOAD);
            mActivity.startService(intent);
            showDownloadingDialog();
        });
    }


    private void showDownloadingDialog(){

        callback.complete(null);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_downloading_layout, null);
        // Replaces the dialog and close button fields from the update prompt, so the close button
        // and status events from here on act on this downloading dialog.
        updateMsgDialog = new AlertDialog.Builder(mActivity).setView(dialogView).create();
        btnUpdateClose = (Button)dialogView.findViewById(R.id.btn_update_close);
        btnUpdateAglin=(Button)dialogView.findViewById(R.id.btn_update_algin);
        downProgressView = (ProgressBar)dialogView.findViewById(R.id.progress_pv_linear);
        tvDowloadStatus = (TextView)dialogView.findViewById(R.id.tv_dowload_status);
        TextView tvTitle = (TextView)dialogView.findViewById(R.id.tv_update_title);
        TextView tvTime = (TextView)dialogView.findViewById(R.id.tv_update_time);

        tvTitle.setText("版本：" + updateInfo.getVersionName() + " | 大小：" + updateInfo.getSize());
        tvTime.setText("发布时间：" +updateInfo.getUpdateTime());
        // Max of 100 matches the whole percentage computed in onEventMainThread.
        downProgressView.setMax(100);
        updateMsgDialog.show();

        btnUpdateClose.setOnClickListener(v -> {
            updateMsgDialog.dismiss();
            callback.complete(null);
            // Clearing the dialog makes a later success event skip its dismiss call.
            updateMsgDialog = null;
        });

        // Retry starts the service again, hides the retry button and relabels close as "后台下载", so
        // closing leaves the download running.
        btnUpdateAglin.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, CodeService.class);
            intent.putExtra("intent_key", CodeService.DOWNLOAD);
            mActivity.startService(intent);
            btnUpdateAglin.setVisibility(View.GONE);
            btnUpdateClose.setText("后台下载");
        });

    }
    /**
     * Receives DownloadEvent while this object is registered with EventBus; the statue codes match
     * the texts set below: 1 connecting, 2 started, 3 progress, 4 error, 5 done.
     */
    @Subscribe
    public void onEventMainThread(DownloadEvent event) {
        // Events are ignored until the downloading dialog has been built and downProgressView is
        // set.
        if(downProgressView != null) {
            if (event.statue == 3) {
                // Float division gives the percentage, for example current 512 and total 2048 give
                // 25.0, shown as 25%; with total 0 the result is NaN or Infinity, which the int
                // cast turns into 0 or Integer.MAX_VALUE.
                float pb = ((float) event.current / (float) event.total) * 100;
                downProgressView.setProgress((int) pb);
                tvDowloadStatus.setText("正在下载" + (int) pb + "%");

            }

            if (event.statue == 5) {
                if (updateMsgDialog != null) {
                    updateMsgDialog.dismiss();
                }
                // The status text is set after the dismiss, so it is not seen; the success message
                // reaches the user through complete.
                tvDowloadStatus.setText("下载成功...");
                callback.complete("下载成功!");
            }
            if (event.statue == 1) {
				tvDowloadStatus.setText("正在连接服务器...");

            }
            if (event.statue == 2) {
                tvDowloadStatus.setText("开始下载...");

            }

            if (event.statue == 4) {
                // On error the retry button returns and the close button is relabelled "关闭",
                // undoing the retry handler's changes.
                btnUpdateAglin.setVisibility(View.VISIBLE);
                tvDowloadStatus.setText("下载出错，请重试");
                btnUpdateClose.setText("关闭");
            }
        }
    }

    @Override
    public void success(String result) {
        VersionResponseDto responseDto = mGson.fromJson(result, VersionResponseDto.class);
        // updateInfo is assigned before retvalue is checked, so an error reply also replaces it.
        updateInfo = responseDto.getData();
        if ("0".equals(responseDto.getRetvalue())) {
             int versionCode = AppUtils.getPackageInfo(mActivity).versionCode;
             // The download URL is stored before the comparison, so the service has it once the
             // user chooses to update.
             VersionHelper.downLoadUrl = updateInfo.getUpdateUrl();
             // Only a strictly greater server versionCode opens the dialog; for example server 12
             // against installed 11 shows it, while 11 against 11 reports the latest version.
             if (updateInfo.getVersionCode() > versionCode)
                showDialogs();
             else callback.complete("当前已是最新版本");

        }else callback.complete(responseDto.getMsg());
    }

    @Override
    public void loginOut() {

    }


    @Override
    public void fial(String fialMsg) {
        // The failure message is passed on unchanged, the same route success uses for error
        // replies.
        callback.complete(fialMsg);
    }

    @Override
    public void lodingFish() {

    }


}
