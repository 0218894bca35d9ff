/*
 * Declares the request and callback contract for the community features: hot circles, topics,
 * comments, likes, favourites, follows, reports and notices. A Presenter bound to an mView through
 * BaseContract issues the requests, and the presenter implementation decides which mView success
 * or fail method to call. Every method in both interfaces has an empty default body. An
 * implementation overrides only the calls it uses, and a call it does not override does nothing
 * and reaches no callback.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.AllTopicData;
import com.velvelor.aihealthapp.modle.bean.CarefulData;
import com.velvelor.aihealthapp.modle.bean.CircleTopicData;
import com.velvelor.aihealthapp.modle.bean.HotsData;
import com.velvelor.aihealthapp.modle.bean.MineNoticeBean;
import com.velvelor.aihealthapp.modle.bean.MineTopicCommentBean;
import com.velvelor.aihealthapp.modle.bean.MyCollectTopicData;
import com.velvelor.aihealthapp.modle.bean.MyCollectionData;
import com.velvelor.aihealthapp.modle.bean.MyCommentBean;
import com.velvelor.aihealthapp.modle.bean.MyTopicData;
import com.velvelor.aihealthapp.modle.bean.ToPicDetails;
import com.velvelor.aihealthapp.modle.bean.TopicComment;
import com.velvelor.aihealthapp.modle.bean.TopicCommentDetails;

import java.io.File;
import java.util.ArrayList;

public interface CommunicaContract {
    /**
     * Each request takes its ApiService, language and token as arguments, so the presenter holds
     * none of them between calls.
     */
    interface Presenter extends BaseContract.BasePresenter<mView> {
        /**
         * pageNum and pageSize are passed through unchanged to the request, so paging state lives
         * with the caller.
         */
        default void postHotsCircle(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        default void postMyCollec(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        default void postCircleTopic(ApiService apiService,String lang,String token,int pageNum,int pageSize,int sortId){};
        default void postAddFollow(ApiService apiService, Long id, String lang, String token){};
        /**
         * Image references arrive as one String, separate from the File upload done by
         * postToUpImg.
         */
        default void postSendTopic(ApiService apiService,String lang,String token,
                                   int sortId,String imgs, String title,String content){};
        default void postCollectTopic(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        /**
         * This overload adds parentId, used for a reply under an existing comment; the shorter
         * overload below leaves it out.
         */
        default void postToComment(ApiService apiService,String lang,String token,int type,
                                   int topicId,int parentId,String content){};
        default void postToComment(ApiService apiService,String lang,String token,int type,
                                   int topicId,String content){};
        default void postTopicComment(ApiService apiService, Long id, String lang, String token, int pageNum, int pageSize){};

        /**
         * Needs both the topic id and the comment id, plus paging, to load the replies under one
         * comment.
         */
        default void postTopicCommentDetails(ApiService apiService,Long topicId,Long commentId,String lang,String token,int pageNum,int pageSize){};
        default void postTopicDetails(ApiService apiService,Long id,String lang,String token,int pageNum,int pageSize){};
        /**
         * The upload takes a local File, while the view's matching callback receives a String for
         * the uploaded image.
         */
        default void postToUpImg(ApiService apiService,String lang,String token, File file){};
        default void postTopic(ApiService apiService,String lang,String token, int pageNum, int pageSize){};
        default void postBrowse(ApiService apiService,Long id,String lang,String token){};
        default void postCareful(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        /**
         * postZanComment and postZanMyComment take the same arguments, and the view has separate
         * success callbacks for them but only one failure callback.
         */
        default void postZanComment(ApiService apiService,Long commentId,Long topicId,String lang,String token, int type){};
        default void postZanMyComment(ApiService apiService,Long commentId,Long topicId,String lang,String token, int type){};
        default void postTopicAddMyCollec(ApiService apiService,Long id,String lang,String token){};
        default void postTopicCancelMyCollec(ApiService apiService,Long id,String lang,String token){};
        default void postAllTopic(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        /**
         * The id-list requests take no paging arguments, and their view callbacks receive
         * ArrayList of Integer even though single-item requests take Long ids.
         */
        default void postAllMyCollecIds(ApiService apiService,String lang,String token){};
        default void postAllMyCollecTopicIds(ApiService apiService,String lang,String token){};
        default void postCancelFollow(ApiService apiService,Long id,String lang,String token){};
        default void postCommentIds(ApiService apiService,String lang,String token){};
        default void postAccusa(ApiService apiService,String lang,String token,int type,
                                String informType,String content){};
        default void postDeteleTopic(ApiService apiService,Long id,String lang,String token){};
        default void postDeteleComment(ApiService apiService,Long id,String lang,String token){};
        default void postPriseIds(ApiService apiService,Long id,String lang,String token){};
        default void postCommentList(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        default void postPriseList(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        default void postMineTopicCommentList(ApiService apiService,String lang,String token,int pageNum,int pageSize){};
        /**
         * Unlike every other request here, postMineNotice takes no language argument.
         */
        default void postMineNotice(ApiService apiService,String token,int pageNum,int pageSize){};
    }
    /**
     * Failure callbacks receive a String message; success callbacks receive either the parsed data
     * bean or nothing.
     */
    interface mView extends BaseContract.BaseView {
        default void showHotsCircleSuccess(HotsData data){};
        default void showHotsCircleFail(String m){};
        default void showMyCollecSuccess(MyCollectionData data){};
        default void showMyCollecFail(String m){};
        default void showCircleTopicSuccess(CircleTopicData data){};
        default void showCircleTopicFail(String m){};
        default void showAddFollowSuccess(){};
        default void showAddFollowFail(String m){};
        default void showSendTopicSuccess(){};
        default void showSendTopicFail(String m){};
        default void showCollectTopicSuccess(MyCollectTopicData data){};
        default void showCollectTopicFail(String m){};
        default void showToCommentSuccess(){};
        default void showToCommentFail(String m){};
        default void showTopicCommentSuccess(TopicComment data){};
        default void showTopicCommentFail(String m){};
        default void showTopicCommentDetailsSuccess(TopicCommentDetails data){};
        default void showTopicCommentDetailsFail(String m){};
        default void showTopicDetailsSuccess(ToPicDetails data){};
        default void showTopicDetailsFail(String msg){};
        default void showToUpImgSuccess(String img){};
        default void showToUpImgFail(String m){};
        default void showTopicSuccess(MyTopicData data){};
        default void showTopicFail(String m){};
        default void showBrowseSuccess(){};
        default void showBrowseFail(String m){};
        default void showCarefulSuccess(CarefulData data){};
        default void showCarefulFail(String m){};
        default void showZanCommentSuccess(){};
        default void showZanMyCommentSuccess(){};
        /**
         * Serves as the failure callback for both like requests, so a shared failure cannot say
         * which like request failed.
         */
        default void showZanCommentFail(String m){};
        default void showTopicAddMyCollecSuccess(){};
        default void showTopicAddMyCollecFail(String m){};
        default void showTopicCancelMyCollecSuccess(){};
        default void showTopicCancelMyCollecFail(String m){};
        default void showAllTopicSuccess(AllTopicData data){};
        default void showAllTopicFail(String msg){};
        /**
         * The name differs from the request that loads it (postAllMyCollecIds), so the link exists
         * only in the presenter implementation.
         */
        default void showMyIdsSuccess(ArrayList<Integer> data){};
        default void showMyidsFail(String msg){};
        default void showMyTopicIdsSuccess(ArrayList<Integer> data){};
        default void showMyTopicIdsFail(String msg){};
        default void showCancelFollowSuccess(){};
        default void showCancelFollowFail(String msg){};
        default void showMyCommentsIdsSuccess(ArrayList<Integer> data){};
        default void showMyCommentsIdsFail(String msg){};
        default void showAccusaSuccess(){};
        default void showAccusaFail(String msg){};
        default void showDeteleTopicSuccess(){};
        default void showDeteleTopicFail(String msg){};
        default void showDeteleCommentSuccess(){};
        default void showDeteleCommentFail(String msg){};
        default void showPriseIdsSuccess(ArrayList<Integer> ids){};
        default void showPriseIdsFail(String msg){};
        default void showCommentListSuccess(MyCommentBean bean){};
        default void showCommentListFail(String msg){};
        default void showPriseListSuccess(MyCommentBean bean){};
        default void showPriseListFail(String msg){};
        default void showMineTopicCommentSuccess(MineTopicCommentBean bean){};
        default void showMineTopicCommentFail(String msg){};
        default void showMineNoticeSuccess(MineNoticeBean bean){};
        default void showMineNoticeFail(String msg){};
    }
}
