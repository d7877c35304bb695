/*
 * Shows the about page, with the installed version read from the package information.
 */
package com.fentetia.dyshop.customer.module.my.setting.about;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.utils.AppUtils;

/** About the app: its name, version and what it offers. */
public class AboutUsActivity extends BaseActivity {
    /**
     * Sets the layout and the toolbar, then the version text as "V " plus versionName; a
     * versionName of 1.2.0 shows as "V 1.2.0".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        ((TextView) findViewById(R.id.tv_about_version)).setText("V " + AppUtils.getPackageInfo(mActivity).versionName);
    }

    @Override
    public void loginRefresh() {

    }
}
