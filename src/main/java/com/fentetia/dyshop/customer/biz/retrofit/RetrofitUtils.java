/*
 * Builds a fresh Retrofit proxy for a given API interface on each call, with a five-second connect
 * timeout, a custom Gson converter and an RxJava call adapter so that interface methods return
 * Observables. The base url is the built-in default unless the caller passes one, and it is passed
 * through Constant.url before use.
 */
package com.fentetia.dyshop.customer.biz.retrofit;

import java.util.concurrent.TimeUnit;

import com.fentetia.dyshop.customer.global.app.Constant;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.CustGsonConverterFactory;

public class RetrofitUtils {
    private RetrofitUtils() {

    }

    private static Retrofit mRetrofit;
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * Builds an API proxy; the first url argument, if given, replaces the default base url.
     */
    public static <T> T initRetrofit(Class<T> clazz, String... url) {
        String basicUr = "https://api.dyshop.example/api/";
        // Only the first extra argument is read; any further ones are ignored, and passing none
        // keeps the default.
        if (url.length != 0) {
            basicUr = url[0];
        }
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        synchronized (RetrofitUtils.class) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                   /** 设置数据解析器 */
                    .addConverterFactory(CustGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(Constant.url(basicUr))
                    .build();
            return retrofit.create(clazz);
        }
    }

}
