/*
 * Turns each community screen action into one HTTP call and hands the decoded payload, or the
 * error text, back to the attached view. The actions cover hot circles, topic lists and details,
 * comments, likes, collections, follows, reports, image upload and notices. Each public method
 * builds a raw Observable from the ApiService it is given and wraps it with
 * HttpRxObservable.getObservable. It then composes RxSchedulers.applySchedulers() and then
 * mView.bindToLife(), and subscribes an anonymous HttpRxObserver typed with the expected Optional
 * payload. The only shared state is mView, inherited from BasePresenter, plus the static upload
 * media type; nothing is cached between calls, so ids, paging values, language and token must be
 * passed every time. mView must already be set when a method runs, because each one dereferences
 * it while building the chain.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor;

import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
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
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for the community and topic screens. Every method follows one pattern: build the
 * request from ApiService, run it through HttpRxObservable and the shared schedulers, tie it to
 * the view's lifecycle, and report the result as exactly one view callback pair.
 */
public class CommunicaPresenter extends BasePresenter<CommunicaContract.mView> implements CommunicaContract.Presenter{
    /**
     * Requests one page of hot circles and reports it as HotsData. pageNum and pageSize are
     * forwarded as given with no range check here, so zero or negative values reach the request
     * unchanged.
     */
    @Override
    public void postHotsCircle(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        // The Observable is raw, so the compiler never checks that the payload type in the
        // HttpRxObserver below matches what createHots emits. A mismatch would show up only at
        // runtime, when the payload is assigned to a HotsData local and the cast fails.
        Observable observable = null;
        observable = apiService.createHots(language,token,pageNum,pageSize);
        // compose applies in order, so the stream is wrapped first, given its schedulers second
        // and bound to the view's lifecycle last. The lifecycle binding therefore wraps the
        // already scheduled stream.
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<HotsData>>() {
                    // The Disposable is ignored and never stored. This presenter has no handle of
                    // its own to cancel the request, so stopping it rests entirely on the
                    // lifecycle binding composed above.
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        // Appending "" turns a null message into the text "null". As a result,
                        // both T.showShort and the view's fail callback always receive a non-null
                        // String.
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        // The view gets the same text that was passed to T.showShort, so a view
                        // that also displays it shows the message twice.
                        mView.showHotsCircleFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<HotsData> response) {
                        // The value from getIncludeNull is forwarded without a null check, so any
                        // handling of a missing HotsData belongs to showHotsCircleSuccess.
                        HotsData hotsData = response.getIncludeNull();
                        mView.showHotsCircleSuccess(hotsData);
                    }
                });
    }
    /**
     * Loads one page of the user's collection as MyCollectionData. The token and language are
     * forwarded unchanged on every call, and nothing here stores or refreshes them.
     */
    @Override
    public void postMyCollec(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createMyCollec(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCollectionData>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        // This fail callback is distinct from showCollectTopicFail, so a view that
                        // loads both collection lists can tell which request failed.
                        mView.showMyCollecFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<MyCollectionData> response) {
                        // The local is named hotsData but holds MyCollectionData; it is passed on
                        // as is.
                        MyCollectionData hotsData = response.getIncludeNull();
                        mView.showMyCollecSuccess(hotsData);
                    }
                });
    }

    /**
     * Loads one page of topics for a circle, with sortId as the last argument after the paging
     * values. pageNum, pageSize and sortId are all int, so a swapped order still compiles; the
     * argument order must follow createCircleTopic's signature.
     */
    @Override
    public void postCircleTopic(ApiService apiService, String language, String token, int pageNum, int pageSize, int sortId) {
        Observable observable = null;
        // Three int arguments sit side by side here. For example, passing (1, 20, 5) as (sortId,
        // pageNum, pageSize) would compile and silently request page 20 of size 5 for circle 1.
        observable = apiService.createCircleTopic(language,token,pageNum,pageSize,sortId);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<CircleTopicData>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showCircleTopicFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<CircleTopicData> response) {
                        // The CircleTopicData result goes to the view unchecked, as with the other
                        // list loaders.
                        CircleTopicData hotsData = response.getIncludeNull();
                        mView.showCircleTopicSuccess(hotsData);
                    }
                });
    }

    /**
     * Sends a follow request for sortId. Unlike the paging methods, the Long id comes before
     * language and token, matching createAddFollow's parameter order.
     */
    @Override
    public void postAddFollow(ApiService apiService, Long sortId, String language, String token) {
        Observable observable = null;
        observable = apiService.createAddFollow(sortId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showAddFollowFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // showAddFollowSuccess carries no data. The view must remember which
                        // sortId it asked to follow if it needs to update a row, since the id is
                        // not echoed back.
                        mView.showAddFollowSuccess();
                    }
                });
    }

    /**
     * Publishes a new topic in the given sort. imgs is a single String forwarded as received; this
     * method does not build or validate it.
     */
    @Override
    public void postSendTopic(ApiService apiService, String language, String token, int sortId, String imgs, String title, String content) {
        Observable observable = null;
        // Title and content follow imgs in the call, and all three are String. A swap between them
        // would compile, so the order must match createSendTopic.
        observable = apiService.createSendTopic(language,token,sortId,imgs,title,content);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        // On failure nothing is retried. The view decides whether to keep the
                        // draft the user typed.
                        mView.showSendTopicFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // Success reports no new topic id, so a view that wants the created topic
                        // must reload a list.
                        mView.showSendTopicSuccess();
                    }
                });
    }

    /**
     * Loads one page of collected topics as MyCollectTopicData. postAllMyCollecTopicIds returns
     * only the ids of collected topics, not a page of full entries.
     */
    @Override
    public void postCollectTopic(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createCollectTopic(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCollectTopicData>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showCollectTopicFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<MyCollectTopicData> response) {
                        MyCollectTopicData hotsData = response.getIncludeNull();
                        // Passed on without a null check; the local name hotsData does not reflect
                        // the type.
                        mView.showCollectTopicSuccess(hotsData);
                    }
                });
    }

    /**
     * Posts a reply that carries a parentId. The overload below sends the same kind of comment
     * without one, and both report through showToCommentFail and showToCommentSuccess. A view that
     * uses both therefore cannot tell from the callback alone which one finished.
     */
    @Override
    public void postToComment(ApiService apiService, String language, String token, int type, int topicId, int parentId, String content) {
        Observable observable = null;
        // type, topicId and parentId are all int and are forwarded in this order; a swap would
        // compile, so the order must follow createToComment.
        observable = apiService.createToComment(language,token,type,topicId,parentId,content);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showToCommentFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showToCommentSuccess();
                    }
                });
    }

    /**
     * Overload without parentId. It calls the five-argument createToComment rather than passing a
     * placeholder parent value.
     */
    @Override
    public void postToComment(ApiService apiService, String language, String token, int type, int topicId, String content) {
        Observable observable = null;
        observable = apiService.createToComment(language,token,type,topicId,content);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        // Shares the fail callback with the parentId overload above.
                        mView.showToCommentFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showToCommentSuccess();
                    }
                });
    }


    /**
     * Loads one page of comments for a topic as TopicComment. topicId is a Long and is passed as
     * is, so a null id is forwarded rather than rejected here.
     */
    @Override
    public void postTopicComment(ApiService apiService, Long topicId, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createTopicComment(topicId,language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<TopicComment>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showTopicCommentFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<TopicComment> response) {
                        TopicComment hotsData = response.getIncludeNull();
                        // The TopicComment result is handed over unchecked.
                        mView.showTopicCommentSuccess(hotsData);
                    }
                });
    }

    /**
     * Loads one page of replies under a single comment. Both ids are Long and come first, topicId
     * then commentId; swapping them would compile.
     */
    @Override
    public void postTopicCommentDetails(ApiService apiService, Long topicId, Long commentId, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createTopicCommentDetails(topicId,commentId,language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<TopicCommentDetails>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showTopicCommentDetailsFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<TopicCommentDetails> response) {
                        TopicCommentDetails hotsData = response.getIncludeNull();
                        // The TopicCommentDetails result is handed over unchecked.
                        mView.showTopicCommentDetailsSuccess(hotsData);
                    }
                });
    }

    /**
     * Loads a topic's details as ToPicDetails along with paging values.
     */
    @Override
    public void postTopicDetails(ApiService apiService, Long topicId, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        // Long.valueOf takes a primitive long, so topicId is unboxed and boxed again here. A null
        // topicId therefore throws NullPointerException from this method before any request is
        // made, whereas the other Long-taking methods forward null unchanged.
        observable = apiService.createTopicDetails(Long.valueOf(topicId),language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ToPicDetails>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showTopicDetailsFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<ToPicDetails> response) {
                        ToPicDetails hotsData = response.getIncludeNull();
                        // Handed over unchecked, like the other detail loaders.
                        mView.showTopicDetailsSuccess(hotsData);
                    }
                });
    }


    /**
     * Content type attached to the uploaded image part. It is "image/jpg" for every file, whatever
     * the file's name or actual format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");


    /**
     * Uploads one image as a multipart form, the only method that builds its request body itself
     * instead of passing separate values to ApiService.
     */
    @Override
    public void postToUpImg(ApiService apiService, String language, String token, File img) {
        Observable observable = null;
        // FORM makes the body multipart/form-data, so each part is sent with a Content-Disposition
        // name.
        MultipartBody.Builder builder= new MultipartBody.Builder().setType(MultipartBody.FORM);
        // With a null img the image part is skipped, but the request is still sent with only the
        // language and token fields.
        if (img != null) {
            // The part is named "img" and uses the file's own name as its filename. OkHttp reads
            // the file when the body is written, not here, so the file must still exist and be
            // readable until the upload starts.
            builder.addFormDataPart("img", img.getName(), RequestBody.create(MEDIA_TYPE_PNG, img));
        }
        // The text fields are added after the image part, under the names "language" and "token",
        // which must match what the server expects.
        builder.addFormDataPart("language",language);
        builder.addFormDataPart("token",token);
        MultipartBody multipartBody = builder.build();
        // createToUpImg receives the whole built body, so the field names above are its only
        // contract with the server.
        observable = apiService.createToUpImg(multipartBody);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        // Logged at error level under the tag "devtag" with a fixed text; the
                        // ApiException message itself is not logged.
                        Log.e("devtag", "onError: 上传图片失败" );
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showToUpImgFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // Success is also logged at error level under the same tag, before the
                        // payload is examined.
                        Log.e("devtag", "onSuccess: 图片上传成功");
                        Object data = response.getIncludeNull();
                        // Only a String payload reaches the view as a success. If the server
                        // returns null or any other type, showToUpImgFail is called instead.
                        if (data instanceof String) {
                            // The String payload is passed on as is, with no check that it is
                            // non-empty.
                            String orNo = (String) data;
                            mView.showToUpImgSuccess(orNo);
                        } else {
                            // The fail text is the payload converted with + "", so a null payload
                            // arrives as "null". Unlike onError, this branch does not call
                            // T.showShort.
                            mView.showToUpImgFail(data + "");
                        }

                    }
                });
    }

    /**
     * Loads one page of topics as MyTopicData. The paging values are forwarded unchanged, as in
     * postAllTopic.
     */
    @Override
    public void postTopic(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createTopic(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyTopicData>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showTopicFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<MyTopicData> response) {
                        MyTopicData hotsData = response.getIncludeNull();
                        // The MyTopicData result is handed over unchecked.
                        mView.showTopicSuccess(hotsData);
                    }
                });
    }

    /**
     * Reports a browse of a topic. The response is ignored, and success only calls
     * showBrowseSuccess.
     */
    @Override
    public void postBrowse(ApiService apiService, Long topicId, String language, String token) {
        Observable observable = null;
        observable = apiService.createBrowse(topicId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        // A failed browse report still calls T.showShort, so the user sees the
                        // message even though nothing visible was requested.
                        mView.showBrowseFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showBrowseSuccess();
                    }
                });
    }

    /**
     * Loads one page as CarefulData with the usual language, token and paging arguments.
     */
    @Override
    public void postCareful(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createCareful(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<CarefulData>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showCarefulFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<CarefulData> response) {
                        CarefulData hotsData = response.getIncludeNull();
                        // The CarefulData result is handed over unchecked.
                        mView.showCarefulSuccess(hotsData);
                    }
                });
    }

    /**
     * Sends a like for a comment. commentId and topicId are both Long and in that order, so
     * swapping them compiles; type is an int forwarded as given.
     */
    @Override
    public void postZanComment(ApiService apiService, Long commentId, Long topicId, String language, String token, int type) {
        Observable observable = null;
        // postZanMyComment below calls this same createZanComment with the same arguments.
        observable = apiService.createZanComment(commentId,topicId,language,token,type);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showZanCommentFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // Success carries no like count, so the view must adjust its own display.
                        mView.showZanCommentSuccess();
                    }
                });
    }

    /**
     * Same request as postZanComment, differing only in the success callback. Failures from both
     * go to showZanCommentFail, so a view using both can tell successes apart but not failures.
     */
    @Override
    public void postZanMyComment(ApiService apiService, Long commentId, Long topicId, String language, String token, int type) {
        Observable observable = null;
        observable = apiService.createZanComment(commentId,topicId,language,token,type);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showZanCommentFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // This is the only callback that differs from postZanComment.
                        mView.showZanMyCommentSuccess();
                    }
                });
    }

    /**
     * Adds a topic to the collection. This presenter keeps no record of collected topics, so
     * refreshing ids, for example through postAllMyCollecTopicIds, is up to the caller.
     */
    @Override
    public void postTopicAddMyCollec(ApiService apiService, Long topicId, String language, String token) {
        Observable observable = null;
        observable = apiService.createTopicAddMyCollec(topicId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showTopicAddMyCollecFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // No data comes back; the view must know which topicId it just collected.
                        mView.showTopicAddMyCollecSuccess();
                    }
                });
    }

    /**
     * Mirror of postTopicAddMyCollec, with its own fail and success callbacks, so add and cancel
     * results never mix.
     */
    @Override
    public void postTopicCancelMyCollec(ApiService apiService, Long topicId, String language, String token) {
        Observable observable = null;
        observable = apiService.createTopicCancelMyCollec(topicId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showTopicCancelMyCollecFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // As with adding, nothing is updated here beyond calling the view.
                        mView.showTopicCancelMyCollecSuccess();
                    }
                });
    }




    /**
     * Loads one page of all topics as AllTopicData.
     */
    @Override
    public void postAllTopic(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createAllTopic(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<AllTopicData>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showAllTopicFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<AllTopicData> response) {
                        AllTopicData hotsData = response.getIncludeNull();
                        // The AllTopicData result is handed over unchecked.
                        mView.showAllTopicSuccess(hotsData);
                    }
                });
    }

    /**
     * Fetches ids as ArrayList<Integer> from createMyCollectIds. The callback names differ in
     * case, showMyidsFail against showMyIdsSuccess, and must be used exactly as declared in the
     * contract.
     */
    @Override
    public void postAllMyCollecIds(ApiService apiService, String language, String token) {
        Observable observable = null;
        observable = apiService.createMyCollectIds(language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showMyidsFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> response) {
                        ArrayList<Integer> list = response.getIncludeNull();
                        // The list may be passed on as whatever getIncludeNull returns; no empty
                        // or null check happens here.
                        mView.showMyIdsSuccess(list);
                    }
                });
    }

    /**
     * Fetches collected topic ids from createMyCollectTopicIds. Its callbacks are separate from
     * postAllMyCollecIds, so both lists can load at the same time without colliding.
     */
    @Override
    public void postAllMyCollecTopicIds(ApiService apiService, String language, String token) {
        Observable observable = null;
        observable = apiService.createMyCollectTopicIds(language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showMyTopicIdsFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> response) {
                        ArrayList<Integer> list = response.getIncludeNull();
                        // Handed over unchecked, like the other id lists.
                        mView.showMyTopicIdsSuccess(list);
                    }
                });
    }

    /**
     * Mirror of postAddFollow with the same argument order: sortId, then language and token.
     */
    @Override
    public void postCancelFollow(ApiService apiService, Long sortId, String language, String token) {
        Observable observable = null;
        observable = apiService.createCancelFollow(sortId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showCancelFollowFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // No data returned; the view keeps track of the sortId it unfollowed.
                        mView.showCancelFollowSuccess();
                    }
                });
    }

    /**
     * Fetches the user's comment ids from createMyCommentsIds as ArrayList<Integer>.
     */
    @Override
    public void postCommentIds(ApiService apiService, String language, String token) {
        Observable observable = null;
        observable = apiService.createMyCommentsIds(language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showMyCommentsIdsFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> response) {
                        ArrayList<Integer> list = response.getIncludeNull();
                        // Handed over unchecked.
                        mView.showMyCommentsIdsSuccess(list);
                    }
                });
    }

    /**
     * Sends a report. type is an int while informType is a String, and both are forwarded with the
     * content exactly as given, with no validation here.
     */
    @Override
    public void postAccusa(ApiService apiService, String language, String token, int type, String informType, String content) {
        Observable observable = null;
        observable = apiService.createAccusa(language,token,type,informType,content);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showAccusaFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // Success carries no data, only the callback.
                        mView.showAccusaSuccess();
                    }
                });
    }

    /**
     * Deletes a topic by Long id. No local list is changed, so removing the row is the view's job
     * on showDeteleTopicSuccess.
     */
    @Override
    public void postDeteleTopic(ApiService apiService, Long topicId, String language, String token) {
        Observable observable = null;
        observable = apiService.createDeteleTopic(topicId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showDeteleTopicFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        mView.showDeteleTopicSuccess();
                    }
                });
    }

    /**
     * Deletes a comment by commentId alone; unlike the like calls, no topicId is sent.
     */
    @Override
    public void postDeteleComment(ApiService apiService, Long commentId, String language, String token) {
        Observable observable = null;
        observable = apiService.createDeteleComment(commentId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showDeteleCommentFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // As with topic deletion, the view updates its own list.
                        mView.showDeteleCommentSuccess();
                    }
                });
    }

    /**
     * Fetches ids for one topic as ArrayList<Integer>, using topicId as the only id argument.
     */
    @Override
    public void postPriseIds(ApiService apiService, Long topicId, String language, String token) {
        Observable observable = null;
        observable = apiService.createPriseIds(topicId,language,token);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showPriseIdsFail(e.getMsg()+"");
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> response) {
                        ArrayList<Integer> list = response.getIncludeNull();
                        // Handed over unchecked.
                        mView.showPriseIdsSuccess(list);
                    }
                });
    }

    /**
     * Loads one page from createMyCommentList. The result is decoded as MyCommentBean, the same
     * type postPriseList uses, but with separate callbacks.
     */
    @Override
    public void postCommentList(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createMyCommentList(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCommentBean>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showCommentListFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<MyCommentBean> response) {
                        MyCommentBean bean = response.getIncludeNull();
                        // The MyCommentBean result is handed over unchecked.
                        mView.showCommentListSuccess(bean);
                    }
                });
    }

    /**
     * Loads one page from createMyPriseList into MyCommentBean. Sharing the bean type with
     * postCommentList means one adapter can render both, while the callbacks keep the results
     * apart.
     */
    @Override
    public void postPriseList(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createMyPriseList(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MyCommentBean>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showPriseListFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<MyCommentBean> response) {
                        MyCommentBean bean = response.getIncludeNull();
                        // Handed over unchecked.
                        mView.showPriseListSuccess(bean);
                    }
                });
    }

    /**
     * Loads one page as MineTopicCommentBean with the usual language, token and paging arguments.
     */
    @Override
    public void postMineTopicCommentList(ApiService apiService, String language, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createMineTopicComment(language,token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MineTopicCommentBean>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showMineTopicCommentFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<MineTopicCommentBean> response) {
                        MineTopicCommentBean bean = response.getIncludeNull();
                        // Handed over unchecked.
                        mView.showMineTopicCommentSuccess(bean);
                    }
                });
    }

    /**
     * The only method here that takes no language argument. Only the token and paging values reach
     * createMineNotice.
     */
    @Override
    public void postMineNotice(ApiService apiService, String token, int pageNum, int pageSize) {
        Observable observable = null;
        observable = apiService.createMineNotice(token,pageNum,pageSize);
        HttpRxObservable.getObservable(observable)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MineNoticeBean>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        mView.showMineNoticeFail(e.getMsg()+"");
                    }
                    @Override
                    protected void onSuccess(Optional<MineNoticeBean> response) {
                        MineNoticeBean bean = response.getIncludeNull();
                        // The MineNoticeBean result is handed over unchecked, completing the same
                        // single fail-or-success callback pattern as every other method.
                        mView.showMineNoticeSuccess(bean);
                    }
                });
    }


}
