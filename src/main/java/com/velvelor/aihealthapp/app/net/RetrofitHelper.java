/*
 * Builds the shared Retrofit client from RetrofitConfig's base URL and OkHttpClient, with Gson
 * conversion that writes null fields and RxJava2 call adapters. getInstance returns the holder's
 * instance, and getRetrofit hands out the static Retrofit used to create service interfaces.
 */
package com.velvelor.aihealthapp.app.net;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static Retrofit retrofit;

    public RetrofitHelper() {
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitConfig.INSTANCE.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RetrofitConfig.INSTANCE.getOkHttpClient())
                .build();
    }


    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * runs the constructor once even under concurrent calls.
     */
    public static class RetrofitHelperHolder {
        private final static RetrofitHelper retrofitHelper = new RetrofitHelper();

    }

    public static RetrofitHelper getInstance() {
        return RetrofitHelperHolder.retrofitHelper;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}
