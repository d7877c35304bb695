/*
 * Payment success page: it expects a shop record under the "data_key" extra and shows that shop's
 * address and picture. Tapping the go-shop image hands the shop's location and title to the Baidu
 * map navigation helper, then closes the page. Views are bound before initData() runs because
 * initData() writes into them straight away.
 */
package com.fentetia.dyshop.customer.module.purchase.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.helper.BaiduMapNavigationHelper;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;

/**
 * 支付成功页面
 */
public class PurchaseSuccessActivity extends BaseActivity {

    @Bind(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.iv_go_shop)
    ImageView ivGoShop;

    private PioResponseDto.ContentsEntity shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_success);
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null){
            // finish() does not stop onCreate from running, so each early exit also returns before
            // any view is filled.
            finish();
            return;
        }
        shopInfo = (PioResponseDto.ContentsEntity) intent.getSerializableExtra("data_key");
        if (shopInfo == null) {
            finish();
            return;
        }
        tvShopAddress.setText(shopInfo.getAddress());
        // The picture value is appended to a fixed base path to form the full image address.
        String imageUrl = "http://api.shopapp.example/Image/shoppic/" + shopInfo.getShowPicture();
        ImageHelper.loadImageFromGlide(mActivity,imageUrl,ivShopPhoto);
    }

    @Override
    public void loginRefresh() {

    }

    @OnClick(R.id.iv_go_shop)
    public void onClick() {
        // Needs a location list with at least two entries. Entry 1 is passed as the first
        // coordinate and entry 0 as the second, both as strings, and then the page closes.
        new BaiduMapNavigationHelper(mActivity).goShop(String.valueOf(shopInfo.getLocation().get(1)),String.valueOf(shopInfo.getLocation().get(0)),shopInfo.getTitle());
        finish();
    }

}
