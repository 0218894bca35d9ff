package com.velvelor.aihealthapp.app.net.http.fun;

import com.velvelor.aihealthapp.app.net.http.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns any error of a call into the ApiException ExceptionEngine makes of it.
 */
public class HttpResultFunction<T> implements Function<Throwable, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
