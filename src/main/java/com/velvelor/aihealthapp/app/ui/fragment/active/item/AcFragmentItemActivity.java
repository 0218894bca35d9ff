/*
 * Shows the detail screen for one activity passed in through the launching Intent, either as an
 * ActivesMyData or, when activeType is "myActives", as a MyActives copied field by field into an
 * ActivesMyData. initData fills the header texts, loads the banner image into the header
 * background, builds the list of non-empty detail sections for ActiveAdapterItem and watches the
 * app bar collapse to swap the status bar font and icons. The join button acts on the isJoin flag
 * and time status that initData sets. A share popup dims the window through changeBack and sends a
 * WeChat webpage request, and share results come back as events.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.ui.fragment.active.join.JoinActivity;
import com.velvelor.aihealthapp.modle.bean.ActiveItemBean;
import com.velvelor.aihealthapp.modle.bean.ActivesMyData;
import com.velvelor.aihealthapp.modle.bean.MyActives;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.velvelor.aihealthapp.utils.T;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AcFragmentItemActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AcFragmentItemActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.active_title)
    TextView active_title;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.rl_active_back)
    RelativeLayout rl_active_back;
    @BindView(R.id.tv_check_hint)
    TextView tv_check_hint;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_persons)
    TextView tv_persons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int mOffset = 0;
    /**
     * isblack and iswhite record which icon and status bar style is applied, so the offset
     * listener reinitialises the bar only when crossing the threshold, not on every scroll step.
     */
    boolean isblack = false;
    boolean iswhite = true;
    private ArrayList<ActiveItemBean> data;
    private ActiveAdapterItem adapter;
    private String activeType;

    /**
     * True only for an activity not from "myActives" whose time status is 1; onViewClicked opens
     * JoinActivity only in that case.
     */
    boolean isJoin = false;
    /**
     * Single model read by all display and join code; in the "myActives" path initData builds it
     * from myActives.
     */
    ActivesMyData activeData;
    RequestOptions options;
    /* ------ 微信分享 ------ */
    private PopupWindow popupWindow;

    /**
     * Window attributes are fetched on the first changeBack call and the same object is reused for
     * each later alpha change.
     */
    private WindowManager.LayoutParams lp;
    MyActives myActives;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ac_fragment_item;
    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // The status bar starts with dark font, and rl_active_back is registered as the title bar
        // with ImmersionBar.
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(rl_active_back)
                .init();
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.tv_join:
                // An activity reached from the "myActives" list is already joined, so the button
                // only shows a toast there.
                if (activeType.equals("myActives")) {
                    T.showShort(this, "您已参加该活动");
                } else {
                    if (isJoin) {
                        Intent intent = new Intent(this, JoinActivity.class);
                        intent.putExtra("activeData", activeData);
                        startActivity(intent);
                    } else {
                        // Status 1 never reaches this branch because it sets isJoin; 2 and 3 give
                        // a toast, and any other value does nothing.
                        if (activeData.getTimeStatus() == 2) {
                            T.showShort(this, "活动进行中");
                        } else if (activeData.getTimeStatus() == 3) {
                            T.showShort(this, "活动已结束");
                        }
                    }
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        data = new ArrayList<>();
        // getStringExtra returns null when the extra is absent, and equals on null throws, so
        // every caller must pass activeType.
        activeType = getIntent().getStringExtra("activeType");
        if (activeType.equals("myActives")) {
            activeData = new ActivesMyData();
            myActives = (MyActives) getIntent().getSerializableExtra("activeData");
            // The "" + prefix turns a null url into the text "null" rather than passing null on.
            activeData.setUrl("" + myActives.getUrl());
            activeData.setTimeStatus(myActives.getTimeStatus());
            activeData.setProcess(myActives.getProcess());
            activeData.setParticipationMode(myActives.getParticipationMode());
            // The participation count is not copied from MyActives; tv_persons shows a fixed 9999
            // for this path.
            activeData.setParticipationCount(9999);
            activeData.setName(myActives.getName());
            activeData.setImage(myActives.getImage());
            activeData.setId(myActives.getId());
            activeData.setGift(myActives.getGift());
            activeData.setEndTime(myActives.getEndTime());
            activeData.setContent(myActives.getContent());
            activeData.setBeginTime(myActives.getBeginTime());
            activeData.setAttention(myActives.getAttention());
            activeData.setAddress(myActives.getAddress());

            // Already joined: the button is labelled as registered and greyed, and isJoin stays
            // false.
            isJoin = false;
            tv_join.setText("已报名");
            tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_unpress));
        } else {
            activeData = (ActivesMyData) getIntent().getSerializableExtra("activeData");
            // Status values follow the inline notes: 1 not started, 2 in progress, 3 ended; any
            // other value leaves isJoin false and keeps the button background from the layout.
            if (activeData.getTimeStatus() == 1) {
                //未开始
                isJoin = true;
                tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_press));
            } else if (activeData.getTimeStatus() == 2) {
                //进行中
                isJoin = false;
                tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_unpress));
            } else if (activeData.getTimeStatus() == 3) {
                //已结束
                isJoin = false;
                tv_join.setBackground(getResources().getDrawable(R.drawable.background_button_unpress));

            }


        }
        tv_check_hint.setText("" + activeData.getName());
        // The begin time is formatted by MyDataUtils with a full date and time pattern.
        tv_data.setText("" + MyDataUtils.getDateToString(activeData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
        tv_persons.setText("" + activeData.getParticipationCount());
        active_title.setText("" + activeData.getName());
        active_title.setSelected(true);

        // Memory and disk caches are skipped, so the header image is fetched again each time the
        // screen opens, with banner_default shown until it arrives.
        options = new RequestOptions()
                .placeholder(R.mipmap.banner_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // A custom target is used because the image becomes the background of rl_active_back, not
        // the content of an ImageView.
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rl_active_back.setBackground(resource);
            }
        };
        Glide.with(this)
                .load(activeData.getUrl())
                .apply(options)
                .into(simpleTarget);

        // Five optional sections are appended in fixed order: process, gift, address,
        // participation mode, attention. Each is added only when its text is non-null and
        // non-empty, so a record with only gift and address yields two rows, and one with none
        // yields an empty list.
        if (activeData.getProcess() != null && !activeData.getProcess().equals("")) {
            ActiveItemBean itemBean = new ActiveItemBean();
            itemBean.setTitle("活动流程");
            itemBean.setContent("" + activeData.getProcess());
            data.add(itemBean);
        }
        if (activeData.getGift() != null && !activeData.getGift().equals("")) {
            ActiveItemBean itemBean = new ActiveItemBean();
            itemBean.setTitle("活动奖励");
            itemBean.setContent("" + activeData.getGift());
            data.add(itemBean);
        }
        if (activeData.getAddress() != null && !activeData.getAddress().equals("")) {
            ActiveItemBean itemBean = new ActiveItemBean();
            itemBean.setTitle("活动地址");
            itemBean.setContent("" + activeData.getAddress());
            data.add(itemBean);
        }
        if (activeData.getParticipationMode() != null && !activeData.getParticipationMode().equals("")) {
            ActiveItemBean itemBean = new ActiveItemBean();
            itemBean.setTitle("参与方式");
            itemBean.setContent("" + activeData.getParticipationMode());
            data.add(itemBean);
        }
        if (activeData.getAttention() != null && !activeData.getAttention().equals("")) {
            ActiveItemBean itemBean = new ActiveItemBean();
            itemBean.setTitle("注意事项");
            itemBean.setContent("" + activeData.getAttention());
            data.add(itemBean);
        }
        adapter = new ActiveAdapterItem(this, data);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 20, ContextCompat.getColor(this, R.color.white)));


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and grows negative as the bar collapses; the
                // switch happens past eight toolbar heights, e.g. 448 px for a 56 px toolbar.
                if (Math.abs(verticalOffset) > toolbar.getHeight() * 8) {

                    //toolbar的高度
                    if (iswhite) {
                        //已经变成了白色
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            //支持字体变色
                            mImmersionBar.statusBarDarkFont(true).init();
                            isblack = true;
                            iswhite = false;
                            iv_back.setImageResource(R.mipmap.back_grey);
                            iv_share.setImageResource(R.mipmap.active_share_white);
                        }
                    }

                    // The scrim and title visibility are reset on every offset event on both sides
                    // of the threshold, whatever the font support.
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    active_title.setVisibility(View.VISIBLE);
                } else {
                    // Light font and light icons are restored only after a switch to dark has
                    // happened, so repeated events below the threshold do no ImmersionBar work.
                    if (isblack) {
                        //已经变成了黑色
                        mImmersionBar.statusBarDarkFont(false).init();
                        isblack = false;
                        iswhite = true;
                        iv_back.setImageResource(R.mipmap.back);
                        iv_share.setImageResource(R.mipmap.active_share);
                    }

                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    active_title.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Returns early while a popup is already showing so repeated calls don't stack windows;
     * otherwise it inflates a full-screen popup anchored at the bottom of parent, dims the
     * activity to 0.4 alpha and routes the backdrop and both share entries to onClick.
     */
    private void showPopupWindow(View parent) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View upView = LayoutInflater.from(this).inflate(R.layout.weixin_share_layout, null);
        popupWindow = new PopupWindow(this);

        popupWindow.setContentView(upView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimUp);
        changeBack(0.4f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        RelativeLayout pop_layout = upView.findViewById(R.id.pop_layout);
        pop_layout.setOnClickListener(this);
        LinearLayout ll_share_wechat = upView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechat_moments = upView.findViewById(R.id.ll_share_wechat_moments);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_moments.setOnClickListener(this);
    }

    /**
     * The alpha applies to the whole activity window; callers pass 0.4 when the popup opens and 1
     * when it closes.
     */
    public void changeBack(float bgAlpha) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Receives share results posted under the tag event_weixin_share on the main thread. Only type
     * 2, sharing per the inline note, is handled, and the three known codes only write debug logs;
     * other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler wxResq) {
        WeiXin weixinReq = wxResq.getWeiXin();
        if (weixinReq.getType() == 2) {
            //分享
            int errcode = weixinReq.getErrCode();
            switch (errcode) {
                case BaseResp.ErrCode.ERR_OK://分享成功
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "onEventWeiXinShareThread: 微信分享成功.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: //分享取消
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "onEventWeiXinShareThread: 微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:  //{认证被否决}
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "onEventWeiXinShareThread: 微信分享关闭.....");
                    break;
            }
        }
    }

    /**
     * pop_layout is the popup's full-screen backdrop, so tapping outside the share entries closes
     * it; each share entry sends its request first, then closes the popup and restores the window
     * alpha.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_layout:
                if (null != popupWindow) {
                    popupWindow.dismiss();
                    changeBack(1f);
                }
                break;
            case R.id.ll_share_wechat:
                share(false);
                if (null != popupWindow) {
                    popupWindow.dismiss();
                    changeBack(1f);
                }
                break;
            case R.id.ll_share_wechat_moments:
                share(true);
                if (null != popupWindow) {
                    popupWindow.dismiss();
                    changeBack(1f);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a webpage message with a fixed link, title and description plus a compressed logo
     * thumbnail, and hands it to the shared IWXAPI. Scene 1 targets the Moments timeline and 0 a
     * chat, matching the SDK's scene constants; the transaction is the current time in
     * milliseconds so the response can be matched to this request.
     */
    public void share(boolean isWeiXinCircle) {
        String url = "https://m.share-host.example/w/downapp";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "AI健康";
        msg.description = "AI健康";
        msg.thumbData = getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isWeiXinCircle ? 1 : 0;
        ApplicationLike.Companion.getIWXAPI().sendReq(req);
    }

    /**
     * Upper bound in bytes for the share thumbnail: 32 × 1024 = 32768.
     */
    public static final int IMAGE_SIZE = 32 * 1024;

    /**
     * Renders the logo to a bitmap and encodes it as JPEG, lowering quality while the bytes exceed
     * IMAGE_SIZE. Traced: it compresses at 100, then again at 100, 90, 80 and so on down to 20;
     * once quality reaches 10 the loop stops even if the result is still over the limit.
     */
    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = getBitmap(this, R.mipmap.logo);


        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int quality = 100;
        while (output.toByteArray().length > IMAGE_SIZE && !(quality == 10)) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }


        // The bitmap is recycled once encoding is done, so it must not be used after this point.
        bitmap.recycle();

        // The bytes are copied out before the stream is closed and are not affected by the close.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Above API 21 the drawable is drawn onto an ARGB_8888 canvas of its intrinsic size, which
     * also handles vector drawables; older versions use BitmapFactory, which decodes raster images
     * only.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT > 21) {

            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);

            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),

                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            vectorDrawable.draw(canvas);

        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(),

                    vectorDrawableId);

        }
        return bitmap;
    }

    /**
     * 监听返回键，关闭分享弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed while the popup is showing dismisses it, restores the alpha and consumes
        // the key; in every other case the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    changeBack(1f);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
