/*
 * Unwraps the server's envelope for request chains and turns a failed code into an error the
 * subscriber sees.
 */
package com.velvelor.aihealthapp.app.net.http.fun;

import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.http.exception.ServerException;
import com.velvelor.aihealthapp.app.net.http.model.ApiResult;
import com.velvelor.aihealthapp.app.net.http.model.Optional;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxTransformer {
    /**
     * A successful envelope becomes its data; any other code becomes a ServerException.
     */
    public static <T> ObservableTransformer<ApiResult<T>, Optional<T>> handle_result() {
        // Data is wrapped in Optional because it may be null and an Observable cannot emit null;
        // for example, code SUCCESS with null data still succeeds.
        return upstream -> upstream.flatMap(result -> result.getCode() == Constants.SUCCESS
                ? Observable.just(new Optional<>(result.getData()))
                : Observable.error(new ServerException(result.getCode(), result.getMessage())));
    }
}
