/*
 * Decodes the picture, cuts out the largest centred square, scales it to SIZE and shows it. The OK
 * button writes that bitmap as a PNG into the cache folder and finishes with its path. square is
 * set in onCreate and read by save.
 */
package com.fentetia.dyshop.customer.ui.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at the extra "PATH" to its centre square, 300 pixels a side, and returns the
 * cropped file's path under "PATH".
 */
public class CropImageActivity extends BaseActivity {
    private static final int SIZE = 300;
    private Bitmap square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        // decodeFile returns null for a missing or undecodable file, and then the screen closes
        // with a toast.
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("PATH"));
        if (source == null) {
            showToast("未在存储卡中找到这个文件");
            finish();
            return;
        }
        // The square's side is the shorter edge and the cut is centred on the longer one; e.g.
        // 4000 by 3000 gives side 3000 cut from x 500, y 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        square = Bitmap.createScaledBitmap(Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side), SIZE, SIZE, true);
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(square);
        findViewById(R.id.btn_crop_ok).setOnClickListener(v -> save());
    }

    private void save() {
        // The time in the name gives each crop its own file.
        File out = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            square.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            // After a write error the screen stays open and no result is set.
            showToast("出现错误,上传失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("PATH", out.getAbsolutePath()));
        finish();
    }

    @Override
    public void loginRefresh() {

    }
}
