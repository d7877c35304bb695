/*
 * Abstract base for a goods-detail presenter built on BasePresenterInf, which takes the view
 * callback in its constructor and leaves refresh, cancel, dialog, resubmit and share for
 * subclasses to implement.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf;

import com.fentetia.dyshop.customer.biz.retrofit.inf.BasePresenterInf;
import com.fentetia.dyshop.customer.biz.xutils.inf.BasePresenterCallBack;

public abstract  class ShopDeialPresenterRetrofitInf extends BasePresenterInf {
    public ShopDeialPresenterRetrofitInf(BasePresenterCallBack mCallBack) {
        super(mCallBack);
    }

    public abstract void refresh();

    public abstract void cancle();

    public abstract void showDialog();

    public abstract void aginCommit();

    public abstract void share();

}
