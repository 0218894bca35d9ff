/*
 * Presenter for a health-check screen that runs a Bluetooth LE device check, packages its result
 * file and calls the server endpoints the screen needs. The connection path runs through
 * startCheck, which connects through BLEHandler. On success it calls subscribeBleNotify, whose
 * notify success sends the handshake. From then on, the listener set by registerCheckStateListener
 * records the handshake state, forwards progress and zips the report when the check ends.
 * postCheckCOr gets a package number once per presenter, stores it and a path derived from it in
 * the static BleDataHolder, then sends the setting command that starts checking. The fields
 * hadHandle, isConnected, hadOrNo and retryZipReportCount carry state between these callbacks, and
 * isConnected is static, so all instances share it.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.scan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.ble.service.BLEHandler;
import com.velvelor.aihealthapp.app.ble.utils.BluetoothUtils;
import com.velvelor.aihealthapp.app.common.FilePaths;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.BaseObserver;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.BleMacAddress;
import com.velvelor.aihealthapp.modle.bean.DealFlow;
import com.velvelor.aihealthapp.modle.bean.HealthCheck;
import com.velvelor.aihealthapp.modle.bean.HuaSData;
import com.velvelor.aihealthapp.modle.bean.MediaInfo;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.bean.UploadReport;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventConnected;
import com.velvelor.aihealthapp.modle.event.EventRestartCon;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.EncryptUtils;
import com.wudi.me.utils.code.FileUtils;
import com.wudi.me.utils.code.ZipUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * Each post method wraps one ApiService call, applies RxSchedulers.applySchedulers() and ties the
 * subscription to mView.bindToLife(), then turns success or ApiException into a view callback and
 * sometimes a toast.
 */
public class HealthCheckPresenter extends BasePresenter<HealthCheckContract.healthView> implements HealthCheckContract.Presenter {
    private static final String TAG = "HealthCheckPresenter";
    /**
     * Counts package numbers created by this presenter; any value above zero makes postCheckCOr
     * skip the server request. This class only ever increments it.
     */
    private int hadOrNo = 0;

    /**
     * Set only by the handshake callbacks. It decides whether an interruption is shown to the user
     * or treated as a link problem, whether continueCon resumes, and whether onNotifySuccess sends
     * a handshake.
     */
    private boolean hadHandle;//是否已经进行了BLE握手

    /**
     * Written only by the connection callbacks in startCheck and read in onCheckInterrupt to
     * choose between retrying the handshake and asking for a reconnect.
     */
    private static boolean isConnected = false;//是否已经连接蓝牙

    /**
     * 检测状态
     */
    public void registerCheckStateListener() {
        // Installs one anonymous listener on the BLEHandler singleton that captures this
        // presenter, so it must be called before a check starts for handshake, progress and finish
        // events to reach this view.
        BLEHandler.getInstance().setOnCheckStateChangeListener(new BLEHandler.OnCheckStateChangeListener() {
            @Override
            public void onShakeHandsSuccess() {//握手成功
                // Once true, continueCon may resume with sendSettingOr, and a later notify
                // subscription will not send the handshake again.
                hadHandle = true;
            }

            @Override
            public void onShakeHandsFail() {//握手失败
                hadHandle = false;
                if (ApiConstants.isDebug) {

                    Log.e(TAG, "onShakeHandsFail: " + "握手失败,未连接蓝牙,goto 连接");
                }
                // Reconnection is not done here: posting EventConnected under the
                // "event_connected" tag hands it to whatever subscribes to that tag.
                EventBus.getDefault().post(new EventConnected(), "event_connected");
            }

            @Override
            public void onProgressUpdate(int pro) {//当前检测进度
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onProgressUpdate: " + "检测进度" + " :: progress : " + pro);
                }
                // The progress value goes to the view exactly as BLEHandler reports it; no scaling
                // or range check happens here.
                mView.showCheckPregressUpdate(pro);
            }

            @Override
            public void onCheckItemsIsZero() {//检测项为空

                if (ApiConstants.isDebug) {

                    Log.e(TAG, "onCheckItemsIsZero: 检测项为空 重新选择检测项!!!");
                }
            }

            @Override
            public void onCheckInterrupt(int errCode, String errInfo) {//检测中断
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onCheckInterrupt: " + "检测中断" + " ,,, errCode : " + errCode + "errInfo=" + errInfo);
                }
                // After a handshake, an interruption is a real check error and goes to the view.
                // Without one, it is treated as a link problem: retry the handshake if connected,
                // otherwise request a reconnect.
                if (hadHandle) {
                    mView.showCheckInterrupt("" + errInfo);
                } else {//未进行蓝牙握手，重新连接

                    if (ApiConstants.isDebug) {

                        Log.e(TAG, "onCheckInterrupt: " + "蓝牙握手未成功 ::" + " isConnected=" + isConnected);
                    }

                    if (isConnected) {//已经成功连接了蓝牙 进行握手
                        // Only the handshake is repeated here. The setting command that resumes
                        // checking is not sent, so resuming still depends on a later
                        // sendSettingOr.
                        BLEHandler.getInstance().sendShakeHandsOr();//蓝牙握手
                    } else {//未连接蓝牙 执行连接

                        if (ApiConstants.isDebug) {

                            Log.e(TAG, "onShakeHandsFail: " + "握手失败,未连接蓝牙,goto 连接");
                        }
                        EventBus.getDefault().post(new EventConnected(), "event_connected");
                    }
                }
            }

            @Override
            public void onFinished() {//检测结束
                Log.e(TAG, "onFinished: +,检测完成");
                // zipReportFile runs synchronously, including its retries, so by the time
                // showCheckFinish runs, BleDataHolder holds either the new zip path or an empty
                // string.
                zipReportFile();//压缩报告文件
                mView.showCheckFinish();
            }
        });
    }

    /**
     * 继续下一项检测
     */
    public void continueCheck() {
        // Sends the same command that createOrNoSuccess uses to start checking and continueCon
        // uses to resume it.
        BLEHandler.getInstance().sendSettingOr();
    }

    /**
     * Consecutive failed zip attempts; as a field it survives the recursive retries inside
     * zipReportFile.
     */
    private int retryZipReportCount;//重试压缩报告文件

    /**
     * 压缩报告文件，失败时最多重试5次
     */
    public void zipReportFile() {
        // The retry count lives in a field, so it carries across recursive retries, and it is
        // reset to 0 on success. Reaching 5 resets it to 0, clears the zip path and returns, so
        // after five failures no earlier zip path is kept.
        if (retryZipReportCount == 5) {
            retryZipReportCount = 0;
            BleDataHolder.setZipFilePath("");
            return;
        }
        try {
            // The source is the path initCheckConfig stored, that is, the report directory plus
            // the lowercase MD5 of the package number. The target adds ".zip" to that name inside
            // the report directory: a source named abc becomes abc.zip.
            File fileSrc = new File(BleDataHolder.getFilePath());
            File fileDes = new File(FilePaths.getReportDirPath(), TextUtils.concat(fileSrc.getName(), ".zip").toString().trim());
            // An archive left from an earlier run under the same package number is removed first,
            // so the new zip is written to an empty target.
            if (FileUtils.isFileExists(fileDes)) {
                FileUtils.delete(fileDes);
            }
            boolean success = ZipUtils.zipFile(fileSrc, fileDes);
            if (ApiConstants.isDebug) {
                Log.e(TAG, "zipReportFile: " + (success ? "压缩报告文件成功!!!" : "压缩报告文件失败!!!"));
            }
            if (!success) {
                retryZipReportCount++;
                // The recursion is bounded. Starting from 0, five failures raise the count to 5,
                // and the sixth call resets it and returns, so there are at most six nested calls.
                zipReportFile();
            } else {
                retryZipReportCount = 0;
                Log.e(TAG, "zipReportFile: " + fileDes.getAbsolutePath().trim());
                BleDataHolder.setZipFilePath(fileDes.getAbsolutePath().trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
            retryZipReportCount++;
            // An IOException counts toward the same limit of five. The debug log comes after the
            // recursive call, so the failure messages print innermost attempt first.
            zipReportFile();
            if (ApiConstants.isDebug) {
                Log.e(TAG, "zipReportFile: " + "压缩报告文件失败!!!" + e.getMessage());
            }
        }
    }

    /**
     * 异常后的重新连接
     * 先检查蓝牙及连接状态，再继续检测
     */
    public void continueCon(Activity activity) {
        // When checkBluetooth returns false, nothing further is attempted.
        if (!BluetoothUtils.checkBluetooth(activity, true)) {//检查蓝牙
            return;
        }
        // Connection state is read from BleManager for BLEHandler's MAC address, not from the
        // isConnected field.
        if (!BleManager.getInstance().isConnected(BLEHandler.getMacAddress())) {//未连接蓝牙或连接状态变更
            // startCheck checks Bluetooth again and connects asynchronously. EventRestartCon is
            // posted at once, before the connection result is known.
            startCheck(activity);//开始执行连接
            EventBus.getDefault().post(new EventRestartCon(), "event_restart_con");
        } else {//已连接蓝牙
            // If the device is connected but no handshake has succeeded, nothing is sent here. The
            // handshake then comes from onNotifySuccess or the onCheckInterrupt path.
            if (hadHandle) {//已进行蓝牙握手
                BLEHandler.getInstance().sendSettingOr();//继续检测
            }
        }
    }

    /**
     * 执行连接
     */
    public void startCheck(final Activity context) {
        if (!BluetoothUtils.checkBluetooth(context, true)) {//检查蓝牙
            return;
        }
        // Every callback updates the static isConnected before the mView null check, so connection
        // state is kept even when no view is attached.
        BLEHandler.getInstance().connBle(BLEHandler.getMacAddress(), new BLEHandler.BLEConnListener() {//执行连接蓝牙

            @Override
            public void connected(int status) {
                isConnected = true;
                if (mView != null) {
                    mView.bleConnected(status);
                    // Notifications are subscribed only after a connection and only while a view
                    // is attached. This subscription is what leads to the handshake in
                    // onNotifySuccess.
                    subscribeBleNotify();//订阅蓝牙监听
                }
            }

            @Override
            public void connectFailed(int errorCode, String exception) {
                isConnected = false;
                if (mView != null) {
                    mView.bleConnectFailed(errorCode, "" + exception);
                }
            }

            @Override
            public void disconnected() {
                isConnected = false;
                if (mView != null) {
                    mView.bleDisconnected();
                }
            }
        });
    }

    /**
     * 订阅蓝牙监听
     */
    public void subscribeBleNotify() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "subscribeBleNotify: " + "***********************************");//订阅蓝牙监听
        }
        // The same service and characteristic UUID pair is passed to stopNotify in disposeNotify,
        // so a change here must be made in both places.
        BleManager.getInstance().notify(
                BLEHandler.getInstance().getBleDevice(),
                "49535343-fe7d-4ae5-8fa9-9fafd205e455",
                "49535343-1e4d-4bd9-ba61-23c647249616",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // The check skips the handshake after a reconnect that follows a
                        // successful one. The handshake is sent before the debug log.
                        if (!hadHandle) {
                            BLEHandler.getInstance().sendShakeHandsOr();//蓝牙握手
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onNotifySuccess: notify_success");
                        }
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onNotifyFailure: " + "notify_fail" + exception.getDescription());
                        }
                        if (mView != null) {
                            // Notify failures reach the view through the same bleConnectFailed
                            // method as connection failures, with the fixed code 2.
                            mView.bleConnectFailed(2, "" + exception.getDescription());
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        //下位机返回的数据 data
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onCharacteristicChanged: " + "onCharacteristicChanged" + "  >> :" + ":下位机获取数据" + "  ");
                        }
                        // The bytes are passed on unchanged; no parsing happens in this class.
                        BLEHandler.getInstance().onDownDeviceReturnData(data);
                    }

                });
    }


    /**
     * 停止蓝牙数据监听
     */
    public synchronized void disposeNotify() {
        // The method is synchronized, and any exception thrown while stopping is caught and
        // printed, so callers never see a failure from it.
        try {
            // If the device is not connected, there is nothing to stop and the method returns
            // without calling stopNotify.
            if (BLEHandler.getInstance() == null || !BleManager.getInstance().isConnected(BLEHandler.getInstance().getBleDevice())) {
                return;
            }
            BleManager.getInstance().stopNotify(
                    BLEHandler.getInstance().getBleDevice(),
                    "49535343-fe7d-4ae5-8fa9-9fafd205e455",
                    "49535343-1e4d-4bd9-ba61-23c647249616");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postCheckCOr(ApiService apiService, String language, String token) {
        // Once a package number exists on this presenter, later calls reuse it and go straight to
        // sendSettingOr with no new request.
        if (hadOrNo > 0) {//已创建流水号---->直接继续检测
            continueCheck();
            return;
        }
        HttpRxObservable.getObservable(apiService.createHealthCOr(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<DealFlow>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        createOrFailed(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<DealFlow> response) {
                        DealFlow data = response.getIncludeNull();
                        // Only a non-empty package number counts as success. An empty one takes
                        // the same toast path as a request error.
                        if (!TextUtils.isEmpty(data.getPackageNo())) {
                            createOrNoSuccess(data.getPackageNo());
                        } else {
                            createOrFailed("创建流水号失败");
                        }
                    }
                });

    }

    private void createOrFailed(String msg) {
        // The toast uses the application context, so it does not depend on the screen's Activity.
        T.showShort(ApplicationLike.Companion.getMContext(), msg);
    }

    /**
     * 流水号创建成功：保存流水号，以其MD5（小写）生成报告文件路径，并开始检测
     */
    private void createOrNoSuccess(String response) {
        // The counter is raised first, so any later postCheckCOr call on this presenter skips the
        // request.
        hadOrNo++;
        BleDataHolder.setPkgNo(response);//保存流水号
        // The order matters: the package number is stored, then the file path is derived from it,
        // and only then is the check started with sendSettingOr. zipReportFile later reads that
        // path.
        initCheckConfig(response);
        if (ApiConstants.isDebug) {
            Log.e(TAG, "createOrNoSuccess: " + "流水号：： " + response);
            Log.e(TAG, "createOrNoSuccess: " + "getFilePath：： " + BleDataHolder.getFilePath());
            Log.e(TAG, "createOrNoSuccess: " + "创建流水号成功并开始检测......");
        }
        BLEHandler.getInstance().sendSettingOr();
        mView.showCheckOrc(response);
    }

    private void initCheckConfig(String response) {
        // The directory string and the hash are joined with no separator added here. The hash is
        // the MD5 hex string lowercased, so a package number always maps to the same 32-character
        // name.
        BleDataHolder.setFilePath(FilePaths.getReportDirPath() + EncryptUtils.encryptMD5ToString(response).toLowerCase(Locale.getDefault()));
    }

    @Override
    public void postHCheckCount(ApiService apiService, String language, String token) {
        // Unlike most calls in this class, this one is not wrapped in HttpRxObservable. Success is
        // judged by errorCode 0 in the response body.
        apiService.getHCheckCount(language, token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HealthCheck>() {
                    @Override
                    public void onSuccess(HealthCheck healthCheck) {
                        if (healthCheck.getErrorCode() == 0) {
                            mView.saveHCheckData(healthCheck);
                        } else {
                            mView.showHCheckFailMsg("检测项请求失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.showFaild(e);
                    }
                });
    }

    /**
     * 汇总已选择的检测项并完成检测配置
     */
    @Override
    public void ChosenData(int position, ArrayList<HealthCheck.DataBean> dataBeanArrayList) {
        // Each selected group adds all its items to the group list. Its code and name, each
        // followed by "##", are appended only when the code is non-empty.
        LinkedList<HealthCheck.DataBean.ItemsBean> group = new LinkedList<>();
        StringBuilder codeBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        int flag = 0;
        for (HealthCheck.DataBean entity : dataBeanArrayList) {
            if (entity.isSelcet()) {
                // flag counts every selected group, including groups with an empty code, so the
                // "please choose" branch is taken only when nothing is selected.
                flag++;
                group.addAll(entity.getItems());
                if (!TextUtils.isEmpty(entity.getCode())) {
                    codeBuilder.append(entity.getCode());
                    codeBuilder.append("##");//分割符
                    nameBuilder.append(entity.getName());
                    nameBuilder.append("##");//分割符
                }
            }
        }
        if (flag == 0) {
            mView.pleaseChooseItem();//未选择项目
            return;
        }
        String checkItems = codeBuilder.toString().trim();
        // The last "##" separator is dropped. Codes A and B give "A##B##", which becomes "A##B".
        // Math.max keeps the result at "" when no selected group had a code.
        checkItems = checkItems.substring(0, Math.max(0, checkItems.length() - 2));
        String itemsName = nameBuilder.toString().trim();
        itemsName = itemsName.substring(0, Math.max(0, itemsName.length() - 2));

        // When the selected groups hold no items, the view gets 0 and BleDataHolder keeps whatever
        // items it held before.
        if (group.size() == 0) {
            mView.checkDataListEmpty(0);
        } else {
            mView.checkDataListEmpty(1);
            // The items are stored in BleDataHolder before the view is told the configuration is
            // finished.
            BleDataHolder.setHolderItems(group);//存储检测项目
            mView.finishCheckConfig(itemsName, group);
        }
    }

    /**
     * 使用华生豆
     */
    @Override
    public void postHuaSCount(ApiService apiService, String language, String token) {
        apiService.createHuaSCount(language, token)
                .compose(RxSchedulers.applySchedulers())//观察者线程切换
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HuaSData>() {
                    @Override
                    public void onSuccess(HuaSData resultResponse) {
                        // A non-zero errorCode shows the server message as a toast and then a
                        // fixed failure text. A transport failure in onFail is only logged, and
                        // the view gets no callback.
                        if (resultResponse.getErrorCode() == 0) {
                            mView.showHuaSCountSuccess(resultResponse.getData());
                        } else {
                            T.showShort(ApplicationLike.Companion.getMContext(), resultResponse.getMessage());
                            mView.showHuaSCountFail("请求华生豆出错");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.e(TAG, "onFail: " + "华生豆接口出错");
                    }
                });
    }

    @Override
    public void postBleMac(ApiService apiService, String language, String token, String code) {
        HttpRxObservable.getObservable(apiService.createBleMac(language, token, code))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<BleMacAddress>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        // Message and code are joined with no separator: message "err" with code
                        // 500 reaches the view as "err500".
                        mView.showBleMacFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<BleMacAddress> response) {
                        BleMacAddress bleMacAddress = response.getIncludeNull();
                        mView.showBleMacSuccess(bleMacAddress);
                    }
                });
    }

    @Override
    public void postCheckTimes(ApiService apiService, String language, String token, String certificate) {
        HttpRxObservable.getObservable(apiService.checkTimes(language, token, certificate))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError:" + "测量次数 " + e.getMsg() + e.getCode());
                        }
                        // Only code 999 goes to showCheckTimesFail; every other code goes to
                        // showCheckTimesFailOther.
                        if (e.getCode() == 999) {
                            mView.showCheckTimesFail("" + e.getMsg());
                        } else {
                            mView.showCheckTimesFailOther("" + e.getMsg());
                        }
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: 测量次数成功");
                        }
                        mView.showCheckTimesSuccess();
                    }
                });
    }

    @Override
    public void postMyDevice(ApiService apiService, String language, String token) {
        HttpRxObservable.getObservable(apiService.createEquipment(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyDevice>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        mView.showMyDevFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MyDevice> response) {
                        MyDevice data = response.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: ");
                        }
                        mView.showMyDevSuccess(data);
                    }
                });
    }

    @Override
    public void postMyBaiseMsg(ApiService apiService, String language, String token) {
        HttpRxObservable.getObservable(apiService.createDetailMsg(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        mView.showMybaiseMsgFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> response) {
                        MemberInfo data = response.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "基础信息 :: onSuccess: " + "size=");
                        }
                        mView.showMyBaiseMsgSuccess(data);
                    }
                });
    }

    @Override
    public void postFreeCheck(ApiService apiService, String language, String token, String snCode) {
        HttpRxObservable.getObservable(apiService.createFreeCheck(language, token, snCode))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Boolean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        mView.showFreeCheckFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Boolean> response) {
                        Boolean data = response.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "基础信息 :: onSuccess: " + "size=" + data);
                        }
                        mView.showFreeCheckSuccess(data);
                    }
                });
    }

    @Override
    public void postReportList(ApiService apiService, String language, String token, int pageNum, int pageSize, String customerMobileOrName, String type) {
        HttpRxObservable.getObservable(apiService.createReportNew(language, token, pageNum, pageSize))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ReportNewData>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        mView.showReportListFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ReportNewData> response) {
                        ReportNewData data = response.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "报告列表 :: onSuccess: " + "size=" + data.getList().size());
                        }
                        // The whole ReportNewData object goes to the view; paging state is not
                        // kept in this presenter.
                        mView.showReportListSuccess(data);
                    }
                });
    }

    @Override
    public void postUpHealthFile(ApiService apiService, RequestBody file) {
        HttpRxObservable.getObservable(apiService.uploadHealthFile(file))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<UploadReport>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + "上传接口失败");
                        }
                        T.showShort(ApplicationLike.Companion.getMContext(), "上传文件失败");
                        // The toast shows fixed text, while the view gets the server message
                        // followed by that fixed text.
                        mView.showUpFileFail(e.getMsg() + "上传接口失败");
                    }

                    @Override
                    protected void onSuccess(Optional<UploadReport> response) {
                        UploadReport data = response.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: " + "文件上传成功");
                        }
                        mView.showUpFileSuccess(data);
                    }
                });
    }

    @Override
    public void postReportisExist(ApiService apiService, String language, String packageNo, String token) {
        // checkReport takes packageNo first and then language and token, which differs from this
        // method's own parameter order.
        HttpRxObservable.getObservable(apiService.checkReport(packageNo, language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + "检测报告接口失败" + " e.getMsg() = " + e.getMsg() + ",e.getCode()=" + e.getCode());
                        }
                        mView.showReportExistFail(e.getMsg() + "检测报告失败" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: " + "检测报告成功");
                        }
                        mView.showReportExistSuccess();
                    }
                });
    }

    @Override
    public void postMediaInfo(ApiService apiService, String token) {
        HttpRxObservable.getObservable(apiService.postMediaPlay(token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MediaInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + "获取播放地址接口失败" + " e.getMsg() = " + e.getMsg() + ",e.getCode()=" + e.getCode());
                        }
                        T.showShort(ApplicationLike.Companion.getMContext(), "获取播放地址接口失败!");
                        // On error, the view gets a MediaInfo with all four fields null instead of
                        // a separate failure callback, so mediaResult must handle nulls.
                        mView.mediaResult(new MediaInfo(null, null, null, null));
                    }

                    @Override
                    protected void onSuccess(Optional<MediaInfo> response) {
                        MediaInfo data = response.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: " + "获取播放地址接口");
                        }
                        mView.mediaResult(data);
                    }
                });
    }
}
