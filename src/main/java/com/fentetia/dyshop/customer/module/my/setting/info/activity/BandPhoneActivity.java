/*
 * Shows a screen with the activity_band_phone layout, finds its toolbar and hands it to the base
 * class through initToolbar; its loginRefresh callback is empty, so a login change does nothing
 * here.
 */
package com.fentetia.dyshop.customer.module.my.setting.info.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;

public class BandPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
    }

    @Override
    public void loginRefresh() {

    }
}
