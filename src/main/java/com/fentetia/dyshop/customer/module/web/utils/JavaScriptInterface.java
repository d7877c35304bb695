package com.fentetia.dyshop.customer.module.web.utils;

import android.annotation.TargetApi;

import java.lang.annotation.Documented;

import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;

/**
 * 凡是要在JS中调用的方法需采用此注释
 */
@Documented
@TargetApi(JELLY_BEAN_MR1)
@JavaScriptInterface
public @interface JavaScriptInterface {


}
