/*
 * Declares the app's HTTP API as a Retrofit interface, in which each method describes one endpoint
 * through its verb, path, query, field, header, path and body annotations, and Retrofit builds the
 * implementation at runtime. Every call returns an RxJava Observable; most wrap their payload in
 * ApiResult, while getHCheckCount and createHuaSCount return their bean directly. The login token
 * travels as a "token" header on some endpoints and as a "token" query parameter on others, so a
 * caller must pass it exactly as that method's annotation says. Paths that begin with "/" resolve
 * from the host root, and paths without it resolve against the base URL's path.
 */
package com.velvelor.aihealthapp.app.net;

import com.velvelor.aihealthapp.app.config.AdConfigBean;
import com.velvelor.aihealthapp.app.net.http.model.ApiResult;
import com.velvelor.aihealthapp.modle.bean.ActiveDataBean;
import com.velvelor.aihealthapp.modle.bean.AllTopicData;
import com.velvelor.aihealthapp.modle.bean.BannerActives;
import com.velvelor.aihealthapp.modle.bean.BindVerify;
import com.velvelor.aihealthapp.modle.bean.BleMacAddress;
import com.velvelor.aihealthapp.modle.bean.CarefulData;
import com.velvelor.aihealthapp.modle.bean.CircleTopicData;
import com.velvelor.aihealthapp.modle.bean.CounterData;
import com.velvelor.aihealthapp.modle.bean.DealFlow;
import com.velvelor.aihealthapp.modle.bean.DeviceList;
import com.velvelor.aihealthapp.modle.bean.ExplainHomeBean;
import com.velvelor.aihealthapp.modle.bean.HealthCheck;
import com.velvelor.aihealthapp.modle.bean.HistoryReportBean;
import com.velvelor.aihealthapp.modle.bean.HomeData;
import com.velvelor.aihealthapp.modle.bean.HomeSubjectBean;
import com.velvelor.aihealthapp.modle.bean.HotsData;
import com.velvelor.aihealthapp.modle.bean.HuaSData;
import com.velvelor.aihealthapp.modle.bean.ImproveInfo;
import com.velvelor.aihealthapp.modle.bean.MediaInfo;
import com.velvelor.aihealthapp.modle.bean.MineNoticeBean;
import com.velvelor.aihealthapp.modle.bean.MineTopicCommentBean;
import com.velvelor.aihealthapp.modle.bean.MyActives;
import com.velvelor.aihealthapp.modle.bean.MyCollectTopicData;
import com.velvelor.aihealthapp.modle.bean.MyCollectionData;
import com.velvelor.aihealthapp.modle.bean.MyCommentBean;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;
import com.velvelor.aihealthapp.modle.bean.MyTaskData;
import com.velvelor.aihealthapp.modle.bean.MyTopicData;
import com.velvelor.aihealthapp.modle.bean.RechangeData;
import com.velvelor.aihealthapp.modle.bean.RechargeData;
import com.velvelor.aihealthapp.modle.bean.RelationDetail;
import com.velvelor.aihealthapp.modle.bean.ReportListData;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.bean.ToPicDetails;
import com.velvelor.aihealthapp.modle.bean.TopicComment;
import com.velvelor.aihealthapp.modle.bean.TopicCommentDetails;
import com.velvelor.aihealthapp.modle.bean.UploadReport;
import com.velvelor.aihealthapp.modle.bean.VerCodeLogin;
import com.velvelor.aihealthapp.modle.bean.VersonData;
import com.velvelor.aihealthapp.modle.bean.WeekDataBean;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.weixin.WeiXinPay;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit reads the annotations on each method on its own, so overloads work: the two
 * createActives methods hit different paths, and the two createToComment methods post to the same
 * "topic/comment", the second adding a parentId query. Arguments bind by annotation name, not
 * position: createZanComment takes commentId before topicId, yet each fills its own placeholder in
 * "topic/zan/{topicId}/{commentId}". createUnBindDev's parameter named token is sent as the
 * "language" query, and token2 is sent as the header. Several edit methods share
 * "api/setUserInfoAi" and differ only in which values they send, so one endpoint covers the name,
 * gender, birthday and password screens.
 */
public interface ApiService {

    //登录
    @FormUrlEncoded
    @POST("/api/aiLogin")
    Observable<ApiResult<MemberInfo>> postLoginByPsd(@Query("mobile") String mobile,
                                                     @Query("code") String code,
                                                     @Field("password") String password,
                                                     @Query("login_type") String login_type);


    //重置
    @FormUrlEncoded
    @POST("/api/resetPassword")
    Observable<ApiResult<Object>> postResetPsd(@Query("mobile") String mobile,
                                               @Query("code") String code,
                                               @Field("password") String password);




    /********************** 获取版本更新数据**************************/
    @POST("api/getVersion")
    public Observable<ApiResult<VersonData>> createVerson(@Query("version_code") String version_name);

    //重置
    @FormUrlEncoded
    @POST("api/resetPassword")
    Observable<ApiResult<MemberInfo>> resetPsd(@Query("mobile") String mobile,
                                               @Query("code") String code,
                                               @Field("password") String password);


    //微信登录
    @POST("api/appWxLoginAk")
    Observable<ApiResult<MemberInfo>>createWeixinInfo(@Query("login_type") String login_type,
                                                      @Query("code") String code);




    //修改个人信息
    @POST("api/setUserInfoAi")
    Observable<ApiResult<MemberInfo>> editBaseInfo(@Header("token") String token,
                                                   @Query("name") String name,
                                                   @Query("birthday") String birthday,
                                                   @Query("gender") String gender);

     //修改姓名
    @POST("api/setUserInfoAi")
    Observable<ApiResult<MemberInfo>> editName(@Header("token") String token,
                                                   @Query("name") String name);

     //修改性别
    @POST("api/setUserInfoAi")
    Observable<ApiResult<MemberInfo>> editGender(@Header("token") String token,
                                                    @Query("gender") String gender);

    //修改生日
    @POST("api/setUserInfoAi")
    Observable<ApiResult<MemberInfo>> editAge(@Header("token") String token,
                                                    @Query("birthday") String birthday);

    //修改密码
    @FormUrlEncoded
    @POST("api/setUserInfoAi")
    Observable<ApiResult<MemberInfo>> editPsd(@Header("token") String token,
                                         @Field("old_password") String old_password,
                                         @Field("password") String password);


       //设置密码（没有旧密码）
    @FormUrlEncoded
    @POST("api/setUserInfoAi")
    Observable<ApiResult<MemberInfo>> editPassword(@Header("token") String token,
                                               @Field("password") String password);


    //微信绑定
    @POST("/api/appWxBind")
    Observable<ApiResult<MemberInfo>> bindWchat(@Header("token") String token,
                                                @Query("code") String code,
                                                @Query("login_type") String login_type);

    //身份认证
    @POST("api/checkIdAuth")
    Observable<ApiResult<MemberInfo>> idAuth(@Header("token") String token,
                                             @Query("idcard") String idcard,
                                             @Query("idcard_name") String idcard_name);


    /**
     * Sends a POST whose only input is the "token" header, with no form or body annotation, as
     * getUserSafe does further down. Here the header carries the session, unlike the many
     * query-token methods below. By contrast, modMyMsg and uploadHealthFile take a ready-built
     * okhttp RequestBody, so the caller chooses the content type and encoding, and
     * modMyRelationMsg adds the relative's id as a query beside that body. The token used here
     * comes back in the MemberInfo results of the login, WeChat login and bind calls above.
     */
    @POST("api/getUserInfo")
    Observable<ApiResult<MemberInfo>> getUserInfo(@Header("token") String token);

    //修改个人信息
    @POST("api/setUserInfo")
    Observable<ApiResult<Object>> modMyMsg(@Body RequestBody body);

    //修改亲友信息
    @POST("api/updateFriend")
    Observable<ApiResult<Object>> modMyRelationMsg(@Query("id") String id,
                                                   @Body RequestBody body);



    //查看安全中心信息
    @POST("api/getUserSafe")
    Observable<ApiResult<MemberInfo>> getUserSafe(@Header("token") String token);


    //上传健康体检
    @POST("api/addReportFile")
    Observable<ApiResult<UploadReport>> uploadHealthFile(@Body RequestBody body);

    //前台展示内容
    @POST("api/getMediaList")
    Observable<ApiResult<MediaInfo>> postMediaPlay(@Query("token") String token);

    //测量数据
    @GET("api/getReportItem?")
    Observable<HealthCheck> getHCheckCount(@Query("language") String language,
                                           @Query("token") String token);

    //用微信支付生产订单消费流水
    @POST("common/wechat/pay/report/interpretation")
    Observable<ApiResult<WeiXinPay>> checkWeixinReadPay(@Query("language") String language,
                                                        @Query("token") String token,
                                                        @Query("reportNumber") String reportNumber);

    //用支付宝支付生产订单消费流水
    @POST("common/ali/pay/report/interpretation")
    Observable<ApiResult<Object>> checkZhiFuBaoReadPay(@Query("language") String language,
                                                       @Query("token") String token,
                                                       @Query("reportNumber") String reportNumber);

    //报告个人详情
    @GET("api/personalDetail?")
    Observable<ApiResult<MemberInfo>> createDetailMsg(@Query("language") String language,
                                                      @Query("token") String token
    );


   // Register and login

    //国籍
    @GET("common/countries?")
    Observable<ApiResult<ArrayList<CounterData>>> createCountry(@Query("language") String language);

    //通过证件号判断是否存在
    @GET("api/hasCertificate?")
    Observable<ApiResult<BindVerify>> createCertifiCard(@Query("language") String language,
                                                        @Query("certificate") String certificate
    );

     //检查手机号码是否注册
    @GET("api/checkMobile?")
    Observable<ApiResult<Integer>> createPhoneRegis(@Query("language") String language,
                                                    @Query("mobile") String mobile
    );

    //获取验证码（已登录）
    @GET("api/sendSns")
    Observable<ApiResult<Object>> createVerCode(@Query("language") String language,
                                            @Query("token") String token,
                                            @Query("type") Integer type
    );

    //获取验证码
    @GET("api/sendSns")
    Observable<ApiResult<Object>> createVerCode2(@Query("language") String language,
                                            @Query("mobile") String mobile,
                                            @Query("type") Integer type
    );

    //登录验证
    @POST("/api/login")
    Observable<ApiResult<VerCodeLogin>> createVerLoginVTwo(@Query("language") String language,
                                                           @Query("mobile") String mobile,
                                                           @Query("code") String code
    );

    //个人信息完善
    @PUT("api/setUserInfoAppReg")
    Observable<ApiResult<ImproveInfo>> createLoginMsgVTwo(@Query("language") String language,
                                                          @Query("userInfo") String userInfo,
                                                          @Query("mobile") String mobile,
                                                          @Query("smsCode") String smsCode,
                                                          @Query("name") String name,
                                                          @Query("gender") String gender,
                                                          @Query("certificateType") String certificateType,
                                                          @Query("certificate") String certificate,
                                                          @Query("birthday") String birthday
    );

    //微信绑定手机号
    @POST("api/bandUserPhone")
    Observable<ApiResult<MemberInfo>> createWeixinBindVTwo(@Header("token") String token,
                                                           @Query("mobile") String mobile,
                                                           @Query("code") String code);


//=====================首页数据-----------------

    //广告
    @POST("/api/getAdObj")
    Observable<ApiResult<AdConfigBean>> getAdConfig(@Query("client_type") String client_type,
                                                    @Query("version_code") String version_code,
                                                    @Header("token") String token
    );


    //首页广告
    @GET("/api/getBannerTypeList")
    Observable<ApiResult<ArrayList<BannerActives>>> createBanner(@Query("language") String language
    );

    //绑定
    @POST("api/addEq")
    Observable<ApiResult<Object>> createBindDev(@Header("token") String token,
                                                    @Query("code") String code
    );

    //解绑
    @DELETE("api/delUserEq")
    Observable<ApiResult<Object>>   createUnBindDev(@Query("language") String token,
                                                @Header("token") String token2,
                                                @Query("code") String code
    );


    //查看用户绑定的设备列表
    @POST("/api/getUserEqList")
    Observable<ApiResult<DeviceList>> getUserEqList(@Query("language") String language,
                                                    @Header("token") String token
    );

    //查看活动列表
    @GET("home/activities?")
    Observable<ApiResult<ActiveDataBean>> createActives(@Query("language") String language
    );

    //我参加的活动
    @GET("personal/activities?")
    Observable<ApiResult<ArrayList<MyActives>>> createActives(@Query("language") String language,
                                                   @Query("token") String token);


    //参加活动
    @POST("home/activity/{id}")
    Observable<ApiResult<Object>> createJoinActives(@Path("id") long id,
                                               @Query("language") String language,
                                                   @Query("token") String token,
                                               @Query("name") String name,
                                               @Query("mobile") String mobile
    );

    //设备表数量
    @GET("api/getUserEqInfo?")
    Observable<ApiResult<MyDevice>> createEquipment( @Query("language") String language,
                                               @Query("token") String token
    );



    //排行榜
    @GET("sort/list?")
    Observable<ApiResult<HotsData>> createHots( @Query("language") String language,
                                                @Query("token") String token,
                                                @Query("pageNum") int pageNum,
                                                @Query("pageSize") int pageSize);

    //某个圈子的话题列表
    @GET("sort/topic/list?")
    Observable<ApiResult<CircleTopicData>> createCircleTopic( @Query("language") String language,
                                                @Query("token") String token,
                                                @Query("pageNum") int pageNum,
                                                @Query("pageSize") int pageSize,
                                                @Query("sortId") int sortId);


    //关注的圈子
    @GET("sort/collection?")
    Observable<ApiResult<MyCollectionData>> createMyCollec( @Query("language") String language,
                                               @Query("token") String token,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);

    //关注的圈子获取关注圈子ids
    @GET("sort/collection/ids?")
    Observable<ApiResult<ArrayList<Integer>>> createMyCollectIds( @Query("language") String language,
                                                            @Query("token") String token);

    //我的关注话题ids
    @GET("topic/collection/ids?")
    Observable<ApiResult<ArrayList<Integer>>> createMyCollectTopicIds( @Query("language") String language,
                                                                  @Query("token") String token);

    //问题精选
    @GET("topic/selected?")
    Observable<ApiResult<CarefulData>> createCareful(@Query("language") String language,
                                                     @Query("token") String token,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize);



    //圈子首页推荐
    @GET("topic/recommend?")
    Observable<ApiResult<ArrayList<HomeSubjectBean>>> createHomeRecmmend(@Query("language") String language,
                                                                         @Query("token") String token
    );

    //用户关注
    @POST("sort/{sortId}")
    Observable<ApiResult<Object>> createAddFollow(@Path("sortId") Long sortId,
                                                  @Query("language") String language,
                                                  @Query("token") String token);


    //取消关注
    @DELETE("sort/{sortId}")
    Observable<ApiResult<Object>> createCancelFollow(@Path("sortId") Long sortId,
                                                     @Query("language") String language,
                                                     @Query("token") String token);

    //收藏
    @POST("topic/{topicId}")
    Observable<ApiResult<Object>> createTopicAddMyCollec(@Path("topicId") Long topicId,
                                               @Query("language") String language,
                                               @Query("token") String token
    );

    //取消收藏
    @DELETE("topic/{topicId}")
    Observable<ApiResult<Object>> createTopicCancelMyCollec(@Path("topicId") Long topicId,
                                                     @Query("language") String language,
                                                     @Query("token") String token);


    //知识库
    @GET("home/health/knowledge?")
    Observable<ApiResult<ArrayList<HomeData>>> createKnowledge(@Query("language") String language,
                                                       @Query("token") String token);

    //浏览次数
    @POST("topic/scaned/count/{topicId}")
    Observable<ApiResult<Object>> createBrowse(@Path("topicId") Long topicId,
                                               @Query("language") String language,
                                               @Query("token") String token
    );

    //查看所有话题
    @GET("topics?")
    Observable<ApiResult<AllTopicData>> createAllTopic(@Query("language") String language,
                                                       @Query("token") String token,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize
    );

    //查看我的话题
    @GET("topic/myself?")
    Observable<ApiResult<MyTopicData>> createTopic(@Query("language") String language,
                                               @Query("token") String token,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize
    );

    //话题详情
    @GET("topic/detail/{topicId}?")
    Observable<ApiResult<ToPicDetails>> createTopicDetails(@Path("topicId") Long topicId,
                                                     @Query("language") String language,
                                                     @Query("token") String token,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize
    );

    //评论
    @GET("topic/comments/{topicId}?")
    Observable<ApiResult<TopicComment>> createTopicComment(@Path("topicId") Long topicId,
                                                     @Query("language") String language,
                                                     @Query("token") String token,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize
    );

    /**
     * Fetches one comment's details and their page of replies, filling both path placeholders from
     * Long arguments, with language, token, pageNum and pageSize added as query parameters. It
     * sits between createTopicComment, which pages through a topic's top-level comments, and
     * createZanComment, which likes a comment by the same topicId and commentId pair. For example,
     * topicId 12 and commentId 34 request "topic/comments/12/34" with the paging values appended.
     * Replies themselves are posted through the createToComment overload that carries a parentId.
     */
    @GET("topic/comments/{topicId}/{commentId}?")
    Observable<ApiResult<TopicCommentDetails>> createTopicCommentDetails(@Path("topicId") Long topicId,
                                                                         @Path("commentId") Long commentId,
                                                     @Query("language") String language,
                                                     @Query("token") String token,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize
    );

    //点赞
    @POST("topic/zan/{topicId}/{commentId}")
    Observable<ApiResult<Object>> createZanComment(@Path("commentId") Long commentId,
                                                   @Path("topicId") Long topicId,
                                                                         @Query("language") String language,
                                                                         @Query("token") String token,
                                                                         @Query("type") int type
    );

    //评论回复
    @POST("topic/comment")
    Observable<ApiResult<Object>> createToComment(@Query("language") String language,
                                                  @Query("token") String token,
                                                  @Query("type") int type,
                                                  @Query("topicId") int topicId,
                                                  @Query("content") String content
    );
    //回复对评论发布回复
    @POST("topic/comment")
    Observable<ApiResult<Object>> createToComment(@Query("language") String language,
                                                  @Query("token") String token,
                                                  @Query("type") int type,
                                                  @Query("topicId") int topicId,
                                                  @Query("parentId") int parentId,
                                                  @Query("content") String content
    );


    //举报
    @POST("topic/comment/inform")
    Observable<ApiResult<Object>> createAccusa(@Query("language") String language,
                                               @Query("token") String token,
                                               @Query("type") int type,
                                               @Query("informType") String informType,
                                               @Query("content") String content
    );

    //删除评论
    @DELETE("topic/comment/my/{commentId}")
    Observable<ApiResult<Object>> createDeteleComment(@Path("commentId") Long commentId,
                                                      @Query("language") String language,
                                                      @Query("token") String token);

    //删除话题
    @DELETE("topic/my/{topicId}")
    Observable<ApiResult<Object>> createDeteleTopic(@Path("topicId") Long topicId,
                                                    @Query("language") String language,
                                                    @Query("token") String token);


    //我的收藏
    @GET("topic/collection?")
    Observable<ApiResult<MyCollectTopicData>> createCollectTopic(@Query("language") String language,
                                               @Query("token") String token,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize
    );

    //查看今日是否有权限
    @POST("data/curDay/isPermission")
    Observable<ApiResult<Object>> checkTimes(@Query("language") String language,
                                             @Query("token") String token,
                                             @Query("customerRelCertificate") String customerRelCertificate
    );

    //上传话题
    @POST("topic")
    Observable<ApiResult<Object>> createSendTopic(@Query("language") String language,
                                                  @Query("token") String token,
                                                  @Query("sortId") int sortId,
                                                  @Query("imgs") String imgs,
                                                  @Query("title") String title,
                                                  @Query("content") String content
    );

    //设备是否激活
    @GET("api/addUserEqInfo?")
    Observable<ApiResult<Integer>> createBindEqu(@Query("language") String language,
                                                           @Query("token") String token
    );

    //获取BLE的MAC
    @POST("api/getUserEqOne")
    Observable<ApiResult<BleMacAddress>> createBleMac(@Query("language") String language,
                                                  @Header("token") String token,
                                                  @Query("code") String code);


 //info---------------------------------------->

    //我的消息
    @GET("message/commentAndZan?")
    Observable<ApiResult<MineTopicCommentBean>> createMineTopicComment(@Query("language") String language,
                                                                            @Query("token") String token,
                                                                            @Query("pageNum") int pageNum,
                                                                            @Query("pageSize") int pageSize);

    //我的点赞列表
    @GET("comments/zan/list?")
    Observable<ApiResult<MyCommentBean>> createMyPriseList(@Query("language") String language,
                                                           @Query("token") String token,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    //我的评论列表
    @GET("topic/comment/list?")
    Observable<ApiResult<MyCommentBean>> createMyCommentList(@Query("language") String language,
                                                             @Query("token") String token,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);
    //获取某个评论点赞列表
    @GET("{topicId}/comment/zan?")
    Observable<ApiResult<ArrayList<Integer>>> createPriseIds(@Path("topicId") Long topicId,
                                                        @Query("language") String language,
                                                        @Query("token") String token
    );

    //获取我的评论id列表
    @GET("topic/comments/ids?")
    Observable<ApiResult<ArrayList<Integer>>> createMyCommentsIds(@Query("language") String language,
                                                             @Query("token") String token
    );

    //删除报告
    @DELETE("api/deleteReport")
    Observable<ApiResult<Object>> createDeteleReport(@Query("packageNo") String packageNo,
                                                     @Query("language") String language,
                                                     @Query("token") String token
    );

    //删除家庭成员
    @DELETE("api/delFriend")
    Observable<ApiResult<Object>> createDeteleReleation(@Query("certificate") String certificate,
                                                     @Query("language") String language,
                                                     @Query("token") String token
    );

    //添加家庭成员
    @POST("api/addFriend")
    Observable<ApiResult<Object>> createAddUser(@Query("language") String language,
                                                @Query("token") String token,
                                                @Query("name") String name,
                                                @Query("gender") String gender,
                                                @Query("certificateType") String certificateType,
                                                @Query("certificate") String certificate,
                                                @Query("birthday") String birthday
    );



    //意见反馈
    @POST("api/feedBack")
    Observable<ApiResult<Object>> createOpinion(@Query("language") String language,
                                                     @Query("content") String content,
                                                     @Query("mobile") String mobile
    );
 //查看所有订单
    @GET("personal/orders?")
    Observable<ApiResult<ArrayList<RechargeData>>> createOrder(@Query("language") String language,
                                                           @Query("token") String token,
                                                           @Query("type") int type,
                                                           @Query("start") int start,
                                                           @Query("count") int count
    );

 //查看我的家庭成员(关系表)
    @GET("api/getUserFriends?")
    Observable<ApiResult<ArrayList<MyFamilyUser>>> createFamily(@Query("language") String language,
                                                           @Query("token") String token
    );

    //查看所有消息
    @POST("api/getMsgList")
    Observable<ApiResult<MineNoticeBean>> createMineNotice(@Header("token") String token,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize
    );


    //上传
    @POST("topic/img/upload")
    Observable<ApiResult<Object>> createToUpImg(@Body RequestBody body);

    //查看是否免费检测次数
    @GET("api/getCanReport?")
    Observable<ApiResult<Boolean>> createFreeCheck(@Query("language") String language,
                                                   @Query("token") String token,
                                                   @Query("snCode") String snCode
    );

    //每日任务
    @GET("personal/daily/tasks?")
    Observable<ApiResult<ArrayList<MyTaskData>>> createTasks(@Query("language") String language,
                                                        @Query("token") String token
    );

     //注册推送
    @POST("message/register")
    Observable<ApiResult<Object>> createPush(@Query("token") String token,
                                             @Query("alias") String alias,
                                             @Query("resource") int resource
    );
    //nfc激活
    @GET("api/addPackageNo?")
    Observable<ApiResult<DealFlow>> createHealthCOr(@Query("language") String language,
                                                        @Query("token") String token
    );

    //签到
    @POST("personal/sign/in")
    Observable<ApiResult<Object>> checkSign(@Query("language") String language,
                                                        @Query("token") String token
    );

    //是否签到
    @GET("personal/sign/in?")
    Observable<ApiResult<Integer>> checkisSign(@Query("language") String language,
                                            @Query("token") String token
    );

    //某周的周报
    @GET("api/weekReport?")
    Observable<ApiResult<WeekDataBean>> createHomeWeeks(@Query("language") String language,
                                                        @Query("token") String token,
                                                        @Query("date") String date
    );

    //查看周报列表（分组只给日期）
    @GET("api/weekGroup?")
    Observable<ApiResult<ArrayList<HistoryReportBean>>> createHomeWeeksGroup(@Query("language") String language,
                                                        @Query("token") String token
    );

    //查看可兑换化疗币多少
    @GET("customer/left?")
    public Observable<HuaSData> createHuaSCount(@Query("language") String language,
                                                @Query("token") String token);

    //充值
    @GET("personal/recharge/configs?")
    Observable<ApiResult<ArrayList<RechangeData>>> createRecharge(@Query("language") String language);

    //wechat 支付
    @POST("common/wechat/pay")
    Observable<ApiResult<WeiXinPay>> checkWeixinPay(@Query("language") String language,
                                                        @Query("token") String token,
                                                        @Query("id") long id
    );
    //wechat VIP 支付
    @POST("common/wechat/pay/vip")
    Observable<ApiResult<WeiXinPay>> checkWeixinPayVIP(@Query("language") String language,
                                                        @Query("token") String token,
                                                        @Query("snCode") String snCode
    );
    //zhifubao 支付
    @POST("common/ali/pay")
    Observable<ApiResult<Object>> checkZhiFuBaoPay(@Query("language") String language,
                                                   @Query("token") String token,
                                                   @Query("id") long id
    );
    //zhifubao VIP 支付
    @POST("common/ali/pay/vip")
    Observable<ApiResult<Object>> checkZhiFuBaoVIPPay(@Query("language") String language,
                                                   @Query("token") String token,
                                                   @Query("snCode") String snCode
    );

    //完善信息
    @PUT("customer/consummate")
    Observable<ApiResult<Object>> createLoginMsg(@Query("language") String language,
                                                      @Query("token") String token,
                                                      @Query("name") String name,
                                                      @Query("gender") String gender,
                                                      @Query("certificateType") String certificateType,
                                                      @Query("certificate") String certificate,
                                                      @Query("birthday") String birthday
    );

    //报告列表
    @POST("api/reportList")
    Observable<ApiResult<ReportNewData>> createReportNew(@Query("type") String type,
                                                      @Query("token") String token,
                                                      @Query("pageNum") int page_no,
                                                      @Query("pageSize") int page_size
    );

    //获取亲友详情
    @GET("api/getFriendInfo?")
    Observable<ApiResult<RelationDetail>> createRelative(@Query("relativeId") Long relativeId,
                                                      @Query("language") String language,
                                                      @Query("token") String token
    );


    //付费列表
    @GET("report/interpretation/list")
    Observable<ApiResult<ReportListData>> createReportReadList(@Query("language") String language,
                                                        @Query("token") String token,
                                                        @Query("pageNum") int page_no,
                                                        @Query("pageSize") int page_size,
                                                        @Query("type") String  type
    );

    //解读主页
    @GET("report/interpretation/index?")
    Observable<ApiResult<ExplainHomeBean>> createExplainHome(@Query("language") String language,
                                                             @Query("token") String token
    );

    //查看是否有报告
    @GET("api/hasReport")
    Observable<ApiResult<Object>> checkReport(@Query("packageNo") String packageNo,
                                                             @Query("language") String language,
                                                             @Query("token") String token
    );

    //查看该报告是否支付
    @GET("data/report/{id}?")
    Observable<ApiResult<Object>> checkReportMsg(@Path("id") Long id,
                                                             @Query("language") String language,
                                                             @Query("token") String token
    );

}
