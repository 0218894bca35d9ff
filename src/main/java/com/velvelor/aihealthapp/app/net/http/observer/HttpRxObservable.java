/*
 * Turns a stream of ApiResult wrappers into a stream of Optional payloads.
 * RxTransformer.handle_result unwraps each result, HttpResultFunction supplies the replacement
 * stream on error, and the upstream is subscribed on the io scheduler.
 */
package com.velvelor.aihealthapp.app.net.http.observer;

import com.velvelor.aihealthapp.app.net.http.fun.HttpResultFunction;
import com.velvelor.aihealthapp.app.net.http.fun.RxTransformer;
import com.velvelor.aihealthapp.app.net.http.model.ApiResult;
import com.velvelor.aihealthapp.app.net.http.model.Optional;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HttpRxObservable {

    public static <T>Observable<Optional<T>> getObservable(Observable<ApiResult<T>> apiResultObservable){
        return  apiResultObservable.compose(RxTransformer.handle_result())
                .onErrorResumeNext(new HttpResultFunction())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each item is held back by time milliseconds before it is unwrapped; with this delay overload
     * an upstream error is passed on without waiting.
     */
    public static <T>Observable<Optional<T>> getObservable(Observable<ApiResult<T>> apiResultObservable, long time){
        return  apiResultObservable.delay(time, TimeUnit.MILLISECONDS).compose(RxTransformer.handle_result())
                .onErrorResumeNext(new HttpResultFunction())
                .subscribeOn(Schedulers.io());
    }

}
