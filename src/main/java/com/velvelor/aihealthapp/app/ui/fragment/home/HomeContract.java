/*
 * Declares the home screen's presenter/view contract: presenter post* methods take an ApiService
 * plus language and token strings and start work, and the view's show*Success/show*Fail callbacks
 * receive results or an error message. Every member has an empty default body, so an
 * implementation overrides only the pairs it needs and the rest do nothing. The names pair each
 * request with a success/fail callback, but the contract does not enforce which callback a
 * presenter actually calls.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home;

import android.app.Activity;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.AllTopicData;
import com.velvelor.aihealthapp.modle.bean.BannerActives;
import com.velvelor.aihealthapp.modle.bean.HistoryReportBean;
import com.velvelor.aihealthapp.modle.bean.HomeData;
import com.velvelor.aihealthapp.modle.bean.HomeSubjectBean;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.bean.WeekDataBean;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;

import java.util.ArrayList;

/**
 * Nests the view and presenter types so the fragment and its presenter share one pair of types
 * through BaseContract.
 */
public interface HomeContract {
    /**
     * Because every callback defaults to a no-op, a view that forgets an override gets no error
     * when the presenter invokes it; the call is simply dropped.
     */
    interface homeView extends BaseContract.BaseView {
        default void showBleOpenSuccess(boolean isOpen){}
        default void showBannerSuccess(ArrayList<BannerActives> bannerActives){}
        default void showBannerFail(String msg){}
        default void showReportNewSuccess(ReportNewData data){}
        default void showReportNewFail(String msg){}
        default void showBaiseMessSuccess(MemberInfo baiseData){}
        default void showBaizeMessFail(String msg){}
        default void showKnowledgeSuccess(ArrayList<HomeData> homeData){}
        default void showKnowledgeFail(String msg){}
        /**
         * The result arrives as a plain int, and nothing in this contract gives its values a
         * meaning.
         */
        default void showIsBindDevSuccess(int data){}
        default void showIsBindDevFail(String msg){}
        default void showMyBaiseMsgSuccess(MemberInfo baiseData){}
        default void showMybaiseMsgFail(String msg){}
        default void showMyDevSuccess(MyDevice myDevice){}
        default void showMyDevFail(String msg){}
        default void showAllTopicSuccess(AllTopicData data){}
        default void showAllTopicFail(String msg){}
        default void showMyTopicIdsSuccess(ArrayList<Integer> data){}
        default void showMyTopicIdsFail(String msg){}
        default void showTopicAddMyCollecSuccess(){}
        default void showTopicAddMyCollecFail(String msg){}
        default void showTopicCancelMyCollecSuccess(){}
        default void showTopicCancelMyCollecFail(String msg){}
        default void showTopicCommendSuccess(ArrayList<HomeSubjectBean> bean){}
        default void showTopicCommendFail(String msg){}
        default void showReportListSuccess(ReportNewData listData){}
        default void showReportListFail(String msg){}
        /**
         * An overload of showReportListFail that also carries an int code; a view must override
         * whichever overload the presenter calls, since the other default swallows the call.
         */
        default void showReportListFail(String msg,int dode){}
        default void showWeeksSuccess(WeekDataBean weekDataBean){}
        default void showWeeksFail(String msg){}

        default void showWeeksGroupSuccess(ArrayList<HistoryReportBean> reportBeanArrayList){}
        default void showWeeksGroupFail(String msg){}
    }
    /**
     * Presenter methods receive the ApiService on every call instead of holding it, so each caller
     * must supply the service along with the language and token.
     */
    interface Presenter extends BaseContract.BasePresenter<homeView> {
        default void postCheckBluetooth(Activity activity){}
        default void postBanner(ApiService apiService, String lang){}
        /**
         * pageNum and pageSize are passed through unchanged; this contract sets no starting page
         * or size limit.
         */
        default void postReportNew(ApiService apiService, String lang, String token, int pageNum, int pageSize){}
        default void postBaiseMes(ApiService apiService, String lang, String token){}
        default void postTodayKnowledge(ApiService apiService, String lang, String token){}
        default void postisBindDevice(ApiService apiService, String lang, String token){}
        default void postMyBaiseMsg(ApiService apiService, String lang, String token){}
        default void postMyDevice(ApiService apiService, String lang, String token){}
        default void postAllTopic(ApiService apiService, String lang, String token, int pageNumber, int pageSize){}
        default void postAllMyCollecTopicIds(ApiService apiService, String lang, String token){}
        /**
         * topicId is a boxed Long, so callers may pass null unless the implementation rejects it.
         */
        default void postTopicAddMyCollec(ApiService apiService, Long topicId, String lang, String token){}
        default void postTopicCancelMyCollec(ApiService apiService, Long topicId, String lang, String token){}
        default void postTopicRecommend(ApiService apiService, String lang, String token){}
        /**
         * Besides paging, this call takes a free-text customerMobileOrName filter and a type
         * string.
         */
        default void postReportList(ApiService apiService, String lang, String token, int pageNum, int pageSize,String customerMobileOrName,String type){}
        default void postWeeks(ApiService apiService, String lang,String token,String data){}
        default void postWeeksGroup(ApiService apiService,String lang,String token){}
    }
}
