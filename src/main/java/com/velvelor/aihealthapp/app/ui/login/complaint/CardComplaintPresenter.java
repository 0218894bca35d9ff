/*
 * Submits an account complaint as a multipart PUT with OkHttp and reports the result to the view.
 * putCardComplaint assembles optional front and back image parts plus six text fields, then sends
 * the request asynchronously. In the callback it parses the body into MsgData. An errorCode of 0
 * counts as success; any other code, a network failure or an unparsable body counts as failure.
 */
package com.velvelor.aihealthapp.app.ui.login.complaint;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.MsgData;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CardComplaintPresenter extends BasePresenter<CardComplaintContract.mView> implements CardComplaintContract.Presenter {
    private static final String TAG = "BindCardPresenter";
    /**
     * Both the front and the back image parts are sent with this media type.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");


    @Override
    public void putCardComplaint(ApiService apiService, String language,String token,String name,String mobile,String certificate,String certificateType,File upImage,File downImage) {
        // A fresh client is created for each submission.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null file skips its part, so the server may receive only a front, only a back, or
        // neither image.
        if(upImage!=null){
            builder.addFormDataPart("front", upImage.getName(), RequestBody.create(MEDIA_TYPE_PNG, upImage));
        }
        if(downImage!=null){
            builder.addFormDataPart("back", downImage.getName(), RequestBody.create(MEDIA_TYPE_PNG, downImage));
        }
        // The text fields follow the image parts in this fixed order.
        builder.addFormDataPart("language", language);
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("name",name);
        builder.addFormDataPart("mobile",mobile);
        builder.addFormDataPart("certificate",certificate);
        builder.addFormDataPart("certificateType",certificateType);
        MultipartBody multipartBody = builder.build();
        // The host depends on ApiConstants.is9001 and ApiConstants.isDebug; the setting
        // aihealth.api.baseUrl, when set, points the release host elsewhere.
        Request request = new Request.Builder()
                .url(((ApiConstants.is9001 ? (ApiConstants.isDebug?"http://203.0.113.10:9001/":"https://api.example/") : System.getProperty("aihealth.api.baseUrl", "https://app.example/"))) + "/buddhism/api/personal/account/appeal")
                .put(multipartBody)
                .build();

        // enqueue returns at once. OkHttp runs the callbacks on a background thread, so the view
        // methods below are called off the main thread.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
                // The empty-string prefix turns a null exception message into the text "null"
                // instead of passing null.
                mView.showCardComplaintFail(""+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MsgData data;
                // A body that fastjson cannot map to MsgData throws a RuntimeException, which is
                // turned into a null result. An IOException while reading the body is not caught
                // here; it leaves onResponse without any view callback.
                try {
                    data = JSON.parseObject(response.body().string(), MsgData.class);
                } catch (RuntimeException e) {
                    data = null;
                }
                if(data==null){
                    // The failure text here is the HTTP reason phrase, since no server message was
                    // parsed.
                    Log.e(TAG, "onResponse: " + response.code());
                    mView.showCardComplaintFail(""+response.message());
                    return;
                }
                // The HTTP status is never tested on its own. For example, a 500 reply whose body
                // still parses with errorCode 0 is reported as success.
                if(data.getErrorCode()==0){
                    Log.e(TAG, "onResponse: 申诉成功" );
                    mView.showCardComplaintSuccess();
                }else{
                    Log.e(TAG, "onResponse: 申诉失败" );
                    mView.showCardComplaintFail(""+data.getMessage());

                }
            }
        });

    }


}
