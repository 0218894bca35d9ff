/*
 * Keeps process-wide static state for a health check session and the screens around it. Session
 * values are the item list and its count, package number, check code, SN, certificate, file paths
 * and temporary bytes; UI values include the selected relation position, report headers and chart
 * data. Every field is static, so all callers read and write the same values. Most accessors are
 * synchronized on the class, while several setters rely only on volatile fields. cleanAll resets
 * session values and disconnects the Bluetooth device; cleanAllContinue resets a smaller set and
 * keeps the connection.
 */
package com.velvelor.aihealthapp.app.ble.c;

import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.velvelor.aihealthapp.app.ble.service.BLEHandler;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.modle.bean.HealthCheck;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BleDataHolder {
    private static final String TAG = "BleDataHolder";
    /**
     * The check item list; total records its size when the list is set, so later changes to the
     * list do not update total.
     */
    private static volatile LinkedList<HealthCheck.DataBean.ItemsBean> mData = null;
    //每個用戶的體檢的唯一包編號
    private static volatile String mPackageNo;
    //當前用戶的档案ID
    private static volatile int mRelationId;
    //認證碼
    private static volatile String mCheckCode;
    //SN
    private static volatile String mSnCode;
    //認證
    private static volatile String mCertificate;
    //切换页面滑动时，记录着当前用户所在的RelationPosition,默认第一个
    private static volatile int mRelationPosition = 0;
    //是否正在体检
    private static volatile boolean mIsChecking = false;
    //【上傳成功後的文件名字】
    private static volatile String mZipFilePath = null;
    //【合法數據】文件路径
    private static volatile String mFilePath = null;
    //临时保存txt数据
    private static byte[] mTempData = null;
    //临时保存id
    private static String idTemp = null;
    //是否需要返回到首页
    private static volatile boolean mMain = false;
    //返回页面的标记
    private static volatile int mFlag = 0;
    //当前配置的SN编号
    private static volatile String mDeviceName;
    //存放這個用戶的历史数据
    private static volatile List<ReportNewData.ListBean> mDataBeans;
    //往期體檢圖形绘制数据
    private static volatile ArrayList<String> mCharViewData;
    //以下数据是存放当前最新呈现的数据
    private static volatile boolean mFirstReport = false;
    private static volatile boolean mFirstReportData = false;
    private static volatile String mFirstReportTime;
    private static volatile String mFirstReportBodySynthesisIndex;
    private static volatile String mFirstReportRiskNumber;
    //给主页面用
    private static volatile ArrayList<MyFamilyUser> mReletionUser;
    //当前体检名字【个人】
    private static volatile String mCheckName;
    //当前体检明细
    private static volatile boolean mMySelfDetail = false;
    //從服務端獲取該用戶信息
    private static volatile String userInfo = null;
    //APK文件路徑，準備下載的
    private static volatile String apkFilePath = null;
    /**
     * Written only by setHolderItems: 0 for a null list, otherwise the list size at that moment.
     */
    private static volatile int total =0;//總共要體檢的選項

    public static synchronized void setHolderItems(@NonNull LinkedList<HealthCheck.DataBean.ItemsBean> data) {
        mData = data;
        total=(data==null)?0:data.size();
    }

    /**
     * Not synchronized; the volatile field still returns the latest assigned list.
     */
    public static LinkedList<HealthCheck.DataBean.ItemsBean> getHolderItems() {
        return mData;
    }

    public static synchronized int getTotal() {
        return total;
    }

    public static synchronized String getPkgNo() {
        return mPackageNo;
    }

    public static synchronized int getRelationId() {
        return mRelationId;
    }

    public static synchronized int getRelationPosition() {
        return mRelationPosition;
    }

    public static synchronized boolean getMain() {
        return mMain;
    }

    public static synchronized boolean getIsChecking() {
        return mIsChecking;
    }

    public static synchronized String getDeviceName() {
        return mDeviceName;
    }

    public static synchronized List<ReportNewData.ListBean> getDataBeans() {
        return mDataBeans;
    }

    public static synchronized ArrayList<MyFamilyUser> getReleationUser() {
        return mReletionUser;
    }

    public static synchronized String getCheckName() {
        return mCheckName;
    }

    public static synchronized boolean getMySelfDetail() {
        return mMySelfDetail;
    }

    public static synchronized ArrayList<String> getCharViewData() {
        return mCharViewData;
    }

    public static synchronized boolean getFirstReport() {
        return mFirstReport;
    }

    public static synchronized boolean getFirstReportData() {
        return mFirstReportData;
    }

    public static synchronized String getFirstReportBodySynthesisIndex() {
        return mFirstReportBodySynthesisIndex;
    }

    public static synchronized String getFirstReportTime() {
        return mFirstReportTime;
    }

    public static synchronized String getFirstReportRiskNumber() {
        return mFirstReportRiskNumber;
    }

    public static synchronized int getFlag() {
        return mFlag;
    }

    public static synchronized String getCheckCode() {
        return mCheckCode;
    }

    public static synchronized String getSnCode() {
        return mSnCode;
    }

    public static synchronized String getCertificate() {
        return mCertificate;
    }

    public static synchronized String getUserInfo() {
        return userInfo;
    }

    public static synchronized void setUserInfo(String info) {
        userInfo = info;
    }

    /**
     * 保存包號
     *
     * @param pkg String
     */
    public static synchronized void setPkgNo(String pkg) {
        // Null or empty becomes "", so after a reset the package number reads as an empty string,
        // while before any set it is null.
        mPackageNo = TextUtils.isEmpty(pkg) ? "" : pkg;
    }

    /**
     * 保存認證碼
     *
     * @param code String
     */
    public static synchronized void setCheckCode(String code) {
        mCheckCode = TextUtils.isEmpty(code) ? "" : code;
    }

    /**
     * Unlike the other session setters, this stores null as is, so getSnCode returns null after
     * cleanAll.
     */
    public static void setSnCode(String snCode) {
        mSnCode=snCode;
    }

    /**
     * 保存證明
     *
     * @param cer String
     */
    public static synchronized void setCertificate(String cer) {
        mCertificate = TextUtils.isEmpty(cer) ? "" : cer;
    }

    /**
     * 临时保存id
     *
     * @param id       String
     * @param txtBytes byte[]
     */
    public static synchronized void setTempData(String id, byte[] txtBytes) {
        // The id and the bytes are stored together under the class lock; cleanAll and
        // cleanAllContinue pass null for both.
        idTemp = id;
        mTempData = txtBytes;
    }

    public static synchronized byte[] getTempData() {
        return mTempData;
    }

    public static synchronized String getTempId() {
        return idTemp;
    }

    /**
     * 【保存】---文件路径
     *
     * @param filePath String
     */
    public static synchronized void setFilePath(String filePath) {
        // Null or empty becomes "", so readers get an empty path rather than null after a reset.
        if (TextUtils.isEmpty(filePath)) {
            filePath = "";
        }
        mFilePath = filePath;
    }

    /**
     * 【获取】---文件路径
     */
    public static synchronized String getFilePath() {
        return mFilePath;
    }

    /**
     * 【设置】---上传成功后的文件路径
     */
    public static synchronized void setZipFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            filePath = "";
        }
        mZipFilePath = filePath;
    }

    /**
     * 【获取】---上传成功后的文件路径
     */
    public static synchronized String getZipFilePath() {
        return mZipFilePath;
    }

    /**
     * Clears the session values through their setters, then disconnects the device returned by
     * BLEHandler if it is connected. All of this runs while holding the class lock.
     */
    public static synchronized void cleanAll() {
        setHolderItems(null);
        setFilePath(null);
        setZipFilePath(null);
        setPkgNo(null);
        setCheckCode(null);
        setSnCode(null);
        setCertificate(null);
        setTempData(null, null);
        if ( BleManager.getInstance().isConnected(BLEHandler.getBleDevice())) {
            BleManager.getInstance().disconnect(BLEHandler.getBleDevice());

            if (ApiConstants.isDebug) {
                Log.e(TAG, "callback: 蓝牙断开");
            }
        }
    }

    /**
     * Does the same reset as cleanAll, except that the SN and certificate are kept and nothing is
     * disconnected, which leaves the Bluetooth link open.
     */
    public static synchronized void cleanAllContinue() {
        setHolderItems(null);
        setFilePath(null);
        setZipFilePath(null);
        setPkgNo(null);
        setCheckCode(null);
        setTempData(null, null);
    }

    /**
     * Not synchronized; visibility comes from the volatile field.
     */
    public static void setRelationId(int relationId) {
        mRelationId = relationId;
    }

    /**
     * Stores the page flag that getFlag returns.
     */
    public static void setDetail(int isFlag) {
        mFlag = isFlag;
    }

    /**
     * apkFilePath is untouched by both reset methods.
     */
    public static void setApkFilePath(String filePath) {
        apkFilePath=filePath;
    }

    public static synchronized String getApkFilePath() {
        return apkFilePath;
    }

    /**
     * Stores the position returned by getRelationPosition; the field starts at 0.
     */
    public static void setRelaPosition(int relaPosition) {
        mRelationPosition = relaPosition;
    }

    public static void setMainPage(boolean isMain) {
        mMain = isMain;
    }

    /**
     * Neither reset method clears this flag, so it keeps its value until it is set again.
     */
    public static void setIsChecking(boolean isChecking) {
        mIsChecking = isChecking;
    }

    /**
     * Writes mDeviceName, which getDeviceName reads; it does not change the SN that getSnCode
     * returns.
     */
    public static void setSnName(String snName) {
        mDeviceName = snName;
    }

    public static void setReportOldData(List<ReportNewData.ListBean> beans) {
        mDataBeans = beans;
    }

    public static void setReleationUser(ArrayList<MyFamilyUser> reletionUser) {
        mReletionUser = reletionUser;
    }

    public static void setMyCharViewData(ArrayList<String> charData) {
        mCharViewData = charData;
    }

    /**
     * Stores five report header values in one call; each one is read back by its own getter.
     */
    public static void setReportTitleData(boolean firstReport, String bodySynthesisIndex, boolean firstReportData, String firstReportTime, String riskNumber) {
        mFirstReport = firstReport;
        mFirstReportBodySynthesisIndex = bodySynthesisIndex;
        mFirstReportData = firstReportData;
        mFirstReportTime = firstReportTime;
        mFirstReportRiskNumber = riskNumber;
    }

    public static void setCheckName(String checkName) {
        mCheckName = checkName;
    }

    public static void setMySelfDetail(boolean isMyFelf) {
        mMySelfDetail = isMyFelf;
    }


}
