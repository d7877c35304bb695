/*
 * Shows the signed-in user's QR code together with their avatar and name. onCreate inflates and
 * binds the views, sets up a toolbar with no title and a back arrow, fills in the avatar and name,
 * and then draws a QR code into a bitmap. That bitmap is recycled on the toolbar back path, on the
 * back key and in onDestroy, and both back paths clear it from the view first. The user info must
 * be present, because both init methods read from it without checking.
 */
package com.fentetia.dyshop.customer.module.my.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.ui.image.CircleImageView;
import com.fentetia.dyshop.customer.utils.DensityUtils;
import com.fentetia.dyshop.customer.utils.QrCodeUtil;

/**
 * com.fentetia.dyshop.customer.module.my.qrcode
 */

public class QrcodeActivity extends BaseActivity {

    @Bind(R.id.iv_user_qrcode)
    ImageView ivUserQrcode;
    @Bind(R.id.iv_user_photo)
    CircleImageView ivUserPhoto;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_user_photo_code)
    ImageView ivUserPhotoCode;

    /**
     * Created in initQrcode and stays null until onCreate reaches that call; each of the three
     * closing paths recycles it.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_09_back);
        // The back arrow passes this activity to removeOnStartActivity, finishes with a slide-out
        // animation and then frees the QR bitmap.
        mToolbar.setNavigationOnClickListener(view -> {
            mAppManager.removeOnStartActivity(mActivity);
            finish();
            slideLeftOut();
            // The code leaves the view first, so the closing animation draws no recycled bitmap.
            ivUserQrcode.setImageBitmap(null);
            qrCodeBitmap.recycle();
        });
        initView();
        initQrcode();
    }

    private void initQrcode() {
        // The size is 200 dp converted to pixels, so on a screen with density 3 the call asks for
        // 600 pixels.
        qrCodeBitmap = QrCodeUtil.createQRCode(
                AppManager.getmAppManager().getUserInfo().getIdentification(),
                DensityUtils.dp2px(mActivity, 200));
        ivUserQrcode.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void loginRefresh() {

    }

    private void initView() {
        ImageHelper.loadRoundHeader(ivUserPhoto, mActivity);
        ImageHelper.loadRoundHeader(ivUserPhotoCode, mActivity);
        tvUserName.setText(mAppManager.getUserInfo().getUsername());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // As on the toolbar path, the view drops the bitmap before the bitmap is recycled.
        ivUserQrcode.setImageBitmap(null);
        qrCodeBitmap.recycle();
    }

    @Override
    protected void onDestroy() {
        // This also runs after a back path has already recycled the bitmap; calling recycle on an
        // already recycled bitmap has no effect.
        qrCodeBitmap.recycle();
        super.onDestroy();
    }
}
