/*
 * Runs the same profile-save and avatar pick, capture, crop and upload chain with xutils form
 * posts, and judges each outcome from the raw reply text. Both requests go to one endpoint and
 * differ only in the action field. requestType records which request was sent last, so success
 * knows whether to copy profile fields or the new avatar name into AppManager's user info. The
 * host activity must pass its activity results to handlerReulu, which moves the chain on by
 * request code.
 */
package com.fentetia.dyshop.customer.module.my.setting.info.persenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.xutils.RequestUtils;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.model.domain.MyInfo;
import com.fentetia.dyshop.customer.model.dto.UpdatePhotoResponseDto;
import com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf.MyInfoPresenterCallBack;
import com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf.MyInfoPresenterInf;
import com.fentetia.dyshop.customer.ui.MyDialog;
import com.fentetia.dyshop.customer.ui.image.CropImageActivity;
import com.fentetia.dyshop.customer.utils.FileUtils;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.PictureUtils;
import com.fentetia.dyshop.customer.utils.StringUtil;

import java.io.File;

import org.xutils.http.RequestParams;

/**
 * Same avatar and profile flow as InfoPresenter, but with xutils requests. This presenter is
 * passed to RequestUtils.post, and success, fial, loginOut and lodingFish receive the outcome.
 */
public class MyInfoPresenter implements MyInfoPresenterInf {
    private File PHOTO_DIR;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    private MyDialog mBottomSheetDialog;
    private View mAvatarView;
    public File mCurrentPhotoFile;
    private String mFileName;
    private Activity mActivity;
    private TextView tvTemp;
    /**
     * saveInfo or uploadShopPhoto sets this just before posting, and success reads it to pick a
     * branch, so a reply is read as belonging to whichever request started most recently.
     */
    private int requestType;
    private final int UPLOAD_PHOTO = 1;
    private final int SAVE_INFO = 2;
    private MyInfo myInfo;
    private MyInfoPresenterCallBack callBack;
    /**
     * Parses only upload replies, into UpdatePhotoResponseDto.
     */
    private Gson mGson;
    public MyInfoPresenter(MyInfoPresenterCallBack callBack, Activity mActivity) {
        this.callBack = callBack;
        this.mActivity = mActivity;
        this.mGson = new Gson();
    }

    /**
     * Sends the profile fields with the token and action "info"; the cached user info is updated
     * later, in success.
     */
    @Override
    public void saveInfo(MyInfo myInfo) {
        // Held for success, which copies these values once the reply confirms the save.
        this.myInfo = myInfo;
        requestType = SAVE_INFO;
        RequestParams params = new RequestParams("https://api.shop.example/api/UpdateUserpic");
        params.addBodyParameter("token", AppManager.getmAppManager().getToken());
        params.addBodyParameter("action", "info");
        params.addBodyParameter("username", myInfo.getUsername());
        params.addBodyParameter("sex", myInfo.getSex());
        params.addBodyParameter("email", myInfo.getEmail());
        params.addBodyParameter("telnumber", myInfo.getTelnumber());
        params.addBodyParameter("address", myInfo.getAddress());
        RequestUtils.post(params, this);
    }

    /**
     * Success is judged by whether the raw reply contains the localized success string, not by a
     * parsed status field; any other reply takes the failure branch.
     */
    @Override
    public void success(String result) {
        L.e("请求成功：" + result);
        if (result.contains(mActivity.getString(R.string.success))) {
            if (requestType == SAVE_INFO){
                AppManager.getmAppManager().getUserInfo().setUsername(myInfo.getUsername());
                AppManager.getmAppManager().getUserInfo().setEmail(myInfo.getEmail());
                AppManager.getmAppManager().getUserInfo().setAddress(myInfo.getAddress());
                // A numeric sex string such as "2" becomes gender 2; a non-numeric value makes
                // parseInt throw here, after username, email and address are set and before the
                // completion callbacks run.
                AppManager.getmAppManager().getUserInfo().setGender(Integer.parseInt(myInfo.getSex()));
                callBack.complete(mActivity.getString(R.string.save_info_success));
                callBack.saveSunccess();
            }
            if (requestType == UPLOAD_PHOTO){
                // The returned picname becomes the cached avatar, so later reads of the user info
                // show the new image.
                UpdatePhotoResponseDto updatePhotoResponseDto = mGson.fromJson(result, UpdatePhotoResponseDto.class);
                AppManager.getmAppManager().getUserInfo().setAvatar(updatePhotoResponseDto.getPicname());
                callBack.complete(mActivity.getString(R.string.update_photo_success));
                callBack.updatePhotoSuccess();
            }
        } else {
            // The failure text is chosen by request type, so the message matches the request that
            // was sent last.
            if (requestType == SAVE_INFO)
            callBack.complete(mActivity.getString(R.string.save_info_fail));
            if (requestType == UPLOAD_PHOTO)
                callBack.complete(mActivity.getString(R.string.update_photo_fail));
        }
    }

    /**
     * complete(null) runs before the specific callback, the same order as in loginOut and
     * lodingFish.
     */
    @Override
    public void fial(String fialMsg) {
        callBack.complete(null);
        callBack.fial(fialMsg);
    }

    @Override
    public void loginOut() {
        callBack.complete(null);
        callBack.loginOut();
    }

    /**
     * Only reports completion with no message; the outcome-specific work is left to success and
     * fial.
     */
    @Override
    public void lodingFish() {
        callBack.complete(null);
    }

    /**
     * Builds a new dialog on each call; the album and camera buttons dismiss it after launching,
     * and cancel only dismisses it.
     */
    @Override
    public void showSelectPicture() {
        mBottomSheetDialog = new MyDialog(mActivity, R.style.GoodDialog);
        mAvatarView = LayoutInflater.from(mActivity).inflate(R.layout.layout_upload_shop_img, null);
        mBottomSheetDialog.contentView(mAvatarView).show();
        Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
        Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
        Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);
        albumButton.setOnClickListener(v -> {
            try {
                Intent it = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // A missing gallery app is caught and reported rather than crashing.
                mActivity.startActivityForResult(it,PHOTO_PICKED_WITH_DATA);
            } catch (ActivityNotFoundException e) {
                callBack.complete("没有找到照片");
            }
            mBottomSheetDialog.dismiss();
        });
        camButton.setOnClickListener(v -> {
            doPickPhotoAction();
            mBottomSheetDialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());
    }
    private void doPickPhotoAction() {
        // Capture needs mounted external storage, because the image is written to a file there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            callBack.complete("没有可用的存储卡");
        }
    }
    protected void doTakePhoto() {
        String photo_dir = FileUtils.getImageDownloadDir(mActivity);
        // When empty, the error is shown and no capture is started.
        if (StringUtil.isEmpty(photo_dir))
        {
            callBack.complete("存储卡不存在");
            return;
        }else {
            PHOTO_DIR = new File(photo_dir);
        }
        try {
            // A name such as <millis>.png keeps each capture in its own file.
            mFileName = System.currentTimeMillis() + ".png";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The camera writes to this file, so the later capture result is located through
            // mCurrentPhotoFile, not through the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            mActivity.startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            callBack.complete("未找到系统相机程序");
        }
    }

    @Override
    public void uploadShopPhoto(String path) {
        requestType = UPLOAD_PHOTO;
        // The dialog opens before the existence check, so the missing-file branch must also call
        // complete.
        callBack.showDialog(mActivity.getString(R.string.upload_photo));
        File file = new File(path);
        if (file.exists()){
            RequestParams params = new RequestParams("https://api.shop.example/api/UpdateUserpic");
            // The part name is the absolute path with every slash removed, so /dir/sub/123.png is
            // sent under the name dirsub123.png along with the file itself.
            params.addBodyParameter(file.getAbsolutePath().replace("/", ""), file);
            params.addBodyParameter("token", AppManager.getmAppManager().getToken());
            params.addBodyParameter("action", "upload");
            RequestUtils.post(params,this);
        }else {
            callBack.complete("出现错误,上传失败");
        }

    }

    /**
     * Sees only the request code; the crop result's PATH extra is passed to uploadShopPhoto, which
     * sets requestType before posting so success reads the reply as an upload.
     */
    public void handlerReulu(int requestCode, Intent mIntent) {
        switch (requestCode){
            case PHOTO_PICKED_WITH_DATA:
                Uri uri = mIntent.getData();
                String currentFilePath = PictureUtils.getPicturePath(uri, mActivity);
                L.e("选中的照片的路径是："+currentFilePath);
                if (!StringUtil.isEmpty(currentFilePath)) {
                    Intent intent = new Intent(mActivity, CropImageActivity.class);
                    intent.putExtra("PATH", currentFilePath);
                    mActivity.startActivityForResult(intent, CAMERA_CROP_DATA);
                }else {
                    callBack.complete("未在存储卡中找到这个文件");
                }
                break;
            case CAMERA_WITH_DATA:
                // Reads the file chosen by the doTakePhoto call that started this capture.
                String path = mCurrentPhotoFile.getPath();
                Intent intent2 = new Intent(mActivity, CropImageActivity.class);
                intent2.putExtra("PATH", path);
                mActivity.startActivityForResult(intent2, CAMERA_CROP_DATA);
                break;
            case CAMERA_CROP_DATA:
                String cropImagePath = mIntent.getStringExtra("PATH");
                uploadShopPhoto(cropImagePath);
                break;

        }
    }
}
