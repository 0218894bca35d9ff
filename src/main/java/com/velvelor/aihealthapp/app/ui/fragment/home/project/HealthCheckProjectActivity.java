/*
 * Screen that shows who is about to be checked, a two-column grid of check items loaded from the
 * network, and a commit button that opens HealthCheckingActivity. initData wires up the dialogs
 * and the adapter, then initNet asks the presenter for member info and counts. The presenter
 * answers through the healthView callbacks, which write the string counters and isVip and then
 * call notifyUI to redraw the labels. Tapping an item selects only that bean, stores its code and
 * name in BleDataHolder and passes the choice to presenter.ChosenData. Event-bus subscribers swap
 * the displayed person, update position and the VIP flag, or close the screen.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.project;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeHealthCheckActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthCheckAdapter;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthCheckContract;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthCheckPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.mine.wallet.WalletActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.HealthCheck;
import com.velvelor.aihealthapp.modle.bean.HuaSDataConsume;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventAddUser;
import com.velvelor.aihealthapp.modle.event.EventCheckInfo;
import com.velvelor.aihealthapp.modle.event.EventDeteleUser;
import com.velvelor.aihealthapp.modle.event.EventFinish;
import com.velvelor.aihealthapp.modle.event.EventVIP;
import com.velvelor.aihealthapp.modle.event.EventWait;
import com.velvelor.aihealthapp.utils.DataCleanManager;
import com.velvelor.aihealthapp.utils.GlideCacheUtil;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Description:进行体检与完善信息界面
 */
public class HealthCheckProjectActivity extends BaseActivity<HealthCheckPresenter> implements HealthCheckContract.healthView {

    private static final String TAG = "HealthCheckProjectActivity";
    @BindView(R.id.tv_check_name)
    TextView tv_check_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_checking_name)
    TextView tv_checking_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_total_current)
    TextView tv_total_current;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    /**
     * The counters are kept as strings because notifyUI concatenates them into labels and uses
     * their length to place the colour span.
     */
    String currentCount = "0";
    String current = "0";
    String totalCount = "0";
    @BindView(R.id.tv_last_check_person)
    TextView tv_last_check_person;
    @BindView(R.id.chekc_head)
    CircleImageView chekc_head;
    /**
     * Created eagerly, so attachView finds it non-null unless the field is cleared.
     */
    private HealthCheckPresenter presenter = new HealthCheckPresenter();
    private RequestOptions options;
    private HealthCheckAdapter adapter;
    ApiService apiService;
    /**
     * Cost of the currently selected item. When the check is not free, a value of 0 still lets
     * showFreeCheckSuccess go straight on to toNextCheck.
     */
    int consume = 0;
    /**
     * Name of the selected item, passed on to HealthCheckingActivity as the "checkName" extra.
     */
    String checkName = "";
    private ArrayList<HealthCheck.DataBean> dataBeans;

    private LodingDialog dialog;

    private ConfirmDialog confirmDialog;
    private ConfirmDialog confirmCheck;
    /**
     * Starts at 1 so toNextCheck is not blocked before the presenter reports a size through
     * checkDataListEmpty. A reported 0 blocks it.
     */
    private int choseDataSize = 1;
    private HuaSDataConsume huaSDataConsume;
    private String headImage = "";
    /**
     * Index of the person being checked, where 0 means the user themself: the name gets "(自己)" and
     * a deletion at 0 restores the own profile. It is sent to ChangeHealthCheckActivity and
     * shifted by the add-user event.
     */
    private int position = 0;
    /**
     * Set from the selected person's certificate, or to "" when that certificate is null or empty.
     */
    private String customerRelCertificate = "";
    /**
     * notifyUI handles only 0 (not VIP) and 1 (VIP). The value comes from showMyBaiseMsgSuccess
     * (always 0) or from the user-info event.
     */
    private int isVip = 0;

    /**
     * Attaches this view first and then registers the check-state listener. Both steps are skipped
     * when presenter is null.
     */
    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
            presenter.registerCheckStateListener();
        }
    }

    /**
     * Also releases the loading dialog, which bindView creates. onDestroy repeats the release,
     * guarded by a null check.
     */
    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_health_check_project;
    }

    /**
     * Besides the toolbar, this creates the loading dialog that initNet shows, so it must exist
     * before initData runs.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationIcon(R.mipmap.back);
            // The back arrow simply finishes the screen.
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        dialog = new LodingDialog(this, "正在获取");

    }

    /**
     * The commit button does not check cost here: it goes through initChecked to toNextCheck. Cost
     * and free-check decisions arrive separately through showFreeCheckSuccess.
     */
    @OnClick({R.id.tv_commit, R.id.bt_change})
    @SuppressLint("LongLogTag")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change:
                Intent ChoseIntent = new Intent(HealthCheckProjectActivity.this, ChangeHealthCheckActivity.class);
                ChoseIntent.putExtra("position", position);
                startActivity(ChoseIntent);
                break;
            case R.id.tv_commit:
                initChecked();
                break;
        }

    }

    /**
     * Works as a toggle: a showing dialog is dismissed, otherwise the low-balance text is shown.
     * The callback built in initData opens the wallet on confirm.
     */
    @SuppressLint("LongLogTag")
    private void toTip() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            } else {
                confirmDialog.setContent("余额不足,请充值!").show();
            }
        }

    }

    /**
     * There are two gates: choseDataSize of 0, and empty holder items in BleDataHolder. onResume
     * resets the holder items to null, so after returning to this screen the user must pick an
     * item again.
     */
    private void toNextCheck() {
        if (choseDataSize == 0) {
            T.showShort(ApplicationLike.Companion.getMContext(), "检测项为空，请选择其他检测项");
        } else {
            if (BleDataHolder.getHolderItems() == null) {
                T.showShort(ApplicationLike.Companion.getMContext(), "请选择检测项");
            } else {
                Intent intent = new Intent(HealthCheckProjectActivity.this, HealthCheckingActivity.class);
                intent.putExtra("head", headImage);
                // The displayed name and age texts are forwarded as-is, so they reflect whichever
                // person UpDataUIMsg or the user-info event last showed.
                intent.putExtra("name", tv_check_name.getText().toString().trim());
                intent.putExtra("sexAge", tv_age.getText().toString().trim());
                intent.putExtra("sexType", sexType);
                intent.putExtra("checkName", checkName);
                startActivity(intent);
            }
        }
    }

    /**
     * Starts as the stored "userSex" preference. onEventUserInfoThread replaces it with "男" or
     * "女".
     */
    String sexType;

    @Override
    @SuppressLint("LongLogTag")
    public void initData() {
        // Order matters: apiService must exist before initNet, dataBeans before the adapter, and
        // huaSDataConsume before showHuaSCountConsumeSuccess copies fields into it.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        dataBeans = new ArrayList<>();
        huaSDataConsume = new HuaSDataConsume();
        BleDataHolder.setMainPage(false);
        // The button stays in its unpressed look until an item is tapped. The count line stays
        // hidden until notifyUI decides otherwise.
        tv_commit.setBackgroundResource(R.drawable.background_button_unpress);
        tv_total_current.setVisibility(View.GONE);
        sexType = PreferencesUtils.getString(ApplicationLike.Companion.getMContext(), "userSex");
        headImage = PreferencesUtils.getString(ApplicationLike.Companion.getMContext(), "userHead");
        tv_checking_name.setText("‘" + BleDataHolder.getDeviceName() + "’设备已连接");
        // Runs before any user-info event, so the Glide options it builds are ready when
        // onEventUserInfoThread reuses them.
        UpDataUIMsg();
        // Position 1 is the confirm button of the low-balance dialog.
        confirmDialog = new ConfirmDialog(this, position -> {
            confirmDialog.dismiss();
            // 1: 确认按钮，前往充值
            if (position == 1) {
                startActivity(new Intent(HealthCheckProjectActivity.this, WalletActivity.class));
            }
        });

        // The check-limit dialog only informs: either button just closes it.
        confirmCheck = new ConfirmDialog(this, position -> {
            confirmCheck.dismiss();
        });

        // The adapter shares the dataBeans list, so appending in saveHCheckData shows up after
        // notifyDataSetChanged without handing the adapter a new list.
        adapter = new HealthCheckAdapter(this, dataBeans, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ApplicationLike.Companion.getMContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(View view, int position) {
                tv_commit.setBackgroundResource(R.drawable.background_button_press);
                // Only the tapped index ends up selected. For example, with three items and a tap
                // on index 1, the flags become false, true, false.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {
                        dataBeans.get(i).setSelcet(true);
                    } else {
                        dataBeans.get(i).setSelcet(false);
                    }
                }
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onItemClick: 选中消耗 :: " + dataBeans.get(position).getConsume());
                }
                consume = dataBeans.get(position).getConsume();
                checkName = dataBeans.get(position).getName();
                adapter.notifyDataSetChanged();
                // BleDataHolder keeps the chosen code and name for later screens. The presenter
                // then receives the whole adapter list with the chosen index.
                BleDataHolder.setCheckCode(dataBeans.get(position).getCode());
                BleDataHolder.setCheckName(dataBeans.get(position).getName());
                presenter.ChosenData(position, adapter.getData());
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.notifyDataSetChanged();
        // notifyUI(1) draws the defaults ("0" counts, default button text) right away. The network
        // callbacks redraw the screen when they arrive.
        initNet();
        notifyUI(1);

    }

    //用户自己的信息设置在这里面
    @SuppressLint("LongLogTag")
    private void UpDataUIMsg() {

        // The app cache and Glide disk cache are cleared, and the options skip both memory and
        // disk cache. The head picture is therefore downloaded again each time instead of being
        // served from cache.
        DataCleanManager.clearAllCache(HealthCheckProjectActivity.this);
        GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
        glideCacheUtil.clearImageDiskCache(HealthCheckProjectActivity.this);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).
                load(PreferencesUtils.getString(ApplicationLike.Companion.getMContext(), "userHead")).apply(options).
                into(chekc_head);
        tv_check_name.setText(PreferencesUtils.getString(ApplicationLike.Companion.getMContext(), "userName") + "(自己)");
        // The own profile has no relative certificate, so the holder's certificate is reset to
        // null.
        BleDataHolder.setCertificate(null);
        // For example, sex "男" and age 30 produce "(男,  30 岁)"; the ", " + " " concatenation
        // yields two spaces.
        tv_age.setText("(" + PreferencesUtils.getString(ApplicationLike.Companion.getMContext(), "userSex") + ", " + " " + PreferencesUtils.getInt(ApplicationLike.Companion.getMContext(), "userAge") + " 岁)");
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showMyBaiseMsgSuccess(MemberInfo baiseData) {
        // Any non-null reply resets isVip to 0 and redraws on the UI thread. The loading dialog is
        // not dismissed here, but in saveHCheckData or showHCheckFailMsg.
        if (baiseData != null) {
            isVip = 0;
            runOnUiThread(() -> notifyUI(1));
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showMybaiseMsgFail(String msg) {


    }

    //关闭自己
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_activity")
    @SuppressLint("LongLogTag")
    private void onEventFinishThread(EventFinish eventFinish) {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_detele_releation")
    @SuppressLint("LongLogTag")
    private void onEventDeteleReleThread(EventDeteleUser deteleUser) {
        // The new position is stored in every case, but the display switches back to the own
        // profile only when the event reports 0.
        position = deteleUser.getPositiondetele();
        runOnUiThread(() -> {
            if (deteleUser.getPositiondetele() == 0) {
                UpDataUIMsg();
            }

        });
    }


    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();
        //重新进入当前页面 需要把检测项重置
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setSelcet(false);
        }
        BleDataHolder.setHolderItems(null);
        tv_commit.setBackgroundResource(R.drawable.background_button_unpress);
        tv_commit.setText("完成添加、开始检测");
        adapter.notifyDataSetChanged();

    }

    private void initNet() {
        // The dialog opened here is closed only by saveHCheckData or showHCheckFailMsg.
        dialog.show();
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
        presenter.postHCheckCount(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken());
    }

    //UI判断 flag=1 初始化  flag=2 查询之后
    @SuppressLint("LongLogTag")
    private void notifyUI(int flag) {
        // Not VIP: flag 1 hides the cost line and shows the default text, while any other flag
        // hides the total line and puts the cost in the button. VIP: both lines are hidden.
        if (isVip == 0) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "notifyUI:  不是vip");
            }
            if (flag == 1) {
                tv_total_current.setVisibility(View.GONE);
                tv_commit.setText("完成添加、开始检测");
            } else {
                tv_total_num.setVisibility(View.GONE);
                tv_commit.setText("本次检测需要支付" + currentCount + " 个华生豆");

            }
        } else if (isVip == 1) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "notifyUI:  是vip");
            }
            tv_total_current.setVisibility(View.GONE);
            tv_total_num.setVisibility(View.GONE);
            tv_commit.setText("完成添加、开始检测");
        }
        // Label texts are rebuilt on every call, whichever branch ran above.
        tv_total_current.setText(getResources().getString(R.string.check_redece) + "  " + currentCount + " 个华生豆");
        tv_total_num.setText(getResources().getString(R.string.check_total) + "  " + totalCount + " " + getResources().getString(R.string.check_single));
        SpannableString spannableString = new SpannableString(tv_total_current.getText());
        // The coloured span covers only the number: it starts after the label plus its two spaces
        // and ends after the digits. For example, a label of length 5 and currentCount "15" colour
        // characters 7 to 9. Changing the "  " separator shifts these indices.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE677A")), getResources().getString(R.string.check_redece).length() + 2, getResources().getString(R.string.check_redece).length() + currentCount.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_total_current.setText(spannableString);
        SpannableString spannableString2 = new SpannableString(tv_total_num.getText());
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FE677A")), getResources().getString(R.string.check_total).length() + 2, getResources().getString(R.string.check_total).length() + totalCount.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_total_num.setText(spannableString2);
        // The adapter receives the VIP flag as well, so the item cells are redrawn with it.
        adapter.setVip(isVip);
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showFreeCheckSuccess(boolean isFree) {
        // Free checks proceed directly. Paid checks with a non-zero consume show the low-balance
        // tip. A paid check with consume 0 also proceeds.
        if (isFree) {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "showFreeCheckSuccess: 可以免费体检");
            }
            toNextCheck();
        } else {
            if (ApiConstants.isDebug) {
                Log.e(TAG, "showFreeCheckSuccess: 不可免费体检");
                Log.e(TAG, "showFreeCheckSuccess:当前消耗 :: consume = " + consume);
            }
            if (consume != 0) {
                toTip();
            } else {
                toNextCheck();
            }
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showFreeCheckFail(String msg) {
    }

    @Override
    public void showHCheckFailMsg(String failMsg) {
        // On failure the dialog is closed and the default labels are redrawn before the message
        // appears.
        dialog.dismiss();
        notifyUI(1);
        T.showShort(ApplicationLike.Companion.getMContext(), failMsg);
    }


    @Override
    public void saveHCheckData(HealthCheck checkData) {
        dialog.dismiss();
        // The reply is appended to the existing items rather than replacing them. A null data list
        // leaves the grid unchanged.
        if (checkData.getData() != null) {
            dataBeans.addAll(checkData.getData());
        }
        notifyUI(1);
    }

    @Override
    public void checkDataListEmpty(int dataSize) {
        // The presenter reports the item count here. 0 makes toNextCheck show the empty-item toast
        // instead of starting.
        choseDataSize = dataSize;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showHuaSCountSuccess(int count) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showHuaSCountSuccess: 华生豆请求成功 ::count =" + count);
        }
        // For example, a count of 120 becomes "120". The redraw is posted through runOnUiThread
        // because this callback may arrive off the main thread.
        totalCount = count + "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyUI(1);
            }
        });
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showHuaSCountFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showHuaSCountFail: 华生豆请求失败 :: " + msg);
        }
        // A failed request shows 0 rather than the previous total.
        totalCount = 0 + "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyUI(1);
            }
        });
    }

    @Override
    public void showHuaSCountConsumeSuccess(HuaSDataConsume count) {
        // Fields are copied into the instance made in initData instead of keeping the caller's
        // object.
        huaSDataConsume.setCode(count.getCode());
        huaSDataConsume.setConsume(count.getConsume());
        huaSDataConsume.setName(count.getName());
        huaSDataConsume.setNameEn(count.getNameEn());
        huaSDataConsume.setParentcode(count.getParentcode());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cost of 0 resets the counters and uses flag 1. For example, a cost of 8 sets
                // "8" and uses flag 2, so the button reads "本次检测需要支付8 个华生豆".
                if (huaSDataConsume.getConsume() == 0) {
                    currentCount = 0 + "";
                    current = 0 + "";
                    tv_total_current.setVisibility(View.GONE);
                    notifyUI(1);

                } else {
                    tv_total_current.setVisibility(View.GONE);
                    currentCount = huaSDataConsume.getConsume() + "";
                    current = huaSDataConsume.getConsume() + "";
                    notifyUI(2);
                }
            }
        });

    }

    @Override
    @SuppressLint("LongLogTag")
    public void showHuaSCountConsumeFail(String msg) {
    }

    @Override
    public void pleaseChooseItem() {
        T.showShort(ApplicationLike.Companion.getMContext(), "请选择检测项");
    }

    @Override
    public void finishCheckConfig(String checkType, LinkedList<HealthCheck.DataBean.ItemsBean> data) {

    }

    @SuppressLint("LongLogTag")
    @Override
    public void showCheckTimesSuccess() {
        // A successful check-times reply continues the same way as tapping the commit button.
        initChecked();
    }

    @SuppressLint("LongLogTag")
    private void initChecked() {
        // This is the shared entry point for the commit button and showCheckTimesSuccess; both end
        // in toNextCheck.
        toNextCheck();
    }

    @Override
    public void showCheckTimesFailOther(String msg) {
        T.showShort(HealthCheckProjectActivity.this, msg);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showCheckTimesFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showCheckTimesFail: msg=" + msg);
        }
        // Same toggle as toTip, but in a single-button layout with larger content text for the
        // daily-limit notice.
        if (confirmCheck != null) {
            if (confirmCheck.isShowing()) {
                confirmCheck.dismiss();
            } else {
                confirmCheck.setContent("尊敬的客户,您今天已连续检测了五次,为了保证检测数据准确性,不建议在24小时内多次检测!")
                        .setVisibleDouble(false)
                        .setSure_Single("确定")
                        .setContentSize2(19)
                        .show();
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_add_user_info")
    @SuppressLint("LongLogTag")
    private void onEventAddUserInfoThread(EventAddUser info) {
        // Keeps position in step after a person is added: a non-zero index moves up by one (2
        // becomes 3), while 0, the user themself, stays 0.
        if (position != 0) {
            position = position + 1;
        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_pay_vip")
    @SuppressLint("LongLogTag")
    private void onEventWeixinVIPThread(EventVIP event_vip) {
        // Asks for member info again. Its success callback then redraws the screen through
        // notifyUI.
        getActivity().runOnUiThread(() -> {
            presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_wait_to_finish")
    @SuppressLint("LongLogTag")
    private void onEventWaitThread(EventWait wait) {
        // Selections are cleared before closing, because the bean objects are shared with the
        // adapter.
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setSelcet(false);
        }
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_user_info")
    @SuppressLint("LongLogTag")
    private void onEventUserInfoThread(EventCheckInfo info) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventUserInfoThread: 选中位置" + info.getPosition());
            Log.e(TAG, "onEventUserInfoThread: " + info.getName());
            Log.e(TAG, "onEventUserInfoThread: " + info.getCertificate());
            Log.e(TAG, "onEventUserInfoThread: " + info.getGender());
            Log.e(TAG, "onEventUserInfoThread: " + info.getHeadPortrait());
            Log.e(TAG, "onEventUserInfoThread: " + info.getAge());
            Log.e(TAG, "onEventUserInfoThread: " + info.getCertificateType());
            Log.e(TAG, "onEventUserInfoThread: " + info.getIsVip());

        }
        //是否是VIP修改
        isVip = info.getIsVip();
        BleDataHolder.setCertificate(info.getCertificate() + "");

        //更新UI
        position = info.getPosition();
        // Reuses the no-cache options built in UpDataUIMsg.
        Glide.with(this).
                load("" + info.getHeadPortrait()).apply(options).
                into(chekc_head);
        if (position == 0) {
            tv_check_name.setText(info.getName() + "(自己)");
        } else {
            tv_check_name.setText("" + info.getName());
        }
        String sex = "";
        //性别："1" 为男，其他为女; a null gender counts as "1", as on the home page
        if (info.getGender() == null || info.getGender().equals("1")) {
            sex = "男";
        } else {
            sex = "女";
        }
        tv_age.setText("(" + sex + ", " + " " + info.getAge() + ""
                + " 岁)");
        sexType = sex;
        // A null or empty certificate triggers a toast and stores "" instead.
        if (info.getCertificate() == null || info.getCertificate().equals("")) {
            T.showShort(ApplicationLike.Companion.getMContext(), "此用户身份证号为空");
            customerRelCertificate = "";
        } else {
            customerRelCertificate = info.getCertificate();
        }
        headImage = info.getHeadPortrait() + "";
        // Redraws with flag 1, so any cost text shown earlier is replaced by the default.
        notifyUI(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is released, and both confirm dialogs are dismissed if showing and
        // then nulled. toTip and showCheckTimesFail check for null, so later calls skip them.
        if (dialog != null) {
            dialog.setNull();
        }
        // 关闭弹窗
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }

        if (confirmCheck != null) {
            if (confirmCheck.isShowing()) {
                confirmCheck.dismiss();
            }
            confirmCheck = null;
        }

        finish();
    }
}
