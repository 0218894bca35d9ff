/*
 * Loads the home screen's data and handles several profile, device, report, community and
 * favorites actions by calling the backend and passing each result to the home view. Every network
 * method builds the same chain: the ApiService request is wrapped by
 * HttpRxObservable.getObservable, given RxSchedulers.applySchedulers and the view's bindToLife
 * transformer, and subscribed with an HttpRxObserver. In that observer, onSuccess unwraps the
 * Optional with getIncludeNull, and onError forwards text built from the ApiException. The
 * Bluetooth check is the only method that runs synchronously, with no request. The state the
 * callbacks share is the inherited mView and the TAG for logs, and nothing in the class requires
 * the methods to be called in a particular order.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home;

import android.app.Activity;
import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.ble.utils.BluetoothUtils;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.AllTopicData;
import com.velvelor.aihealthapp.modle.bean.BannerActives;
import com.velvelor.aihealthapp.modle.bean.HistoryReportBean;
import com.velvelor.aihealthapp.modle.bean.HomeData;
import com.velvelor.aihealthapp.modle.bean.HomeSubjectBean;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.bean.WeekDataBean;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * BasePresenter is typed to HomeContract.homeView, so the inherited mView is that view. Every
 * callback below reads mView with no null check at the moment its response or error arrives.
 */
public class HomePresenter extends BasePresenter<HomeContract.homeView> implements HomeContract.Presenter {
    /**
     * This is the tag for every Log.e call in the class, both the debug-gated ones and the
     * unconditional ones.
     */
    private static final String TAG = "HomePresenter";

    @Override
    public void postCheckBluetooth(Activity act) {
        // Both branches call the same view method, and the boolean from
        // BluetoothUtils.checkBluetooth decides the argument. This method is synchronous, unlike
        // the rest of the class.
        if (BluetoothUtils.checkBluetooth(act)) {
            mView.showBleOpenSuccess(true);
        } else {
            mView.showBleOpenSuccess(false);
        }
    }


    @Override
    public void postBanner(ApiService apiService, String language) {//首页广告宣传位
        // The request observable from apiService goes through HttpRxObservable, the shared
        // scheduler transformer and the view's bindToLife before it is subscribed. Every network
        // method below repeats this chain, so a change to it here has to be made in each of them.
        HttpRxObservable.getObservable(apiService.createBanner(language))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<BannerActives>>>() {
                    // onStart leaves the Disposable unused. This presenter keeps no handle to the
                    // request and never cancels it itself.
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        if (ApiConstants.isDebug) {
                            // This log runs only while ApiConstants.isDebug is true. The message
                            // and the code are joined with no separator.
                            Log.e(TAG, "onError: postBanner" + e.getMsg() + e.getCode());
                        }
                        // The message is shown with the application context from ApplicationLike,
                        // so no Activity is needed inside the callback. The leading empty string
                        // makes a null message come out as the text "null" instead of being passed
                        // on as a null reference.
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        // The failure text is the message followed directly by the code. For
                        // example, message "Network error" with code 1002 gives "Network
                        // error1002".
                        mView.showBannerFail(e.getMsg() + e.getCode());

                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<BannerActives>> response) {
                        //数据获取成功
                        ArrayList<BannerActives> dataBean = response.getIncludeNull();
                        // The value from getIncludeNull is passed on without any check, so
                        // showBannerSuccess receives exactly what the Optional held.
                        mView.showBannerSuccess(dataBean);
                    }
                });
    }


    @Override
    public void postReportNew(ApiService apiService, String type, String token, int pageNum, int pageSize) {//最新报告首页
        // Of all the chains in the class, only this one adds a timeout, and it is applied after
        // bindToLife. If the upstream emits nothing for two minutes, RxJava signals a
        // TimeoutException downstream to the observer.
        HttpRxObservable.getObservable(apiService.createReportNew(type, token, pageNum, pageSize))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .timeout(2, TimeUnit.MINUTES)//设置超时
                .subscribe(new HttpRxObserver<Optional<ReportNewData>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    // Unlike the banner request, this failure path shows no toast and writes no
                    // log. The joined message and code go only to the view.
                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        mView.showReportNewFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ReportNewData> response) {
                        //数据获取成功
                        ReportNewData dataBean = response.getIncludeNull();
                        // The ReportNewData is forwarded unchanged. The same type and the same
                        // request also feed postReportList, which reports through different view
                        // callbacks.
                        mView.showReportNewSuccess(dataBean);

                    }
                });
    }

    @Override
    public void postBaiseMes(ApiService apiService, String language, String token) {//获取基本信息
        // This uses the same createDetailMsg request as postMyBaiseMsg. The two methods differ
        // only in their log text, their view callbacks and the format of the failure text.
        HttpRxObservable.getObservable(apiService.createDetailMsg(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        if (ApiConstants.isDebug) {
                            // This log is gated by ApiConstants.isDebug, while the success log in
                            // this method is not.
                            Log.e(TAG, "onError: postBaiseMes详细信息" + e.getMsg() + e.getCode());
                        }
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        // The failure text here includes the error code appended to the message.
                        // In postMyBaiseMsg the code is left out.
                        mView.showBaizeMessFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> response) {
                        //数据获取成功
                        Log.e(TAG, "onSuccess: 详细信息");
                        // The success log above runs on every response, even in release builds,
                        // because it is not gated by isDebug.
                        MemberInfo dataBean = response.getIncludeNull();
                        mView.showBaiseMessSuccess(dataBean);
                    }
                });
    }

    @Override
    public void postMyBaiseMsg(ApiService apiService, String language, String token) {//获取我的页面基本信息
        // The request is identical to postBaiseMes, but the result is sent to the "my page"
        // callbacks. This lets two screens load the same member info independently.
        HttpRxObservable.getObservable(apiService.createDetailMsg(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError:postMyBaiseMsg基本信息 " + e.getMsg() + e.getCode());
                        }
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        // Only the message goes to the view here, with no code, so the view cannot
                        // tell error codes apart.
                        mView.showMybaiseMsgFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> response) {
                        //数据获取成功
                        Log.e(TAG, "onSuccess: 基本信息");
                        MemberInfo dataBean = response.getIncludeNull();
                        mView.showMyBaiseMsgSuccess(dataBean);
                    }
                });
    }

    @Override
    public void postTodayKnowledge(ApiService apiService, String language, String token) {//首页今日一知
        // There is no debug log on this path. An error gives a toast plus a view callback carrying
        // only the message.
        HttpRxObservable.getObservable(apiService.createKnowledge(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<HomeData>>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        // The empty-string prefix turns a null message into "null" for the view,
                        // the same way it does for the toast.
                        mView.showKnowledgeFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<HomeData>> response) {
                        //数据获取成功
                        ArrayList<HomeData> dataBean = response.getIncludeNull();
                        mView.showKnowledgeSuccess(dataBean);
                    }
                });
    }

    @Override
    public void postisBindDevice(ApiService apiService, String language, String token) {//是否绑定设备
        // The response is an Optional of a boxed Integer. The code here gives that number no
        // meaning; the view decides how to read it.
        HttpRxObservable.getObservable(apiService.createBindEqu(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Integer>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // This log is diagnostic only. It runs on every subscription, ungated, and
                        // prints whether the Disposable is already disposed. The Disposable is
                        // still not stored.
                        Log.e(TAG, "onStart: 121" + "d.isDisposed()=" + d.isDisposed());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        mView.showIsBindDevFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Integer> response) {
                        //数据获取成功
                        Integer data = response.getIncludeNull();
                        // The boxed Integer reaches the view unchanged.
                        mView.showIsBindDevSuccess(data);
                    }
                });
    }

    @Override
    public void postMyDevice(ApiService apiService, String language, String token) {//我的设备
        // This follows the same pattern as the binding check, with an ungated diagnostic log in
        // onStart, but it returns a MyDevice object.
        HttpRxObservable.getObservable(apiService.createEquipment(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDevice>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // Only the disposed flag is logged. The Disposable is not kept, so the
                        // request cannot be cancelled from this presenter.
                        Log.e(TAG, "onStart:121 d.isDisposed()=" + d.isDisposed());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        mView.showMyDevFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyDevice> response) {
                        //数据获取成功
                        MyDevice myDevice = response.getIncludeNull();
                        mView.showMyDevSuccess(myDevice);
                    }
                });
    }

    @Override
    public void postAllTopic(ApiService apiService, String language, String token, int pageNum, int pageSize) {//获取社区广场——>全部话题接口
        // pageNum and pageSize go into the request without checks, so any paging rules are left to
        // the caller and the server.
        HttpRxObservable.getObservable(apiService.createAllTopic(language, token, pageNum, pageSize))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<AllTopicData>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        // Only the message is passed to the view, after the toast.
                        mView.showAllTopicFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<AllTopicData> response) {
                        //数据获取成功
                        AllTopicData hotsData = response.getIncludeNull();
                        mView.showAllTopicSuccess(hotsData);
                    }
                });
    }

    @Override
    public void postAllMyCollecTopicIds(ApiService apiService, String language, String token) {//获取到我的收藏（话题或文章）ID
        // The list of favorited ids can be used with the add and cancel methods below to show
        // which topics are already collected. Those three methods share no state in this class.
        HttpRxObservable.getObservable(apiService.createMyCollectTopicIds(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        Log.e(TAG, "onError: postAllMyCollecTopicIds 收藏id" + e.getMsg() + e.getCode());
                        // This failure path shows no toast. It logs message and code without an
                        // isDebug gate, then reports only the message.
                        mView.showMyTopicIdsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> response) {
                        //数据获取成功
                        Log.e(TAG, "onSuccess: 收藏id");
                        ArrayList<Integer> list = response.getIncludeNull();
                        // The id list is forwarded as is. Whether it can be empty or null depends
                        // on what getIncludeNull returns.
                        mView.showMyTopicIdsSuccess(list);
                    }
                });
    }

    @Override
    public void postTopicAddMyCollec(ApiService apiService, Long topicId, String language, String token) {//给某话题或文章添加收藏
        // The boxed Long topicId is passed straight to the request with no null check.
        HttpRxObservable.getObservable(apiService.createTopicAddMyCollec(topicId, language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        mView.showTopicAddMyCollecFail("" + e.getMsg());
                    }

                    // The response body is ignored, so the view learns only that the request
                    // succeeded. The success callback takes no arguments.
                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        //数据获取成功
                        mView.showTopicAddMyCollecSuccess();
                    }
                });
    }

    @Override
    public void postTopicCancelMyCollec(ApiService apiService, Long topicId, String language, String token) {//给某话题或文章取消收藏
        // This mirrors postTopicAddMyCollec, using the cancel request and the cancel callbacks.
        // The same topicId rules apply.
        HttpRxObservable.getObservable(apiService.createTopicCancelMyCollec(topicId, language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        mView.showTopicCancelMyCollecFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        //数据获取成功
                        mView.showTopicCancelMyCollecSuccess();
                    }
                });
    }

    @Override
    public void postTopicRecommend(ApiService apiService, String language, String token) {//首页今日话题接口
        // This fetches the day's recommended subjects as a list of HomeSubjectBean.
        HttpRxObservable.getObservable(apiService.createHomeRecmmend(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<HomeSubjectBean>>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        Log.e(TAG, "onError: postTopicRecommend 今日话题");
                        // The error log just above contains no message or code. The details appear
                        // only in the toast and in the view callback.
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        mView.showTopicCommendFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<HomeSubjectBean>> response) {
                        //数据获取成功
                        Log.e(TAG, "onSuccess: 今日话题");
                        ArrayList<HomeSubjectBean> homeSubjectBeans = response.getIncludeNull();
                        // The list goes to the view unchanged. The success log just above is
                        // ungated.
                        mView.showTopicCommendSuccess(homeSubjectBeans);
                    }
                });
    }

    @Override
    public void postReportList(ApiService apiService, String language, String token, int pageNum, int pageSize, String customerMobileOrName, String type) {//体检报告列表接口
        // This builds the same createReportNew request as postReportNew from type, token, pageNum
        // and pageSize, but it has no two-minute timeout. Without a response the request waits
        // until something else ends it.
        HttpRxObservable.getObservable(apiService.createReportNew(type, token, pageNum, pageSize))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ReportNewData>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        Log.e(TAG, "onError: postReportList 报告列表" + e.getMsg() + e.getCode());
                        // Unlike the other failure callbacks, this one gets the message and the
                        // code as two separate arguments, so the view can branch on the code.
                        mView.showReportListFail(e.getMsg(), e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ReportNewData> response) {
                        //数据获取成功
                        Log.e(TAG, "onSuccess: 报告列表");
                        ReportNewData dataBean = response.getIncludeNull();
                        // The ReportNewData is forwarded unchanged to the list callback.
                        mView.showReportListSuccess(dataBean);
                    }
                });
    }

    @Override
    public void postWeeks(ApiService apiService, String language, String token, String data) {//历史报告接口周期
        // The data string is passed as the third request argument, after language and token,
        // without any parsing or checks.
        HttpRxObservable.getObservable(apiService.createHomeWeeks(language, token, data))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<WeekDataBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        Log.e(TAG, "onError: postWeeks周期" + e.getMsg() + e.getCode());
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        // The failure is logged ungated with message and code, then shown as a
                        // toast, and only the message reaches the view.
                        mView.showWeeksFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<WeekDataBean> response) {
                        //数据获取成功
                        Log.e(TAG, "onSuccess: 周期");
                        WeekDataBean dataBean = response.getIncludeNull();
                        // The WeekDataBean goes to the view unchanged.
                        mView.showWeeksSuccess(dataBean);
                    }
                });
    }

    @Override
    public void postWeeksGroup(ApiService apiService, String language, String token) {//历史报告周期组
        // This takes only language and token and returns a list of HistoryReportBean, while
        // postWeeks also takes a data string.
        HttpRxObservable.getObservable(apiService.createHomeWeeksGroup(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<HistoryReportBean>>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        //数据获取失败
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());

                        // There is no log on this path. The toast and the view both get only the
                        // message.
                        mView.showWeeksGroupFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<HistoryReportBean>> response) {
                        //数据获取成功
                        ArrayList<HistoryReportBean> dataBean = response.getIncludeNull();
                        // The list reaches the view unchanged. This is the last of the network
                        // methods, and it follows the same chain as the others.
                        mView.showWeeksGroupSuccess(dataBean);


                    }
                });
    }

}
