/*
 * Opens the purchase detail screen by inflating its layout and setting up the toolbar. A login
 * refresh does nothing here.
 */
package com.fentetia.dyshop.customer.module.my.purchase;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;

/**
 * com.fentetia.dyshop.customer.module.my.purchase
 */

public class PurchaseDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);
        // The toolbar can only be found after setContentView has inflated the layout, and it is
        // stored before initToolbar is called.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
    }

    @Override
    public void loginRefresh() {

    }
}
