package com.fentetia.dyshop.customer.biz.retrofit.helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulersHelper {
    /**
     * Subscribes on the io scheduler and delivers results on the Android main thread.
     */
    public static <T> Observable.Transformer<T, T> io_main() {

        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
