/*
 * Runs the user's own page: it shows a greeting and an avatar, a badge counting stored offline
 * reports for the saved phone number, and rows that start other activities. The header is filled
 * from preferences first. A presenter request for member details then overwrites it and writes the
 * new name, id and avatar back to preferences. Tagged event-bus subscribers refresh the badge, the
 * details, the avatar or the device-binding query when other screens post them. A recommend row
 * opens a full-screen popup that dims the activity and sends a WeChat share request in chat or
 * timeline form.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.MyDeviceActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.notice.NoticeActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.relatives.MyRelativesActivity2;
import com.velvelor.aihealthapp.app.ui.fragment.mine.setting.OpinionActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.setting.SettingActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;
import com.velvelor.aihealthapp.modle.db.ReportOffOnlineDao;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventCheckingErr;
import com.velvelor.aihealthapp.modle.event.EventDev;
import com.velvelor.aihealthapp.modle.event.EventUpDataHeadUI;
import com.velvelor.aihealthapp.modle.event.EventUpDataUI;
import com.velvelor.aihealthapp.modle.event.UserEvent;
import com.velvelor.aihealthapp.utils.DataCleanManager;
import com.velvelor.aihealthapp.utils.GlideCacheUtil;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.jauker.widget.BadgeView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 功能简述 我的
 */
public class MineFragment extends BaseFragment<MineAllPresenter> implements MineAllContract.mView, View.OnClickListener {

    /**
     * Assigned at construction and never reassigned in this class, so initNet and the device event
     * call it without a null check.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    @BindView(R.id.mine_headImage)
    CircleImageView headImage;
    @BindView(R.id.mine_name)
    TextView name;
    @BindView(R.id.rl_message)
    RelativeLayout mMessage;
    @BindView(R.id.tv_off)
    TextView tv_off;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by ButterKnife.bind in bindView and released in onDestroy, so onDestroy relies on
     * bindView having run.
     */
    private Unbinder unbinder;
    private ApiService apiService;
    /**
     * Last member details received. It stays null until the first details callback, and until then
     * toOpinion starts the feedback screen without extras.
     */
    private MemberInfo myBaiseData;
    private LodingDialog dialog;
    /**
     * Glide options are built in initUI and rebuilt on each details callback. The head-image event
     * reuses whichever set was built last.
     */
    RequestOptions options;
    private BadgeView badgeView;
    /**
     * Offline reports whose check number matches the stored phone. initBadge rebuilds the list
     * from scratch, and its size drives the badge.
     */
    private ArrayList<ReportOffOnline> data;
    private ReportOffOnlineDao reportDao;
    private PopupWindow popupWindow;
    /**
     * Window attributes are cached on the first changeBack call, and that same object is mutated
     * to set the dim alpha.
     */
    private WindowManager.LayoutParams lp;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Relies on bindView having created the dialog before detach runs.
        dialog.setNull();
    }

    /**
     * The arguments bundle is empty, because the fragment takes its data from preferences, the
     * local database and the presenter.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The toolbar is used as the title bar so it sits below the status bar, and the status-bar
        // text is dark. The keyboard listener does nothing.
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // The binding has to exist before initData, which uses tv_off, name, headImage and
        // tv_weixin.
        unbinder = ButterKnife.bind(this, view);
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        // The list and the DAO must exist before initBadge runs, and apiService before initNet,
        // which is why the steps come in this order.
        data = new ArrayList<>();
        badgeView = new BadgeView(getContext());
        badgeView.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The badge attaches to the tv_off label and is drawn at its right edge, centred
        // vertically.
        badgeView.setTargetView(tv_off);
        reportDao = ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao();
        initBadge();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initUI();
        initNet();
    }

    /**
     * Recounts the badge when an event tagged event_finish_error arrives, keeping it in step with
     * the stored reports.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_error")
    @SuppressLint("LongLogTag")
    private void onEventFinishErrorThread(EventCheckingErr err) {
        initBadge();
    }

    /**
     * Whether the badge is visible depends on the table having any rows at all, but the number
     * shown counts only rows whose check number matches the phone saved under userPhone.
     */
    private void initBadge() {
        //小红点
        data.clear();
        List<ReportOffOnline> reportdatas = reportDao.loadAll();
        if (reportdatas.size() != 0) {
            badgeView.setVisibility(View.VISIBLE);
            for (int i = 0; i < reportdatas.size(); i++) {
                // The upload flag is cleared on every loaded record, matching or not. This method
                // does not write the records back.
                reportdatas.get(i).setIsUpload(false);
                // A record is counted only when its check number equals the stored phone string.
                if (reportdatas.get(i).getCheckNumber().equals(PreferencesUtils.getString(getContext(), "userPhone")))
                    data.add(reportdatas.get(i));
            }
            // Example: 120 matching records show 99+, exactly 100 also shows 99+, and 99 shows the
            // count 99.
            if (data.size() >= 100) {
                badgeView.setText("99+");
            } else {
                badgeView.setBadgeCount(data.size());
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // Both the app cache and Glide's image disk cache are cleared, and the avatar then loads
        // with memory and disk caching off. That way a changed avatar stored at the same address
        // is fetched again.
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
        glideCacheUtil.clearImageDiskCache(getContext());
        // The greeting and avatar come from preferences first, and showMyBaiseMsgSuccess replaces
        // them when the details request answers.
        name.setText("Hi," + PreferencesUtils.getString(getContext(), "userName"));
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(PreferencesUtils.getString(getContext(), "userHead")).apply(options).into(headImage);
        // tv_weixin shows whatever text is stored under center_str.
        String center_str = PreferencesUtils.getString(getActivity(), "center_str");
        tv_weixin.setText(center_str);
    }

    @Override
    public void showMyBaiseMsgSuccess(MemberInfo baiseData) {
        // A null result leaves both the header and the preferences untouched.
        if (baiseData != null) {
            myBaiseData = baiseData;
            name.setText("Hi," + baiseData.getName());
            // Saving these values lets the next initUI show the latest name and avatar before the
            // network answers. It also lets the head-image event reload the avatar from userHead.
            PreferencesUtils.putString(getContext(), "userId", baiseData.getId());
            PreferencesUtils.putString(getContext(), "userName", baiseData.getName());
            PreferencesUtils.putString(getContext(), "userHead", baiseData.getHead_portrait());
            options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.defale_man)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(baiseData.getHead_portrait()).apply(options).into(headImage);
        }
    }

    @OnClick({R.id.rl_message, R.id.rl_mine_files, R.id.rl_mine_setting, R.id.rl_devices, R.id.rl_mine_offline})
    public void onViewClicked(View view) {
        // rl_mine_files and rl_mine_setting are bound to this method as well, but they fall
        // through to the default branch here, and their own handlers start their activities.
        switch (view.getId()) {
            case R.id.rl_message:
                toMyMessageActivity();
                break;
            case R.id.rl_mine_offline:
                //离线检测
                toOffonLine();
                break;
            case R.id.rl_devices:
                //设备
                toDevices();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_message)
    public void toMySubsjectAndHeart() {
        Intent intent = new Intent(getContext(), NoticeActivity.class);
        startActivity(intent);
    }

    /**
     * 离线检测跳转
     */
    private void toOffonLine() {
        Intent intent = new Intent(getContext(), MineOffOnlineActivity.class);
        startActivity(intent);
    }

    private void toDevices() {
        Intent intent = new Intent(getContext(), MyDeviceActivity.class);
        startActivity(intent);
    }

    /**
     * 我的关联页
     */
    @OnClick(R.id.rl_mine_files)
    public void toMyRelatives() {
        Intent intent = new Intent(getContext(), MyRelativesActivity2.class);
        startActivity(intent);
    }

    /**
     * 设置页面
     */
    @OnClick(R.id.rl_mine_setting)
    public void toSettingActivity() {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 消息页面
     */
    private void toMyMessageActivity() {
        Intent intent = new Intent(getContext(), MineMyMessageActivity.class);
        // Passes the header text exactly as shown, including its Hi, prefix.
        intent.putExtra("mine_name", name.getText().toString());
        // The BleDataHolder values are set before startActivity, so they are already in place when
        // the message screen is created.
        BleDataHolder.setDetail(1);
        BleDataHolder.setMySelfDetail(false);
        startActivity(intent);
    }

    /**
     * A failed device-binding check is ignored.
     */
    @Override
    public void showIsBindDevFail(String msg) {
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataUIThread(EventUpDataUI upDataUI) {
        // Requests the member details again when an event tagged event_updata_ui_info arrives.
        initNet();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event__dev")
    @SuppressLint("LongLogTag")
    private void onEventDevThread(EventDev unBindDev) {
        // Runs the device-binding query again with the current language and token. A failure
        // reaches showIsBindDevFail, which does nothing.
        getActivity().runOnUiThread(() -> presenter.postisBindDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken()));
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_head_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataHeadUIThread(EventUpDataHeadUI upDataUI) {
        // Clears both caches, then reloads the avatar from userHead using the last options, which
        // have memory and disk caching off.
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
        glideCacheUtil.clearImageDiskCache(getContext());
        Glide.with(this).load(PreferencesUtils.getString(getContext(), "userHead")).apply(options).into(headImage);

    }

    private void initNet() {
        // The presenter reports the answer back through this fragment's view callbacks.
        presenter.postMyDetail(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    @Override
    public void showDetailsSuccess(MemberInfo baiseData) {
        if (baiseData != null) {
            // Stores the details, then goes through the same header and preferences update as
            // showMyBaiseMsgSuccess.
            myBaiseData = baiseData;
            showMyBaiseMsgSuccess(baiseData);
        }
    }

    /**
     * This subscriber has no tag, so any posted UserEvent that carries member info refreshes the
     * header and preferences as a details response would.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onGetMessage(UserEvent message) {
        if (message == null || message.getMemberInfo() == null) {
            return;
        }
        showDetailsSuccess(message.getMemberInfo());
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.rl_fade_back)
    public void toOpinion() {
        Intent intent = new Intent(getContext(), OpinionActivity.class);
        // Extras are sent only once the details have loaded. Before that, the feedback screen
        // starts without them.
        if (myBaiseData != null) {
            intent.putExtra("id", myBaiseData.getId());
            intent.putExtra("name", myBaiseData.getName());
            intent.putExtra("avatar", myBaiseData.getHead_portrait());
        }
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies this fragment's status-bar settings again each time the fragment becomes
        // visible.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 推荐Ai健康使用
     */
    @OnClick(R.id.rl_recommend)
    public void recommendAi() {
        // The toolbar only serves as the anchor for showAtLocation, since the popup fills the
        // screen.
        showPopupWindow(toolbar);
    }

    private void showPopupWindow(View v) {
        //已在显示则不再打开
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The view is inflated with no parent because the popup provides its own window.
        View upView = LayoutInflater.from(getActivity()).inflate(R.layout.weixin_share_layout, null);
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(upView);
        popupWindow.setBackgroundDrawable(null);
        // With full width and height, the outer pop_layout covers the screen, so a tap outside the
        // share options lands on it and closes the popup.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimUp);
        // Dims the activity to 0.4 alpha while the popup is open. Each close path in onClick sets
        // it back to 1.0.
        changeBack(0.4f);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //事件监听
        RelativeLayout pop_layout = (RelativeLayout) upView.findViewById(R.id.pop_layout);
        // The background layout and both share options all report to this fragment's onClick.
        pop_layout.setOnClickListener(this);
        LinearLayout ll_share_wechat = (LinearLayout) upView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechat_moments = (LinearLayout) upView.findViewById(R.id.ll_share_wechat_moments);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_moments.setOnClickListener(this);
    }

    private void changeBack(float alpha) {
        // The attributes object is fetched only once, and later calls change it in place.
        if (lp == null) {
            lp = getActivity().getWindow().getAttributes();
        }
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including the call that sets alpha back to 1.0.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Every listed branch dismisses the popup and restores full opacity, and the share
        // branches send their request first.
        switch (v.getId()) {
            case R.id.pop_layout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            case R.id.ll_share_wechat://微信
                //分享到微信
                share(false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            case R.id.ll_share_wechat_moments://微信朋友圈
                //分享到朋友圈
                share(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     * friendsCircle true，朋友圈；false：微信好友
     */
    public void share(boolean friendsCircle) {
        // Builds a webpage share to the app download page, with a title, a description and the
        // launcher-web icon as its thumbnail.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://download.example/_app/downapp.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "AI健康";
        msg.description = "AI健康 - 个性化智能健康管理先驱，实时验证对用户的健康状况评估、风险趋势预判、调理改善效果，全方位提升用户的动态健康管理的准确性。";
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher_web);
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // true selects the timeline scene, and false selects a single chat.
        req.scene = friendsCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The request goes out through the app-wide API object that ApplicationLike holds.
        ApplicationLike.Companion.getIWXAPI().sendReq(req);
    }
}
