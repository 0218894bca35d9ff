/*
 * Profile-completion screen that collects name, sex, certificate type and number, and birthday.
 * When the commit button is tapped it checks for blanks and then asks the presenter to check the
 * certificate. Depending on the answer it either opens the card-binding screen with the entered
 * values, or submits the profile together with the phone number and SMS code from the previous
 * screen. A successful submission hands the returned token to Constants.toLoginMain and closes
 * this screen. A loading dialog opens on commit and is dismissed by the result callbacks. The bind
 * view, init data and attach/detach steps are driven by the base activity.
 */
package com.velvelor.aihealthapp.app.ui.login.personinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.login.bindcard.BindCardActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.NavigationBarlUtil;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.LogUtils;
import com.wudi.me.utils.code.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 完善资料
 */
public class MyMessageActivity extends BaseActivity<MsgLoginPresenter> implements MsgLoginContract.msgView, View.OnClickListener {

    private static final String TAG = "MyMessageActivity";
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.et_cardNum)
    EditText et_cardNum;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.ll_birthdays)
    LinearLayout ll_birthdays;
    @BindView(R.id.tv_birthdays)
    TextView tv_birthdays;
    /**
     * The default matches rb_man; it changes only when the radio group reports rb_man or rb_weman.
     */
    String sex = "1";//入参1=男,2=女
    String certificateType = "1";//证件类型，1=居民身份证，2=护照
    /**
     * This instance is created with the activity, attached in attachView and used for every
     * request on this screen.
     */
    private MsgLoginPresenter presenter = new MsgLoginPresenter();
    private TimePickerView timePicker;
    private ApiService apiService;
    //上一页面传过来的 电话号 及验证码
    private String phone = "";
    private String verCodeContent = "";

    @Override
    protected void attachView() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (null != presenter)
            presenter.detachView();
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The toolbar becomes the action bar with an up arrow, and tapping its navigation icon
        // simply finishes the screen.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);

        toolbar.setNavigationOnClickListener(view1 -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();

        // The dialog must exist before onClick or any result callback runs, since they all call it
        // without a null check.
        dialog = new LodingDialog(this, "正在提交");


    }

    @Override
    public void initData() {
        NavigationBarlUtil.hideBottomUIMenu(this);
        phone = getIntent().getStringExtra("phone");
        verCodeContent = getIntent().getStringExtra("verCodeContent");

        // A single ApiService is built here and passed into every presenter call from this screen.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        // The label must agree with the default certificateType "1"; showCardType updates both
        // together.
        tv_cardType.setText("居民身份证");


        commit.setOnClickListener(this);
        tv_cardType.setOnClickListener(this);
        ll_birthdays.setOnClickListener(this);
        rg_sex.setOnCheckedChangeListener((group, checkedId) -> {

            RadioButton rb = (RadioButton) findViewById(rg_sex.getCheckedRadioButtonId());
            // Ids other than the two buttons leave sex at its previous value.
            switch (rg_sex.getCheckedRadioButtonId()) {
                case R.id.rb_man:
                    //选中了第一个单选按钮
                    sex = "1";
                    break;
                case R.id.rb_weman:
                    //选中了第二个单选按钮
                    sex = "2";
                    break;
            }
            LogUtils.e(TAG, "onCheckedChanged: 选中值=" + sex);
        });
        //限制复制粘贴
        et_name.setLongClickable(false);
        // Long-press and text selection are turned off on both inputs so their contents cannot be
        // copied or pasted.
        et_name.setTextIsSelectable(false);
        et_cardNum.setLongClickable(false);
        et_cardNum.setTextIsSelectable(false);

        initTimePicker();


    }

    @SuppressLint("SimpleDateFormat")
    private void initTimePicker() {
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 February 1900. The end date is the current
        // moment, so future dates cannot be picked, and the picker opens on today.
        startDate.set(1900, 1, 1);
        // The picker shows only year, month and day wheels, and uses a custom layout whose two
        // buttons confirm or cancel.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A chosen date is written as yyyy-MM-dd, for example 1990-05-03. The text color
                // change marks that a date has been picked.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                tv_birthdays.setTextColor(getResources().getColor(R.color.text666666));
                tv_birthdays.setText(TimeUtils.date2String(date, sdf));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pickerview_custom, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData fires onTimeSelect with the wheel values, so the text is
                        // filled in before the picker closes.
                        timePicker.returnData();
                        timePicker.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> timePicker.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#EEEEEE"))//设置分割线的颜色
                .setOutSideCancelable(true)
                .build();

    }


    @Override
    public void onClick(View view) {
        // On commit the fields are checked in order: name, then certificate number, then birthday.
        // The first blank one shows a toast and stops the submit.
        switch (view.getId()) {
            case R.id.commit:
                //点击确定
                if (et_name.getText() == null || et_name.getText().toString().trim().equals("")) {
                    T.showShort(this, "请填写姓名");
                    return;
                }

                if (et_cardNum.getText() == null || et_cardNum.getText().toString().trim().equals("")) {
                    T.showShort(this, "请填写证件号");
                    return;
                }
                // Passes only when the birthday text is non-empty; the picker callback is what
                // fills this text.
                if (tv_birthdays.getText().equals("")) {
                    T.showShort(this, "请填写出生日期");
                    return;
                }

                // The dialog stays open through both requests: showBindCard does not dismiss it,
                // and the submission callbacks do.
                dialog.show();
                //先校验绑卡，再根据结果跳转绑卡页面或调完善资料
                presenter.getCertifiCard(apiService, ApiConstants.getCurrentLanguage(), et_cardNum.getText().toString().trim());


                break;
            case R.id.tv_cardType:
                //选择证件类型
                showCardType();
                break;
            case R.id.ll_birthdays:
                timePicker.show();
                break;
        }
    }

    /**
     * The sheet cannot be dismissed by tapping outside or cancelling. Each item sets the request
     * value and the visible label together.
     */
    private void showCardType() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("居民身份证", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        certificateType = "1";
                        tv_cardType.setText("居民身份证");
                    }
                })
                .addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    certificateType = "2";
                    tv_cardType.setText("护照");
                })
                .show();
    }


    /**
     * 可以绑卡 跳转到绑卡页面
     *
     * @param username 可绑定手机号 即 电话
     */
    @Override
    public void showBindCardSuccess(String username) {

        dialog.dismiss();
        // The card-binding screen receives every entered value plus the mobile number from the
        // check. This screen stays open beneath it.
        Intent intent = new Intent(this, BindCardActivity.class);
        intent.putExtra("num", username);
        intent.putExtra("name", et_name.getText().toString().trim());
        intent.putExtra("sex", sex);
        intent.putExtra("certificateType", certificateType);
        intent.putExtra("cardNum", et_cardNum.getText().toString().trim());
        intent.putExtra("birthday", tv_birthdays.getText().toString().trim());
        intent.putExtra("token","");//token 传空
        startActivity(intent);
    }

    /**
     * 不能绑卡 调完善资料接口
     */
    @Override
    public void showBindCard() {
        //调用完善资料接口
        Intent intent = getIntent();
        // A loginType extra of 1 submits without user info. Any other value, including the default
        // 0 when the extra is missing, sends BleDataHolder.getUserInfo().
        int type = intent.getIntExtra("loginType", 0);

        if (type == 1) {
            //不传用户信息
            presenter.putMsgFromVTwo(apiService, ApiConstants.getCurrentLanguage(), null, phone, verCodeContent, et_name.getText().toString().trim(),
                    sex, certificateType, et_cardNum.getText().toString().trim(), tv_birthdays.getText().toString().trim());


        } else {
            //通用
            presenter.putMsgFromVTwo(apiService, ApiConstants.getCurrentLanguage(), BleDataHolder.getUserInfo(), phone, verCodeContent, et_name.getText().toString().trim(),
                    sex, certificateType, et_cardNum.getText().toString().trim(), tv_birthdays.getText().toString().trim());

        }


    }

    @Override
    public void showBindCardFail(String username) {
        dialog.dismiss();
    }

    /**
     * Assigned in bindView and dismissed by every result callback except showBindCard.
     */
    private LodingDialog dialog;

    //单独完善资料
    @Override
    public void showMsgLoginSuccess(String token) {
        //完善资料成功
        dialog.dismiss();
        // The returned token is handed to Constants.toLoginMain before this screen closes.
        Constants.toLoginMain(this, token);
        finish();
    }


    //单独完善资料
    @Override
    public void showMsgLoginFail(String msg) {
        //完善资料失败
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();//关闭activity
    }
}
