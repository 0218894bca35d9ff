package com.velvelor.aihealthapp.app.ui.fragment.home.scan;

import android.app.Activity;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.BleMacAddress;
import com.velvelor.aihealthapp.modle.bean.HealthCheck;
import com.velvelor.aihealthapp.modle.bean.HuaSDataConsume;
import com.velvelor.aihealthapp.modle.bean.MediaInfo;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.bean.UploadReport;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.RequestBody;

/**
 * Contract between the health check screens and their presenter. Every method has an empty
 * default, so each side overrides only the callbacks and requests it uses.
 */
public interface HealthCheckContract {

    /**
     * View callbacks. Any that an implementer does not override are silently ignored.
     */
    interface healthView extends BaseContract.BaseView {

        /**
         * Called once the Bluetooth link is up. The meaning of state is set by the caller.
         */
        default void bleConnected(int state) {
        }


        /**
         * Called when a Bluetooth connection attempt fails, with the caller's error code and
         * message.
         */
        default void bleConnectFailed(int code, String msg) {

        }

        /**
         * Called when an established Bluetooth link drops.
         */
        default void bleDisconnected() {
        }

        default void showCheckOrc(String checkOrc) {
        }

        /**
         * Progress of a running check, as reported by the presenter.
         */
        default void showCheckPregressUpdate(int pregress) {

        }

        /**
         * The check stopped before finishing. errInfo describes why and may be null.
         */
        default void showCheckInterrupt(String errInfo) {

        }

        /**
         * Called when a check completes normally.
         */
        default void showCheckFinish() {

        }

        /**
         * @param failMsg 提交检测数据接口返回失败
         */
        default void showHCheckFailMsg(String failMsg) {

        }

        /**
         * @param healthCheck 保存数据在本地
         */
        default void saveHCheckData(HealthCheck healthCheck) {

        }


        /**
         * 检测返回列表为空
         *
         * @param dataSize 传值
         */
        default void checkDataListEmpty(int dataSize) {

        }

        /**
         * 华氏次数查询回调
         *
         * @param count 查询为0时
         */
        default void showHuaSCountSuccess(int count) {

        }

        /**
         * 华氏券次数查询回调  失败
         *
         * @param msg
         */
        default void showHuaSCountFail(String msg) {

        }

        /**
         * 检查成功,华氏次数减一
         *
         * @param data
         */
        default void showHuaSCountConsumeSuccess(HuaSDataConsume data) {

        }

        /**
         * 检查成功,华氏次数减一  失败
         *
         * @param msg
         */
        default void showHuaSCountConsumeFail(String msg) {

        }

        /**
         * 蓝牙扫描 bluetoothAddress 获取成功回调
         *
         * @param macAddress
         */
        default void showBleMacSuccess(BleMacAddress macAddress) {

        }

        /**
         * 蓝牙扫描 bluetoothAddress 获取失败回调
         *
         * @param msg
         */
        default void showBleMacFail(String msg) {

        }

        /**
         * 检查次数相关业务回调成功
         */
        default void showCheckTimesSuccess() {
        }

        /**
         * @param msg 检查次数相关业务回调失败 招商对接展示虚拟成功  自己测试展示
         */
        default void showCheckTimesFail(String msg) {
        }

        /**
         * 被其他人绑定登录提示
         *
         * @param msg
         */
        default void showCheckTimesFailOther(String msg) {
        }


        /**
         * 获取设备信息回调成功
         *
         * @param data
         */
        default void showMyDevSuccess(MyDevice data) {
        }

        /**
         * 获取设备信息失败
         *
         * @param msg
         */
        default void showMyDevFail(String msg) {

        }

        /**
         * 获取用户的基础数据
         *
         * @param data
         */
        default void showMyBaiseMsgSuccess(MemberInfo data) {
        }

        /**
         * @param msg 获取用户的基础数据 失败
         */
        default void showMybaiseMsgFail(String msg) {

        }

        /**
         * @param data 是否免费
         */
        default void showFreeCheckSuccess(boolean data) {

        }

        /**
         * @param msg 是否免费 获取失败
         */
        default void showFreeCheckFail(String msg) {

        }

        /**
         * @param data 获取上传报告列表成功
         */
        default void showReportListSuccess(ReportNewData data) {

        }

        /**
         * @param msg 上传报告列表 获取失败
         */
        default void showReportListFail(String msg) {

        }

        /**
         * @param data 上传报告
         */
        default void showUpFileSuccess(UploadReport data) {

        }

        /**
         * 上传报告 失败
         *
         * @param msg
         */
        default void showUpFileFail(String msg) {
        }


        /**
         * 是否存在 批号 报告
         */
        default void showReportExistSuccess() {
        }

        /**
         * 不存在报告 失败
         *
         * @param msg
         */
        default void showReportExistFail(String msg) {
        }


        /**
         * Asks the user to pick at least one check item before continuing.
         */
        default void pleaseChooseItem() {
        }

        /**
         * Delivers the configured check items in the order the presenter built them.
         */
        default void finishCheckConfig(String msg, LinkedList<HealthCheck.DataBean.ItemsBean> dataBean) {
        }

        /**
         * The default returns null. Implementers that the presenter needs a context from must
         * return themselves.
         */
        default Activity getActivity() {
            return null;
        }

        /**
         * @param data 媒体配置信息接口返回
         */
        default void mediaResult(MediaInfo data) {
        }
    }

    /**
     * Presenter requests. Most take the service, the current language and the user token, and
     * answer through the matching show...Success or show...Fail callback on healthView.
     */
    interface Presenter extends BaseContract.BasePresenter<healthView> {


        /**
         * 获取首页检测配置
         *
         * @param apiService
         * @param language   语言
         * @param token      usertoken
         */
        default void postCheckCOr(ApiService apiService, String language, String token) {
        }

        /**
         * 提交检测数据，病返回数据
         *
         * @param apiService
         * @param language
         * @param token
         */
        default void postHCheckCount(ApiService apiService, String language, String token) {
        }

        /**
         * @param list                已选择的检测配置集合
         */
        default void ChosenData(int type, ArrayList<HealthCheck.DataBean> list) {
        }

        /**
         * 查询用户的 华氏券  次数
         *
         * @param apiService
         * @param language
         * @param token
         */
        default void postHuaSCount(ApiService apiService, String language, String token) {
        }

        /**
         * 蓝牙扫描 bluetoothAddress 接口获取
         *
         * @param apiService
         * @param language
         * @param token
         * @param code       设备编号
         */
        default void postBleMac(ApiService apiService, String language, String token, String code) {
        }

        /**
         * 免费次数 华氏券次数 的扣除操作
         *
         * @param apiService
         * @param language
         * @param token
         * @param customerRelCertificate //用户id
         */
        default void postCheckTimes(ApiService apiService, String language, String token, String customerRelCertificate) {
        }

        /**
         * 获取设备信息
         *
         * @param apiService
         * @param language
         * @param token
         */
        default void postMyDevice(ApiService apiService, String language, String token) {
        }

        /**
         * 获取用户的基础数据
         *
         * @param apiService
         * @param language
         * @param token
         */
        default void postMyBaiseMsg(ApiService apiService, String language, String token) {
        }

        /**
         * 获取制定设备 用户当前是否免费
         */
        default void postFreeCheck(ApiService apiService, String language, String token, String deviceCode) {

        }

        /**
         * 获取用户 上传报告建议  列表
         *
         * @param apiService
         * @param language
         * @param token
         * @param pageNum
         * @param pageSize
         * @param reportType
         */
        default void postReportList(ApiService apiService, String language, String token, int pageNum, int pageSize, final String customerMobileOrName, final String reportType) {

        }

        /**
         * 上传报告
         *
         * @param apiService
         * @param multiPartBody
         */
        default void postUpHealthFile(ApiService apiService, RequestBody multiPartBody) {

        }

        /**
         * 是否存在 批号 报告
         *
         * @param apiService
         * @param language
         * @param batch
         * @param tokenKey
         */
        default void postReportisExist(ApiService apiService, String language, final String batch, String tokenKey) {

        }

        /**
         * @param apiService 获取媒体信息
         * @param tokenKey
         */
        default void postMediaInfo(ApiService apiService, String tokenKey) {
        }
    }
}
