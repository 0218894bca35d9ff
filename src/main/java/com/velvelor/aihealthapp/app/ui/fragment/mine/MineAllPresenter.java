/*
 * Connects the views of MineAllContract to ApiService for the "mine" screens: each public method
 * but one starts one server request and reports its outcome to the inherited mView through a
 * matching success or fail callback. Most requests follow the same chain:
 * HttpRxObservable.getObservable wraps the ApiService call, the RxSchedulers and bindToLife
 * transformers are applied, and an HttpRxObserver turns the result into view calls.
 * postCheckBluetooth runs with no request, postHuaSCount reads the raw response body itself, and
 * postmodMyMsg picks one of four endpoints per call. No state is shared between methods apart from
 * mView and one media type, so they need no call order.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.ble.utils.BluetoothUtils;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.BaseObserver;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.ApiResult;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.BleMacAddress;
import com.velvelor.aihealthapp.modle.bean.DeviceList;
import com.velvelor.aihealthapp.modle.bean.HuaSData;
import com.velvelor.aihealthapp.modle.bean.MyActives;
import com.velvelor.aihealthapp.modle.bean.MyTaskData;
import com.velvelor.aihealthapp.modle.bean.RechangeData;
import com.velvelor.aihealthapp.modle.bean.RechargeData;
import com.velvelor.aihealthapp.modle.bean.RelationDetail;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.weixin.WeiXinPay;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no record of requests in flight; each method builds a fresh chain, so calls can overlap
 * and their callbacks come back in whatever order the responses do.
 */
public class MineAllPresenter extends BasePresenter<MineAllContract.mView> implements MineAllContract.Presenter {

    /**
     * 头像上传的媒体类型
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

    @Override
    public void postCheckBluetooth(Activity act) {
        // Synchronous, with no network call: the boolean from BluetoothUtils.checkBluetooth is
        // passed straight to showBleOpenSuccess, true or false.
        if (BluetoothUtils.checkBluetooth(act)) {
            mView.showBleOpenSuccess(true);
        } else {
            mView.showBleOpenSuccess(false);
        }

    }
    @Override
    public void postMyActives(ApiService model, String signature, String tokenId) {

        // The pattern most methods below repeat: wrap the ApiService observable, apply the
        // RxSchedulers transformer and then the view's bindToLife transformer, and subscribe with
        // an HttpRxObserver whose onError and onSuccess each call one view method.
        HttpRxObservable.getObservable(model.createActives(signature, tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<ArrayList<MyActives>>>() {

            // onStart is empty, so the view gets no signal before the response and the Disposable
            // is not kept; nothing here cancels the request.
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                // Appending "" turns a null message into the text "null" rather than passing null
                // on.
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                // Message and code are joined with no separator, so message "timeout" with code
                // 1002 reaches the view as "timeout1002".
                mView.showActivesFail(e.getMsg() + e.getCode());

            }

            @Override
            protected void onSuccess(Optional<ArrayList<MyActives>> response) {
                // No null check; whatever getIncludeNull returns, a list or null, is handed to
                // showActivesSuccess unchanged.
                ArrayList<MyActives> actives = response.getIncludeNull();
                mView.showActivesSuccess(actives);
            }
        });
    }


    @Override
    public void postMyDetail(ApiService model, String signature, String tokenId) {

        // Only tokenId goes to getUserInfo; signature is accepted for the contract but not sent.
        HttpRxObservable.getObservable(model.getUserInfo(tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                // Uses showLong where the other methods use showShort, and the view gets the bare
                // message with no code.
                T.showLong(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showDetailsFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<MemberInfo> response) {
                MemberInfo detailData = response.getIncludeNull();
                mView.showDetailsSuccess(detailData);
            }
        });
    }

    /**
     * 亲友信息查询
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postMyRelationDetail(ApiService model, int memberId, String signature, String tokenId) {

        // The int memberId is widened to a long for createRelative, so 42 becomes 42L; negative
        // values pass through unchanged.
        HttpRxObservable.getObservable(model.createRelative(Long.valueOf(memberId), signature,tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<RelationDetail>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                // Unlike most methods here, a colon separates message and code, e.g. "not
                // found:404".
                mView.showRelationDetailsFail(e.getMsg() + ":" + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<RelationDetail> response) {
                RelationDetail detailData = response.getIncludeNull();
                mView.showRelationDetailsSuccess(detailData);
            }
        });
    }

    /**
     * 登陆后首次获取是否绑定设备
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postisBindDevice(ApiService model, String signature, String tokenId) {

        // The result is a boxed Integer that reaches showIsBindDevSuccess untouched; what its
        // values mean is left to the view.
        HttpRxObservable.getObservable(model.createBindEqu(signature, tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Integer>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showIsBindDevFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<Integer> response) {

                Integer data = response.getIncludeNull();
                mView.showIsBindDevSuccess(data);
            }
        });
    }

    /**
     * 获取我的设备
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postMyDevice(ApiService model, String signature, String tokenId) {

        // signature and tokenId go straight to getUserEqList, and the whole DeviceList is handed
        // on.
        HttpRxObservable.getObservable(model.getUserEqList(signature, tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<DeviceList>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                // Only the message reaches the view; the error code is dropped.
                mView.showMyDevFail(e.getMsg() + "");
            }

            @Override
            protected void onSuccess(Optional<DeviceList> response) {
                DeviceList myDevices = response.getIncludeNull();
                mView.showMyDevSuccess(myDevices);
            }

        });
    }


    /**
     * 绑定设备并获取
     *
     * @param model
     * @param tokenId
     * @param acceptJson
     */
    @Override
    public void postBindDevice(ApiService model, String tokenId, String acceptJson) {

        // acceptJson is passed to createBindDev as the caller built it, with the token and no
        // signature.
        HttpRxObservable.getObservable(model.createBindDev(tokenId, acceptJson)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                // T is not called on this path, and the view text is a fixed prefix plus the code
                // only, so code 500 gives "绑定失败:500"; the server message is dropped.
                mView.showBindDevFail("绑定失败:" + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<Object> response) {
                // The response body is ignored; success means only that no ApiException reached
                // onError.
                mView.showBindDevSuccess();
            }

        });
    }


    /**
     * 获取登陆后佩戴后验证码
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postLoginCode(ApiService model, String signature, String tokenId, Integer isMyself) {

        // isMyself is a boxed Integer handed to createVerCode as given, null included.
        HttpRxObservable.getObservable(model.createVerCode(signature, tokenId, isMyself)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                // Fixed prefix plus code, e.g. code 401 gives "登陆后验证码获取失败:401"; the message goes
                // only to T.showShort.
                mView.showLoginCodeFail("登陆后验证码获取失败:" + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<Object> response) {
                response.getIncludeNull();
                mView.showLoginCodeSuccess();
            }

        });
    }


    /**
     * 解除设备绑定
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postUnBindDevice(ApiService model, String signature, String tokenId, String verCode) {

        // verCode is sent together with signature and token; this method does not fetch or check
        // it.
        HttpRxObservable.getObservable(model.createUnBindDev(signature, tokenId, verCode)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                // As in postLoginCode, the view text holds a fixed prefix and the code while the
                // message goes to T.showShort.
                mView.showUnBindDevFail("解除绑定获取失败:" + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<Object> response) {

                mView.showUnBindDevSuccess();
            }

        });
    }

    /**
     * 蓝牙mac
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postBleMac(ApiService model, String signature, String tokenId, String veriCode) {

        // veriCode goes to createBleMac together with signature and token.
        HttpRxObservable.getObservable(model.createBleMac(signature, tokenId, veriCode)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<BleMacAddress>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {

                // Only the view callback runs on failure; T is not called, so any user-facing text
                // is left to showBleMacFail.
                mView.showBleMacFail(e.getMsg() + e.getCode());


            }

            @Override
            protected void onSuccess(Optional<BleMacAddress> response) {

                // The unwrapped BleMacAddress is handed on without checks, null included.
                BleMacAddress macAddress = response.getIncludeNull();

                mView.showBleMacSuccess(macAddress);

            }
        });
    }


    /**
     * 意见反馈
     *
     * @param model
     * @param signature
     * @param suggestContent 意见内容
     * @param mobile         电话号码
     */
    @Override
    public void postAdmitOpinion(ApiService model, String signature, String suggestContent, String mobile) {

        // No token is sent: createOpinion receives signature, content and mobile in that order.
        HttpRxObservable.getObservable(model.createOpinion(signature, suggestContent, mobile)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showOpinionFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<Object> opinionData) {

                // The response body is ignored; only the success signal is passed on.
                mView.showOpinionSuccess();
            }
        });
    }

    /**
     * 我的订单
     *
     * @param model
     * @param signature
     * @param tokenId
     * @param type
     * @param page
     * @param size
     */
    @Override
    public void postOrder(ApiService model, String signature, String tokenId, int type, int page, int size) {

        // type, page and size pass straight through; no paging state is kept here, so the caller
        // picks each page and size.
        HttpRxObservable.getObservable(model.createOrder(signature, tokenId, type, page, size)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<ArrayList<RechargeData>>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showOrderFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<ArrayList<RechargeData>> response) {
                // The list, or null, goes to the view as returned; pages are not merged here.
                ArrayList<RechargeData> data = response.getIncludeNull();
                mView.showOrderSuccess(data);
            }

        });


    }

    /**
     * 充值
     */
    @Override
    public void postRecharge(ApiService model, String signature) {

        // Only signature is sent; results are typed RechangeData, a different bean from the
        // RechargeData list that postOrder returns.
        HttpRxObservable.getObservable(model.createRecharge(signature)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<ArrayList<RechangeData>>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showRechangeFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<ArrayList<RechangeData>> response) {
                ArrayList<RechangeData> list = response.getIncludeNull();
                mView.showRechangeSuccess(list);
            }
        });
    }

    /**
     * 华氏豆签到
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postisSign(ApiService model, String signature, String tokenId) {

        // Asks for sign-in status; the Integer result goes to showisSignSuccess unchanged.
        HttpRxObservable.getObservable(model.checkisSign(signature, tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Integer>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showisSignFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<Integer> response) {
                Integer data = response.getIncludeNull();

                mView.showisSignSuccess(data);
            }
        });
    }

    /**
     * 签到请求
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postSign(ApiService model, String signature, String tokenId) {

        // Independent of postisSign: neither calls the other, so the caller decides whether to
        // check status before signing.
        HttpRxObservable.getObservable(model.checkSign(signature, tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showSignFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<Object> response) {
                // The body is ignored; only success is reported.
                mView.showSignSuccess();
            }
        });
    }

    /**
     * 我的任务
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postMyTask(ApiService model, String signature, String tokenId) {

        // The task list is fetched with signature and token and handed on whole.
        HttpRxObservable.getObservable(model.createTasks(signature, tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<ArrayList<MyTaskData>>>() {

            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showTaskFail(e.getMsg() + e.getCode());
            }

            @Override
            protected void onSuccess(Optional<ArrayList<MyTaskData>> response) {
                ArrayList<MyTaskData> taskData = response.getIncludeNull();
                mView.showTaskSuccess(taskData);
            }
        });
    }




    /**
     * 我的华氏豆
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postHuaSCount(ApiService model, String signature, String tokenId) {

        // Differs from the rest: the ApiService observable is used without
        // HttpRxObservable.getObservable, and a BaseObserver receives the whole HuaSData, so the
        // error code is checked here.
        model.createHuaSCount(signature, tokenId).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<HuaSData>() {
            @Override
            public void onSuccess(HuaSData huaSData) {
                // errorCode 0 counts as success and hands getData() to the view; any other value,
                // say 1, makes the body a failure reported with its message.
                if (huaSData.getErrorCode() == 0) {

                    mView.showHuaSCountSuccess(huaSData.getData());

                } else {
                    T.showShort(ApplicationLike.Companion.getMContext(),huaSData.getMessage()+"");
                    // Appending "" turns a null message into the text "null" for both T.showShort
                    // and the view.
                    mView.showHuaSCountFail(huaSData.getMessage() + "");
                }

            }

            // A transport failure here shows a toast and reports a failure to the view.
            @Override
            public void onFail(Throwable e) {
                // The text comes from the Throwable's getMessage, with no code added.
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMessage()+"");
                mView.showHuaSCountFail(e.getMessage() + "");
            }
        });
    }

    /**
     * 微信支付
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postWeiXinPay(ApiService model, String signature, String tokenId, long weiPayId) {
        // weiPayId is sent as a long; the WeiXinPay result goes unchecked to showWeiXinSuccess.
        HttpRxObservable.getObservable(model.checkWeixinPay(signature, tokenId, weiPayId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<WeiXinPay>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                // Only the message reaches the view on failure, with no code.
                mView.showWeiXinFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<WeiXinPay> response) {
                WeiXinPay weiXinPay = response.getIncludeNull();
                mView.showWeiXinSuccess(weiXinPay);
            }
        });
    }

    /**
     * 微信vip支付
     */
    @Override
    public void postWeiXinPayVIP(ApiService model, String signature, String tokenId, String priveCode) {
        // Same shape as postWeiXinPay, but keyed by the priveCode string and reported through the
        // VIP callbacks.
        HttpRxObservable.getObservable(model.checkWeixinPayVIP(signature, tokenId, priveCode)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<WeiXinPay>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showWeiXinVIPFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<WeiXinPay> response) {
                WeiXinPay weiXinPay = response.getIncludeNull();
                mView.showWeiXinVIPSuccess(weiXinPay);
            }
        });
    }

    /**
     * 微信阅读支付
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postWeiXinReadPay(ApiService model, String signature, String tokenId, String reportNumber) {

        // Same shape again, keyed by reportNumber and reported through the read callbacks.
        HttpRxObservable.getObservable(model.checkWeixinReadPay(signature, tokenId, reportNumber)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<WeiXinPay>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showWeiXinReadFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<WeiXinPay> response) {
                WeiXinPay weiXinPay = response.getIncludeNull();
                mView.showWeiXinReadSuccess(weiXinPay);
            }
        });
    }


    /**
     * 支付宝支付
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postZhiFuBaoPay(ApiService model, String signature, String tokenId, long orderId) {

        // orderId is sent as a long; the result arrives typed as Object and is checked below.
        HttpRxObservable.getObservable(model.checkZhiFuBaoPay(signature, tokenId, orderId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showZhiFuBaoFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<Object> response) {

                Object data = response.getIncludeNull();

                // Only a String payload reaches the view; a null or any other type fires neither
                // showZhiFuBaoSuccess nor showZhiFuBaoFail, so the view gets no callback.
                if (data instanceof String) {
                    String orNo = (String) data;
                    mView.showZhiFuBaoSuccess(orNo);
                }
            }
        });
    }

    /**
     * 支付宝Vip支付
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postZhiFuBaoPayVIP(ApiService model, String signature, String tokenId, String priveCode) {
        HttpRxObservable.getObservable(model.checkZhiFuBaoVIPPay(signature, tokenId, priveCode)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showZhiFuBaoVIPFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<Object> response) {
                Object data = response.getIncludeNull();

                // Same String-only rule as postZhiFuBaoPay: a null or non-String result reaches
                // neither VIP callback.
                if (data instanceof String) {
                    String orNo = (String) data;
                    mView.showZhiFuBaoVIPSuccess(orNo);
                }
            }
        });
    }

    /**
     * 支付宝阅读服务支付
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postZhiFuBaoReadPay(ApiService model, String signature, String tokenId, String reportNumber) {
        HttpRxObservable.getObservable(model.checkZhiFuBaoReadPay(signature, tokenId, reportNumber)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showZhiFuBaoReadFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<Object> response) {
                Object data = response.getIncludeNull();

                // Same String-only rule: a null or non-String result reaches neither read
                // callback.
                if (data instanceof String) {
                    String orNo = (String) data;
                    mView.showZhiFuBaoReadSuccess(orNo);
                }
            }
        });
    }



    /**
     * 修改个人资料信息，每次只提交头像、姓名、性别、生日中第一个非空的一项
     *
     * @param model
     * @param signature
     * @param tokenId
     * @param headPortrait     头像
     */
    @Override
    public void postmodMyMsg(ApiService model, String signature, String tokenId, File headPortrait, String name,
                             String gender, String birthday, String address) {

        // Only one field goes out per call, in a fixed order: the avatar wins over name, name over
        // gender, and gender over birthday. Changing two fields therefore takes two calls. address
        // is not sent by this method.
        if (headPortrait != null) {
            // The avatar goes as a multipart form through modMyMsg, as the relation edit sends it.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The part is named headPortrait and carries the file's own name as its filename, e.g.
            // avatar.jpg, with the body read from that file.
            builder.addFormDataPart("headPortrait", headPortrait.getName(), RequestBody.create(MEDIA_TYPE_PNG, headPortrait));
            // The signature string goes under the form key language and the token under token,
            // beside the file part.
            builder.addFormDataPart("language", signature);
            builder.addFormDataPart("token", tokenId);
            HttpRxObservable.getObservable(model.modMyMsg(builder.build()))
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new HttpRxObserver<Optional<Object>>() {
                @Override
                protected void onStart(Disposable d) {
                }

                @Override
                protected void onError(ApiException e) {
                    T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                    mView.showModMyMsgFail(e.getMsg() + "");
                }

                @Override
                protected void onSuccess(Optional<Object> response) {
                    // The avatar path reads no body, so the view receives null rather than a
                    // MemberInfo.
                    mView.showModMyMsgSuccess(null);
                }
            });
            // Returning here stops name, gender and birthday from going out in the same call.
            return;
        }
        Observable<ApiResult<MemberInfo>> observable;
        // TextUtils.isEmpty treats both null and "" as empty, so name "" with gender "1" falls
        // through to editGender.
        if (!TextUtils.isEmpty(name)) {
            observable = model.editName(tokenId, name);
        } else if (!TextUtils.isEmpty(gender)) {
            observable = model.editGender(tokenId, gender);
        } else if (!TextUtils.isEmpty(birthday)) {
            // The birthday string is sent through editAge as given; no age is computed here.
            observable = model.editAge(tokenId, birthday);
        } else {
            // With no avatar and all three texts empty, nothing is sent and neither view callback
            // runs.
            return;
        }

        // signature is not used on this path; each edit endpoint receives only the token and one
        // value.
        HttpRxObservable.getObservable(observable).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                // Logged at error level under the tag devtag, with message and code joined
                // directly.
                Log.e("devtag", "onError: 改修个人资料" + e.getMsg() + e.getCode());

                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showModMyMsgFail(e.getMsg() + "");
            }

            @Override
            protected void onSuccess(Optional<MemberInfo> response) {
                Log.e("devtag", "TODO 修改onSuccess: ");

                MemberInfo data = response.getIncludeNull();

                // Unlike the avatar path, the MemberInfo from the edit endpoint is passed on, null
                // included.
                mView.showModMyMsgSuccess(data);
            }
        });
    }


    /**
     * 修改亲友信息
     *
     * @param model
     * @param signature
     * @param tokenId
     * @param headPortrait        头像
     */
    @Override
    public void postmodMyRelationMsg(ApiService model, String signature, String tokenId, String id, File headPortrait, String name,
                                     String gender, String birthday, String certificateType, String certificate, String mobile, String address) {

        // Unlike postmodMyMsg, every field goes out in one multipart request; only the avatar part
        // is optional.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (headPortrait != null) {
            // Same part name, filename and image/jpg type as the avatar upload in postmodMyMsg.
            builder.addFormDataPart("headPortrait", headPortrait.getName(), RequestBody.create(MEDIA_TYPE_PNG, headPortrait));
        }
        // Same keys as that upload: the signature under language and the token under token.
        builder.addFormDataPart("language", signature);
        builder.addFormDataPart("token", tokenId);
        // Each text field is added whether or not it changed, so the whole record is sent every
        // time.
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("gender", gender);
        builder.addFormDataPart("birthday", birthday);
        builder.addFormDataPart("certificateType", certificateType);
        builder.addFormDataPart("certificate", certificate);
        builder.addFormDataPart("mobile", mobile);
        builder.addFormDataPart("address", address);
        MultipartBody multipartBody = builder.build();

        // The relation id goes to modMyRelationMsg beside the body, not as a form field.
        HttpRxObservable.getObservable(model.modMyRelationMsg(id, multipartBody))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                Log.e("devtag", "onError: 改修亲友资料" + e.getMsg() + e.getCode());

                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showModMyRelationMsgFail(e.getMsg() + "");
            }

            @Override
            protected void onSuccess(Optional<Object> response) {
                Log.e("devtag", "TODO 修改onSuccess: ");

                // The view gets no data back; it would need postMyRelationDetail to see the stored
                // values.
                mView.showModMyRelationMsgSuccess();
            }
        });
    }

    /**
     * 身体基本信息
     *
     * @param model
     * @param signature
     * @param tokenId
     */
    @Override
    public void postMyBaiseMsg(ApiService model, String signature, String tokenId) {

        // createDetailMsg also yields a MemberInfo, the same type postMyDetail gets from
        // getUserInfo, but it is reported through its own view callbacks.
        HttpRxObservable.getObservable(model.createDetailMsg(signature, tokenId)).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new HttpRxObserver<Optional<MemberInfo>>() {

            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                T.showShort(ApplicationLike.Companion.getMContext(),e.getMsg()+"");
                mView.showMybaiseMsgFail(e.getMsg() + "");
            }

            @Override
            protected void onSuccess(Optional<MemberInfo> myAllMessageOptional) {
                MemberInfo dataBean = myAllMessageOptional.getIncludeNull();
                mView.showMyBaiseMsgSuccess(dataBean);
            }
        });
    }
}
