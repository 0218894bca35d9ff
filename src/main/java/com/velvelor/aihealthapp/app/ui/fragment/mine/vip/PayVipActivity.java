/*
 * Sells a VIP membership through WeChat Pay or Alipay. Tapping rl_pay opens an action sheet, and
 * each choice asks MineAllPresenter for an order using the current language, token and device SN
 * code. The presenter answers through the show…VIP callbacks. The Alipay order string is paid with
 * PayTask on a worker thread, and its result map returns through mHandler, where status 9000 posts
 * a success event and closes the screen. The WeChat order becomes a PayReq sent through the app's
 * IWXAPI, and its outcome arrives later as an EventBus event tagged event_weixin_pay.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.UserDefineScrollView;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.PayResult;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.event.EventZhifubaoVip;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.modle.weixin.WeiXinPay;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.T;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PayVipActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    /**
     * Message code that links results posted from the Alipay thread to the matching case in
     * handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.scrollView)
    UserDefineScrollView scrollView;
    /**
     * This class's own presenter instance, attached and detached by the attachView and detachView
     * overrides below.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    /**
     * Created in bindView; detachView calls setNull on it, so bindView must have run before
     * detachView.
     */
    private LodingDialog dialog;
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
        dialog.setNull();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls back to the top each time the screen resumes.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_vip;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog=new LodingDialog(this,"正在支付");
    }

    @Override
    public void initData() {
        // Created before the click listener is set, so both order requests always have a service
        // to use.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        rl_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sheet items send the same three arguments, language, token and SN code;
                // only the presenter method differs.
                new ActionSheetDialog(PayVipActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("微信支付", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                presenter.postWeiXinPayVIP(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), BleDataHolder.getSnCode());

                            }
                        }).addSheetItem("支付宝支付", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                presenter.postZhiFuBaoPayVIP(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), BleDataHolder.getSnCode());

                            }
                        }).show();

            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map that payV2 returned in showZhiFuBaoVIPSuccess.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posts success under the tag event_zhifubao_pay_vip, then closes
                                // this screen.
                                EventBus.getDefault().post(new EventZhifubaoVip(), "event_zhifubao_pay_vip");
                                finish();
                            }
                        });
                    } else {
                        // Any other status shows the memo text; a null memo is concatenated with
                        // "" and shows as the text "null" rather than throwing.
                        T.showShort(PayVipActivity.this, payResult.getMemo()+"");

                    }
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    public void showZhiFuBaoVIPSuccess(String zhifuInfo) {
        // payV2 runs on a separate thread so the UI thread is not held while it waits. Its result
        // map returns through mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayVipActivity.this);
                Map<String, String> result = alipay.payV2(zhifuInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showZhiFuBaoVIPFail(String s) {

    }

    @Override
    public void showWeiXinVIPSuccess(WeiXinPay weiXinPay) {
        // A null order response is ignored without any message to the user.
        if (weiXinPay!=null) {
            pay(weiXinPay);
        }
    }

    @Override
    public void showWeiXinVIPFail(String s) {

    }

    /**
     * Copies the order fields from the response into a PayReq, but takes the appId from Constants
     * rather than from the response.
     */
    public void pay(WeiXinPay weiXinPay) {
        PayReq req = new PayReq();
        req.appId = Constants.WECHAT_APPID;
        req.nonceStr = weiXinPay.getNoncestr();
        req.packageValue = weiXinPay.getPackageX();
        req.sign = weiXinPay.getSign();
        req.partnerId = weiXinPay.getPartnerid();
        req.prepayId = weiXinPay.getPrepayid();
        req.timeStamp = weiXinPay.getTimestamp();
        // Registers the app ID with the WeChat API before sending the request. The payment outcome
        // does not come back here; it arrives as an event_weixin_pay event.
        ApplicationLike.Companion.getIWXAPI().registerApp(Constants.WECHAT_APPID);
        ApplicationLike.Companion.getIWXAPI().sendReq(req);
    }

    /**
     * Handles events posted with the tag event_weixin_pay, delivered on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_pay")
    private void onEventWeiXinPayThread(EventWeixinHandler weixinHandler) {
        WeiXin weiXin = weixinHandler.getWeiXin();
        // Only type 3 is handled. Code 0 closes the screen, -4 and -2 show a toast, and any other
        // code does nothing.
        if ( weiXin.getType()==3) {
            switch (weiXin.getErrCode()) {
                case -4:
                    T.showShort(ApplicationLike.Companion.getMContext(), "支付关闭");
                    break;

                case -2:
                    T.showShort(ApplicationLike.Companion.getMContext(), "取消支付");
                    break;

                case 0:
                  finish();

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
