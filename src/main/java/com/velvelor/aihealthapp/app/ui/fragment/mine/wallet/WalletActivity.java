/*
 * Shows the user's wallet: a balance count, the stored user name and avatar, and a list of
 * recharge options that can be bought through WeChat Pay or Alipay. initData starts three
 * presenter requests, and the presenter answers through the show*Success/Fail callbacks that fill
 * the views and the shared mData list. Picking an option asks for permissions, then asks the
 * presenter for an order, whose response starts the matching payment SDK. Alipay results come back
 * through mHandler and WeChat results through the event bus; both trigger refresh requests. The
 * VIP buttons show a confirm dialog that leads to a QR scan, whose JSON code is stored in
 * BleDataHolder before PayVipActivity opens. initData relies on the views and loading dialog set
 * up in bindView, so bindView must run first.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.wallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.ExplainActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.mine.recharge.RechargeActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.reduceCon.RecordConActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.vip.PayVipActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.BleInfo;
import com.velvelor.aihealthapp.modle.bean.PayResult;
import com.velvelor.aihealthapp.modle.bean.RechangeData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.event.EventZhifubaoVip;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.modle.weixin.WeiXinPay;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.CommonUtils;
import com.velvelor.aihealthapp.utils.DataCleanManager;
import com.velvelor.aihealthapp.utils.GlideCacheUtil;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.velvelor.aihealthapp.utils.T;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the view side of MineAllContract; every network call goes through the presenter field,
 * which is attached and detached in attachView/detachView.
 */
public class WalletActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_headImage)
    CircleImageView iv_headImage;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mon_time)
    TextView tv_mon_time;
    @BindView(R.id.tv_wallet_score)
    TextView tv_wallet_score;
    @BindView(R.id.tv_renew)
    TextView tv_renew;
    @BindView(R.id.tv_renew_continue)
    TextView tv_renew_continue;
    @BindView(R.id.rl_Recharge)
    RelativeLayout rl_Recharge;
    @BindView(R.id.rl_reduce)
    RelativeLayout rl_reduce;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ll_pend_vip)
    LinearLayout ll_pend_vip;

    /**
     * Built in initData; its callback closes the dialog and starts the QR scan only when position
     * is 1 (the confirm button).
     */
    private ConfirmDialog confirmDialog;
    /**
     * Passed to startActivityForResult in initScan and checked in onActivityResult, so only the
     * scanner's result is handled there.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Message.what value that marks Alipay results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Text form of the balance count, written by the showHuaSCount callbacks; stays "0" until the
     * first successful count.
     */
    String totalCount = "0";
    RequestOptions options;

    /**
     * The same list instance is handed to MyAdapter, so any change to it must be followed by
     * notifyDataSetChanged for the RecyclerView to redraw.
     */
    private ArrayList<RechangeData> mData;
    private MyAdapter adapter;

    /**
     * Created when the field is initialised, so the null checks in attachView/detachView always
     * find it; every request in this screen is sent through it.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    /**
     * Replaced only by a non-null member-info response, so a null response keeps the previous
     * value.
     */
    private MemberInfo myBaiseData;
    /**
     * Created in bindView, shown in initData, and dismissed only by the recharge-list callbacks,
     * whether that call succeeds or fails.
     */
    private LodingDialog dialog;

    /**
     * Created in initData; every presenter call here passes it, so no request may be sent before
     * initData has run.
     */
    private ApiService apiService;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a success status only the balance count is requested
                                // again; member info is refreshed separately by the Alipay VIP
                                // event.
                                presenter.postHuaSCount(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                            }
                        });
                        //pay success
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        T.showShort(WalletActivity.this, "" + payResult.getMemo());
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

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
        // Relies on dialog having been created in bindView; it is released here after the
        // presenter lets go of this view.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wallet_new;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The toolbar becomes the action bar so the up arrow shows; the explicit navigation
        // listener makes that arrow close the screen.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mImmersionBar comes from BaseActivity; dark status-bar text is used, and the toolbar is
        // passed as the title bar so it is laid out clear of the status bar.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // Must exist before initData, which shows it straight away.
        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {

        // The callback dismisses the dialog for either button, so cancelling needs no extra
        // handling.
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int position) {
                confirmDialog.dismiss();
                //position为1就是点击了确定按钮
                if (position == 1) {
                    initScan();
                }
            }
        });

        // Clears the app cache and Glide's disk cache each time, and the avatar options below skip
        // the memory cache and store nothing on disk, so the head image is always fetched again
        // and a changed avatar shows at once.
        DataCleanManager.clearAllCache(this);
        GlideCacheUtil mCacheUtil = GlideCacheUtil.getInstance();
        mCacheUtil.clearImageDiskCache(this);

        tv_name.setText(PreferencesUtils.getString(this, "userName"));
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(this)
                .load(PreferencesUtils.getString(this, "userHead"))
                .apply(options)
                .into(iv_headImage);

        // Built before the requests below because each of them needs the service.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        initAdapter();

        // The dialog closes only when the recharge-list request (the third call) answers; the
        // other two calls never touch it.
        dialog.show();
        // The three requests are started together and answer independently: member info, balance
        // count, then the recharge options that fill mData.
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        presenter.postHuaSCount(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        presenter.postRecharge(apiService, ApiConstants.getCurrentLanguage());

    }

    private void initAdapter() {
        // A fresh list shared with the adapter; showRechangeSuccess later adds the recharge
        // options to this same instance.
        mData = new ArrayList<>();
        adapter = new MyAdapter(this, mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Uses a transparent colour, so the divider only adds space between items.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, 1, 28,
                ContextCompat.getColor(this, R.color.transparent)));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(View view, int position) {
                // Keeps a single selection: tapping position 2 in a four-item list leaves the
                // flags as false, false, true, false.
                for (int i = 0; i < mData.size(); i++) {
                    if (position == i) {
                        mData.get(i).setSelect(true);
                    } else {
                        mData.get(i).setSelect(false);
                    }
                }
                // requestEachCombined emits one combined Permission, which is granted only when
                // all three permissions are granted.
                RxPermissions rxPermission = new RxPermissions(WalletActivity.this);
                rxPermission
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // 权限已经打开
                                    new ActionSheetDialog(WalletActivity.this).builder()
                                            .setCancelable(false)
                                            .setCanceledOnTouchOutside(false)
                                            .addSheetItem("微信支付", ActionSheetDialog.SheetItemColor.Blue,
                                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            // The presenter answers with showWeiXinSuccess,
                                                            // which hands the order data to pay.
                                                            presenter.postWeiXinPay(apiService, ApiConstants.getCurrentLanguage(),
                                                                    Constants.getToken(),
                                                                    mData.get(position).getId());
                                                        }
                                                    })
                                            .addSheetItem("支付宝支付", ActionSheetDialog.SheetItemColor.Blue,
                                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            // The presenter answers with showZhiFuBaoSuccess,
                                                            // which starts the Alipay SDK on a worker thread.
                                                            presenter.postZhiFuBaoPay(apiService,
                                                                    ApiConstants.getCurrentLanguage(),
                                                                    Constants.getToken(),
                                                                    mData.get(position).getId());
                                                        }
                                                    }).show();
                                } else {
                                    // If any one of the three permissions is refused, the app's
                                    // system settings page opens so the user can grant it by hand.
                                    Toast.makeText(WalletActivity.this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show();
                                    //跳转到设置
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }
                            }
                        });
                // Runs right after the permission request is started, so the new selection is
                // drawn whatever the permission outcome.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * rl_help has no bound field but is still wired here by id; both renew buttons lead to the
     * same tip dialog.
     */
    @OnClick({R.id.rl_Recharge, R.id.rl_reduce, R.id.rl_help, R.id.tv_renew, R.id.tv_renew_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_reduce://使用记录
                toRecordConActivity();
                break;
            case R.id.rl_Recharge:
                toRechargeActivity();
                break;
            case R.id.rl_help://帮助说明
                toExplainActivity();
                break;
            case R.id.tv_renew://开通会员
                showTip();
                break;
            case R.id.tv_renew_continue://会员续费
                showTip();
                break;
        }
    }

    /**
     * Toggles the dialog: a second call while it is showing closes it, otherwise the VIP device
     * notice is shown.
     */
    private void showTip() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            } else {
                confirmDialog.setContent("开通VIP会员，需要有健康探测设备，扫描AI健康设备上的二维码，" +
                        "进行VIP购买及续费！")
                        .show();
            }
        }
    }

    /**
     * Asks for camera and storage access and then opens the ZXing scanner for a result; the
     * scanned text comes back in onActivityResult under REQUEST_CODE_SCAN.
     */
    private void initScan() {
        AndPermission.with(WalletActivity.this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(WalletActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setReactColor(R.color.check_function);    //设置扫描框四个角的颜色
                        config.setFrameLineColor(R.color.text999999);    //设置扫描框边框颜色
                        config.setScanLineColor(R.color.check_function);//设置扫描线的颜色
                        config.setFullScreenScan(false);    //设为false则只会在扫描框中扫描
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // On refusal the app's settings page opens in a new task, and a long toast
                // explains that scanning needs the permission.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(WalletActivity.this, "没有权限无法扫描", Toast.LENGTH_LONG).show();
            }
        })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result with no data, is ignored without a message.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                //判断是否是一个json格式的东西
                if (CommonUtils.isGoodGson(content, BleInfo.class)) {
                    BleInfo bleInfo = JSON.parseObject(content, BleInfo.class);
                    //只要有code就可以使用
                    if (bleInfo.getCode() != null) {
                        // The code is handed over through BleDataHolder, and PayVipActivity is
                        // started with no extras.
                        BleDataHolder.setSnCode(bleInfo.getCode());
                        Intent intent = new Intent(WalletActivity.this, PayVipActivity.class);
                        startActivity(intent);
                    } else {
                        T.showShortCenter(WalletActivity.this, "二维码有误code异常!");
                    }
                } else {
                    T.showShortCenter(WalletActivity.this, "二维码有误!");
                }
            }
        }
    }

    /**
     * Builds the WeChat PayReq from the server's order response, taking the app id from Constants
     * rather than the response, and registers the app before each sendReq; the outcome returns
     * through the "event_weixin_pay" event.
     */
    public void pay(WeiXinPay json) {
        PayReq request = new PayReq();
        request.appId = Constants.WECHAT_APPID;
        request.nonceStr = json.getNoncestr();
        request.packageValue = json.getPackageX();
        request.sign = json.getSign();
        request.partnerId = json.getPartnerid();
        request.prepayId = json.getPrepayid();
        request.timeStamp = json.getTimestamp();

        ApplicationLike.Companion.getIWXAPI().registerApp(Constants.WECHAT_APPID);
        ApplicationLike.Companion.getIWXAPI().sendReq(request);
    }

    /**
     * Delivered on the main thread; only responses whose type is 3 are handled, and any error code
     * other than the three listed is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_pay")
    private void onEventWeiXinPayThread(EventWeixinHandler eventWeiXinHandler) {
        WeiXin weixin = eventWeiXinHandler.getWeiXin();

        if (weixin.getType() == 3) {
            switch (weixin.getErrCode()) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    T.showShort(ApplicationLike.Companion.getMContext(), "取消支付");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    T.showShort(ApplicationLike.Companion.getMContext(), "支付关闭");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // On success both the balance count and the member info are requested again;
                    // runOnUiThread runs the block at once because the event already arrives on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.postHuaSCount(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                            presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showWeiXinVIPSuccess(WeiXinPay weiXinPay) {
        if (weiXinPay != null) {
            pay(weiXinPay);
        }
    }

    @Override
    public void showWeiXinVIPFail(String msg) {

    }

    @Override
    public void showWeiXinSuccess(WeiXinPay weiXinPay) {
        if (weiXinPay != null) {
            pay(weiXinPay);
        }
    }

    @Override
    public void showWeiXinFail(String msg) {

    }

    @Override
    public void showZhiFuBaoSuccess(final String zhifuInfo) {

        // payV2 blocks until the user finishes, so it runs on a new thread; passing true asks the
        // SDK to show its loading view, and the result map is posted to mHandler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletActivity.this);
                Map<String, String> result = alipay.payV2(zhifuInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showZhiFuBaoFail(String msg) {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_zhifubao_pay_vip")
    @SuppressLint("LongLogTag")
    private void onEventZhifubaoVIPThread(EventZhifubaoVip eventZhifubao) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });
    }


    /**
     * ==============================      页面跳转      ==============================
     */

    private void toSign() {
        presenter.postSign(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    //帮助说明
    private void toExplainActivity() {
        Intent intent = new Intent(this, ExplainActivity.class);
        startActivity(intent);
    }

    //福利余额
    private void toWelfareActivity() {
        Intent intent = new Intent(this, RecordConActivity.class);
        // RecordConActivity is opened with a "type" extra; "Welfare" here and "RecordCon" in
        // toRecordConActivity choose what it shows.
        intent.putExtra("type", "Welfare");
        startActivity(intent);
    }

    //充值
    private void toRechargeActivity() {
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
    }

    //使用记录
    private void toRecordConActivity() {
        Intent intent = new Intent(this, RecordConActivity.class);
        intent.putExtra("type", "RecordCon");
        startActivity(intent);
    }

    @Override
    public void showMyBaiseMsgSuccess(MemberInfo baiseData) {
        if (baiseData != null) {
            // A null response leaves the earlier member info in place.
            myBaiseData = baiseData;
        }
    }

    @Override
    public void showMybaiseMsgFail(String msg) {

    }

    @Override
    public void showHuaSCountSuccess(int count) {
        // Converts the count to text, so 120 becomes "120"; the TextView is set through
        // runOnUiThread so it changes on the main thread whatever thread the presenter calls back
        // on.
        totalCount = "" + count;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_wallet_score.setText(totalCount);
            }
        });
    }

    @Override
    public void showHuaSCountFail(String msg) {
        // Resets the field to "0", but the posted Runnable is empty, so tv_wallet_score keeps
        // whatever text it showed before.
        totalCount = "0";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void showRechangeSuccess(ArrayList<RechangeData> rechangeData) {
        // Closes the loading dialog shown in initData, since this call answers the last of the
        // three starting requests.
        dialog.dismiss();
        if (rechangeData != null) {
            // addAll appends without clearing, so the options are expected to arrive once per
            // initData; a null list leaves mData empty.
            mData.addAll(rechangeData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRechangeFail(String msg) {
        dialog.dismiss();
        // On failure mData stays as it was, empty on first load, and only the loading dialog goes
        // away.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
