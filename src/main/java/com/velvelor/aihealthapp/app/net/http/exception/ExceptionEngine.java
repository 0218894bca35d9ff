/*
 * Converts any Throwable from a request into an ApiException with a numeric code and a user-facing
 * message. handleException tests the throwable's type in a fixed order. A Retrofit HttpException
 * keeps the HTTP status as its code, and a ServerException keeps its own code and message. Parse,
 * connection, SSL, timeout and unknown-host failures map to the ERROR constants with fixed
 * messages, and anything else becomes UNKNOWN. Each branch returns at once, so the first matching
 * type decides the result.
 */
package com.velvelor.aihealthapp.app.net.http.exception;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.velvelor.aihealthapp.app.net.ApiConstants;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 封装api请求异常处理
 */

public class ExceptionEngine
{
    private static final String TAG = "ExceptionEngine";
    //对应HTTP的状态码
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;

    /**
     * Every branch builds a new ApiException with e as its cause, so callers can still reach the
     * original error.
     */
    public static ApiException handleException(Throwable e)
    {
        ApiException exception;
        //进来有可能是retrofit转变的throwable，或者okhttp抛出的错误throwable，还有Gson解析的错误Throwable
        if (e instanceof HttpException)
        {
            //系统级别错误
            HttpException httpException = (HttpException) e;
            // The code is the HTTP status itself, not an ERROR value: for example, 404 stays 404.
            // The message is then chosen by status.
            exception = new ApiException(httpException, httpException.code());
            switch (httpException.code())
            {
                // 401 and 403 share one message telling the user the login expired; 403 also
                // equals Constants.TOKEN_OUT_OF_DATE.
                case UNAUTHORIZED:
                case FORBIDDEN:
                    exception.setMsg("登录过期,请重新登录");  //均视为未授权
                    break;
                default:
                    // For other statuses the message comes from HttpException.getMessage, which
                    // Retrofit builds from the status code and reason phrase.
                    exception.setMsg(httpException.getMessage());
                    break;
            }
            return exception;
        }
        else if (e instanceof ServerException)   //服务器返回错误
        {
            ServerException resultException = (ServerException) e;
            // Server-reported errors pass their own code and message through unchanged.
            exception = new ApiException(resultException, resultException.getErrCode());
            exception.setMsg(resultException.getMessage());
            return exception;
        }

        else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException
                || e instanceof JsonIOException
                || e instanceof MalformedJsonException) //解析错误
        {
            exception = new ApiException(e, ERROR.PARSE_ERROR);
            // The cause constructor sets the Throwable message to the cause's toString, so this
            // copies the parse error's class name and text into the msg field.
            exception.setMsg(exception.getMessage());
            return exception;
        } else if (e instanceof ConnectException)     //连接错误，网络不通
        {
            exception = new ApiException(e, ERROR.NETWORD_ERROR);
            if (ApiConstants.isDebug)
                Log.e(TAG, "handleException: ConnectException" );
            exception.setMsg("无法连接到服务器~~");
            return exception;
        } else if (e instanceof SSLHandshakeException)     //证书验证失败
        {
            exception = new ApiException(e, ERROR.SSL_ERROR);
            if (ApiConstants.isDebug)
                Log.e(TAG, "handleException: SSLHandshakeException" );
            exception.setMsg("证书验证失败");
            return exception;
        } else if (e instanceof ConnectTimeoutException)   //连接服务器超时
        {
            exception = new ApiException(e, ERROR.TIMEOUT_ERROR);
            if (ApiConstants.isDebug)
                Log.e(TAG, "handleException: ConnectTimeoutException" );
            exception.setMsg("连接服务器超时");
            return exception;
        } else if (e instanceof SocketTimeoutException)    //连接服务器超时
        {
            // Both timeout types map to TIMEOUT_ERROR with the same message; only the debug log
            // line differs.
            exception = new ApiException(e, ERROR.TIMEOUT_ERROR);
            if (ApiConstants.isDebug)
                Log.e(TAG, "handleException: SocketTimeoutException" );
            exception.setMsg("连接服务器超时");
            return exception;
        } else if (e instanceof UnknownHostException)      //找不到服务器
        {
            // Shares its user message with ConnectException but gets UNKNOWNHOST_ERROR instead of
            // NETWORD_ERROR, so callers can still tell the two apart by code.
            exception = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
            if (ApiConstants.isDebug)
                Log.e(TAG, "handleException: UnknownHostException" );
            exception.setMsg("无法连接到服务器~~");
            return exception;
        }else if (e instanceof NoSuchElementException)        //可能返回值为空
        {
            // Uses the UNKNOWN code like the final branch, but with a fixed message instead of the
            // throwable's text.
            exception = new ApiException(e, ERROR.UNKNOWN);
            exception.setMsg("data is null");
            return exception;
        }else
            {
            exception = new ApiException(e, ERROR.UNKNOWN);
            // If e.getMessage is null, the concatenated text ends in "null".
            exception.setMsg("未知错误: " + e.getMessage());  //未知错误
            return exception;
        }
    }

    /**
     * Numeric codes for client-side failures. They start at 1000, so they stay apart from HTTP
     * statuses, which lie in the 100–599 range.
     */
    public static class ERROR {

        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1004;
        public static final int TIMEOUT_ERROR = 1005;
        public static final int INVOKE_ERROR = 1006;
        public static final int CAST_ERROR = 1007;
        public static final int REQUEST_CANCEL = 1008;
        public static final int UNKNOWNHOST_ERROR = 1009;

    }
}
