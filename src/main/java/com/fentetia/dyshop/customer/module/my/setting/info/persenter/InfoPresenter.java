/*
 * Runs the profile-edit screen's network and avatar work through Retrofit. saveInfo posts the
 * edited profile and, on success, copies the saved fields into the app-wide user info held by
 * AppManager. The avatar path runs showSelectPicture, then a gallery pick or a camera capture,
 * then a crop screen, then uploadShopPhoto. The host activity must pass its activity results to
 * handlerReulu, which moves the chain on by request code. initAPI must run before saveInfo or
 * uploadShopPhoto, because the Retrofit service is assigned only there.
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

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.UserAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.model.domain.MyInfo;
import com.fentetia.dyshop.customer.model.dto.GlobalDto;
import com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf.InfoPresenterInf;
import com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf.MyInfoPresenterCallBack;
import com.fentetia.dyshop.customer.ui.MyDialog;
import com.fentetia.dyshop.customer.ui.image.CropImageActivity;
import com.fentetia.dyshop.customer.utils.FileUtils;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.PictureUtils;
import com.fentetia.dyshop.customer.utils.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InfoPresenter extends InfoPresenterInf {
    private File PHOTO_DIR;
    /**
     * Request codes for startActivityForResult; handlerReulu switches on them, so the three values
     * must stay distinct from each other and from any other request codes the host activity uses.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    private MyDialog mBottomSheetDialog;
    private View mAvatarView;
    /**
     * Target file for the camera capture; doTakePhoto sets it and the CAMERA_WITH_DATA branch of
     * handlerReulu reads it back, so it stays null until a capture has been started.
     */
    public File mCurrentPhotoFile;
    private String mFileName;
    private Activity mActivity;
    private int requestType;
    private final int UPLOAD_PHOTO = 1;
    private final int SAVE_INFO = 2;
    private MyInfo myInfo;
    private MyInfoPresenterCallBack mCallBack;
    private UserAPI api;

    public InfoPresenter(MyInfoPresenterCallBack callBack, Activity mActivity) {
        super(callBack);
        this.mCallBack = callBack;
        this.mActivity = mActivity;
    }

    /**
     * Posts the profile fields with the saved token; the cached user info changes only inside
     * onResult, after the server has replied.
     */
    @Override
    public void saveInfo(MyInfo myInfo) {
        // Kept on the presenter so the asynchronous success handler can copy the submitted values
        // into the cached user info.
        this.myInfo = myInfo;
        requestType = SAVE_INFO;
        // TreeMap keeps the form fields in key order; action "info" marks a profile update, while
        // avatar uploads send "upload".
        Map<String, String> params = new TreeMap<>();
        params.put("token", AppManager.getmAppManager().getToken());
        params.put("action", "info");
        params.put("username", myInfo.getUsername());
        params.put("sex", myInfo.getSex());
        params.put("email", myInfo.getEmail());
        params.put("telnumber", myInfo.getTelnumber());
        params.put("address", myInfo.getAddress());
        api.updateInfo(params).compose(RxSchedulersHelper.io_main()).subscribe(new RxSubscriber<GlobalDto>(this) {
            @Override
            public void onResult(GlobalDto globalDto) {
                AppManager.getmAppManager().getUserInfo().setUsername(InfoPresenter.this.myInfo.getUsername());
                AppManager.getmAppManager().getUserInfo().setEmail(InfoPresenter.this.myInfo.getEmail());
                AppManager.getmAppManager().getUserInfo().setAddress(InfoPresenter.this.myInfo.getAddress());
                // Sex travels as a numeric string, so "1" becomes gender 1; a non-numeric or null
                // value makes parseInt throw here, after username, email and address are already
                // updated and before either callback runs.
                AppManager.getmAppManager().getUserInfo().setGender(Integer.parseInt(InfoPresenter.this.myInfo.getSex()));
                mCallBack.complete(mActivity.getString(R.string.save_info_success));
                mCallBack.saveSunccess();
            }
        });
    }

    /**
     * Sends the cropped image as a multipart part; a path that does not exist skips the request
     * and reports an error instead.
     */
    @Override
    public void uploadShopPhoto(String path) {
        requestType = UPLOAD_PHOTO;
        // The upload dialog is shown before the existence check, so the missing-file branch also
        // has to end with complete.
        mCallBack.showDialog(mActivity.getString(R.string.upload_photo));
        File file = new File(path);
        if (file.exists()) {
            // With /dir/123.png the key becomes file; filename="123.png, and Retrofit wraps the
            // part name in quotes, so the header reads name="file; filename="123.png"". The body
            // is labelled image/png whatever the file actually holds.
            Map<String, RequestBody> bodyMap = new HashMap<>();
            // the part key carries the file name into the multipart header
            bodyMap.put("file; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            // Token and action go as separate call arguments here, not inside the part map.
            api.updatePhoto(AppManager.getmAppManager().getToken(), "upload", bodyMap)
                    .compose(RxSchedulersHelper.io_main()).subscribe(new RxSubscriber<GlobalDto>(this) {
                @Override
                public void onResult(GlobalDto dto) {
                    mCallBack.complete("头像修改成功");
                    mCallBack.updatePhotoSuccess();
                }
            });
        } else {
            mCallBack.complete("出现错误,上传失败");
        }

    }

    private void doPickPhotoAction() {
        // Capture is tried only when external storage is mounted, since the photo is written to a
        // file there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            mCallBack.complete("没有可用的存储卡");
        }
    }

    protected void doTakePhoto() {
        String photo_dir = FileUtils.getImageDownloadDir(mActivity);
        if (StringUtil.isEmpty(photo_dir)) {
            mCallBack.complete("存储卡不存在");
            return;
        } else {
            PHOTO_DIR = new File(photo_dir);
        }
        try {
            // A name such as <millis>.png gives each capture its own file.
            mFileName = System.currentTimeMillis() + ".png";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // EXTRA_OUTPUT makes the camera write the full image to mCurrentPhotoFile, so the
            // result intent need not carry the image; handlerReulu takes the path from this field.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            mActivity.startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            mCallBack.complete("未找到系统相机程序");
        }
    }

    /**
     * Gets only the request code, so every call is handled as a completed step: a pick or capture
     * starts the crop screen, and the crop result starts the upload.
     */
    public void handlerReulu(int requestCode, Intent mIntent) {
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                // Gallery results carry a content URI, which PictureUtils turns into a file path
                // for the crop screen.
                Uri uri = mIntent.getData();
                String currentFilePath = PictureUtils.getPicturePath(uri, mActivity);
                L.e("选中的照片的路径是：" + currentFilePath);
                if (!StringUtil.isEmpty(currentFilePath)) {
                    Intent intent = new Intent(mActivity, CropImageActivity.class);
                    intent.putExtra("PATH", currentFilePath);
                    mActivity.startActivityForResult(intent, CAMERA_CROP_DATA);
                } else {
                    mCallBack.complete("未在存储卡中找到这个文件");
                }
                break;
            case CAMERA_WITH_DATA:
                // Relies on the mCurrentPhotoFile set by the doTakePhoto call that launched this
                // capture.
                String path = mCurrentPhotoFile.getPath();
                Intent intent2 = new Intent(mActivity, CropImageActivity.class);
                intent2.putExtra("PATH", path);
                mActivity.startActivityForResult(intent2, CAMERA_CROP_DATA);
                break;
            case CAMERA_CROP_DATA:
                // The crop screen returns the cropped file's path under the same PATH key used to
                // launch it.
                String cropImagePath = mIntent.getStringExtra("PATH");
                uploadShopPhoto(cropImagePath);
                break;

        }
    }

    /**
     * Builds a new dialog and view on every call; the album and camera buttons dismiss it after
     * acting, and cancel only dismisses it.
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
                // A missing gallery app raises ActivityNotFoundException, which is reported as a
                // message instead of crashing.
                mActivity.startActivityForResult(it, PHOTO_PICKED_WITH_DATA);
            } catch (ActivityNotFoundException e) {
                mCallBack.complete("没有找到照片");
            }
            mBottomSheetDialog.dismiss();
        });
        camButton.setOnClickListener(v -> {
            doPickPhotoAction();
            mBottomSheetDialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());
    }

    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(UserAPI.class);
    }

    @Override
    public void noData() {

    }
}
