/*
 * Edits one profile field per launch. The intent's "nameTitle" extra names the field, "name"
 * carries its current value and "title" fills the toolbar title. initData chooses between a text
 * input and a tappable label; taps on the label open a birth-date wheel, a gender sheet or a
 * certificate-type sheet, which write into the shared fields gender, data and certificateType. On
 * submit, BleDataHolder's flag picks the request. Flag 1 sends postmodMyMsg and, on success, posts
 * a UserEvent and closes. Any other flag sends postmodMyRelationMsg, reloads detail through
 * initNet, then posts refresh events and closes.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.RelationDetail;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventUpDataMyRelationUI;
import com.velvelor.aihealthapp.modle.event.EventUpDataUI;
import com.velvelor.aihealthapp.modle.event.UserEvent;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.NavigationBarlUtil;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * Acts as the presenter's view: the presenter reports back through the show* methods below, and
 * those callbacks decide whether the screen closes.
 */
public class SetNameActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    private static final String TAG ="SetNameActivity" ;
    /**
     * Text input for free-text fields. Its visibility, set in initData, also decides whether the
     * empty-input check at submit applies.
     */
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Label shown instead of et_name for picked values: age and gender, plus certificate type
     * outside flag 1. Tapping it opens the matching picker through onViewClicked.
     */
    @BindView(R.id.tv_age)
    TextView tv_age;
    /**
     * Built once in initData and reused for every tap on the age label. Its custom buttons refer
     * back to this field, so it must be assigned before they can be pressed.
     */
    private TimePickerView timePicker;
    /**
     * Created with the activity so attachView can bind it; every request on this screen goes
     * through it.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    /**
     * Created in initData and passed into every presenter call.
     */
    private ApiService apiService;
    private LodingDialog dialog;
    /**
     * Field label from the nameTitle extra. It is compared against fixed labels to choose the
     * widget, the picker and the request. Because it is compared with equals, the extra must be
     * present.
     */
    String type="";
    String data="";//出生日期 yyyy-MM-dd
    /**
     * Submitting 性别 without opening the sheet sends the gender the screen was opened with (set in
     * initData). Submitting 证件类型 without choosing sends "1", and submitting 年龄 without picking
     * sends an empty date.
     */
    String gender="1";//1男，2，女
    String certificateType="1";// 1：居民身份证 2：护照
    /**
     * Birth date parsed back from data; used only to compute the age shown in tv_age.
     */
    Date newData=null;
    private MemberInfo mData;

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
        // Relies on bindView having already created the dialog.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_name;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up arrow.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The back arrow closes the screen without sending anything, so an unsubmitted edit is
        // dropped.
        toolbar.setNavigationOnClickListener(view -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // Created here and cleared through setNull in detachView.
        dialog = new LodingDialog(this, "正在修改");
    }

    @Override
    public void initData() {
        NavigationBarlUtil.hideBottomUIMenu(this);
        // The picker is built before the user can tap anything, so tv_age clicks find timePicker
        // already assigned.
        initTimePicker();
        // Retrofit proxy shared by every presenter call on this screen.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        tv_title.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("nameTitle");
        tv_name.setText(type + ":");
        // Any value other than exactly "女", including a missing extra, starts gender at "1". For
        // example, "男" gives "1" and "女" gives "2".
        gender = "女".equals(getIntent().getStringExtra("name")) ? "2" : "1";
        // Under flag 1 the label is used only for 年龄 and 性别. The other branch also routes 证件类型 to
        // the label, and only the relation request carries a certificate type.
        if(BleDataHolder.getFlag()==1){
            if(type.equals("年龄")||type.equals("性别")){
                et_name.setVisibility(View.GONE);
                tv_age.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns a missing extra into the text "null"
                // rather than throwing.
                tv_age.setText("" + getIntent().getStringExtra("name"));
            }else{
                et_name.setVisibility(View.VISIBLE);
                tv_age.setVisibility(View.GONE);
                et_name.setText(""+getIntent().getStringExtra("name"));
            }
        }else{
            if(type.equals("年龄")||type.equals("性别")||type.equals("证件类型")){
                et_name.setVisibility(View.GONE);
                tv_age.setVisibility(View.VISIBLE);
                tv_age.setText("" + getIntent().getStringExtra("name"));
            }else{
                et_name.setVisibility(View.VISIBLE);
                tv_age.setVisibility(View.GONE);
                et_name.setText(""+getIntent().getStringExtra("name"));
            }
        }
    }

    /**
     * Binds both the submit text in the activity layout and the value label. The picker layout's
     * own tv_finish is wired separately in initTimePicker.
     */
    @OnClick({R.id.tv_finish, R.id.tv_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // The empty check applies only while the text input is showing. Picked fields skip
                // it and submit whatever gender, data or certificateType currently hold.
                if(et_name.getVisibility()==View.VISIBLE&&et_name.getText().toString().trim().equals("")){
                    T.showShort(ApplicationLike.Companion.getMContext(),"输入内容不能为空!");
                }else {
                    // The branches below are separate ifs, but type holds one label, so at most
                    // one request is sent. A label with no branch for the current flag, such as
                    // 证件号 under flag 1, sends nothing and leaves the screen open.
                    if(BleDataHolder.getFlag()==1){
                        // Each postmodMyMsg call fills exactly one value position and leaves the
                        // others empty. The position used is the one its inline comment names, so
                        // reordering arguments changes which field is sent.
                        if(type.equals("姓名")){
                            //姓名
                            presenter.postmodMyMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    null,
                                    et_name.getText().toString().trim(),
                                    "",
                                    "",
                                    ""
                            );
                        }
                        if(type.equals("性别")){
                            //性别
                            presenter.postmodMyMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    null,
                                    "",
                                    ""+gender,
                                    "",
                                    ""
                            );
                        }
                        // data stays empty until a date is picked. After picking 20 May 1990 it is
                        // sent as "1990-05-20".
                        if(type.equals("年龄")){
                            //年龄
                            presenter.postmodMyMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    null,
                                    "",
                                    "",
                                    ""+data,
                                    ""
                            );
                        }
                        if(type.equals("地址")){
                            //地址
                            presenter.postmodMyMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    null,
                                    "",
                                    "",
                                    "",
                                    et_name.getText().toString().trim()
                            );
                        }

                    }else {
                        // Relation requests put BleDataHolder's relation id first, then null, then
                        // seven value positions. The branches fill them in order: name, gender,
                        // birth date, certificate type, certificate number, phone and address.
                        if(type.equals("姓名")){
                            //姓名
                            presenter.postmodMyRelationMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    ""+BleDataHolder.getRelationId(),
                                    null,
                                    et_name.getText().toString().trim(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            );
                        }
                        if(type.equals("性别")){
                            //性别
                            presenter.postmodMyRelationMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    ""+BleDataHolder.getRelationId(),
                                    null,
                                    "",
                                    ""+gender,
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            );
                        }

                        if(type.equals("年龄")){
                            //年龄
                            presenter.postmodMyRelationMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    ""+BleDataHolder.getRelationId(),
                                    null,
                                    "",
                                    "",
                                    ""+data,
                                    "",
                                    "",
                                    "",
                                    ""
                            );
                        }
                        if(type.equals("证件类型")){
                            //证件类型
                            presenter.postmodMyRelationMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    ""+BleDataHolder.getRelationId(),
                                    null,
                                    "",
                                    "",
                                    "",
                                    ""+certificateType,
                                    "",
                                    "",
                                    ""
                            );
                        }
                        // Certificate number, phone and address come from the trimmed text input,
                        // which the check above has already required to be non-empty.
                        if(type.equals("证件号")){
                            //证件号
                            presenter.postmodMyRelationMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    ""+BleDataHolder.getRelationId(),
                                    null,
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""+et_name.getText().toString().trim(),
                                    "",
                                    ""
                            );
                        }
                        if(type.equals("手机号")){
                            //手机号
                            presenter.postmodMyRelationMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    ""+BleDataHolder.getRelationId(),
                                    null,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""+et_name.getText().toString().trim(),
                                    ""
                            );
                        }
                        if(type.equals("地址")){
                            //地址
                            presenter.postmodMyRelationMsg(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    ""+BleDataHolder.getRelationId(),
                                    null,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""+et_name.getText().toString().trim()
                            );
                        }
                    }
                }
                break;
            // The label opens a picker chosen by type. Any label other than 年龄 or 证件类型, in
            // practice 性别, opens the gender sheet.
            case R.id.tv_age:
                if(type.equals("年龄")){
                    timePicker.show();
                }else if(type.equals("证件类型")){
                    initCertificateType();
                }else {
                    initSex();
                }
                break;
        }
    }

//证件类型 弹框
    private void initCertificateType() {
        // Neither back nor an outside tap dismisses the sheet, so the user must pick an item. The
        // choice updates both the stored code and the label.
        new ActionSheetDialog(SetNameActivity.this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("居民身份证", ActionSheetDialog.SheetItemColor.Blue,which -> {
                    certificateType="1";
                    tv_age.setText("居民身份证");
                }).addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue,which -> {
                    certificateType="2";
                    tv_age.setText("护照");
                }).show();
    }
//选择性别弹框
    private void initSex() {
        // Same non-dismissable sheet as for certificates. 男 stores "1" and 女 stores "2", matching
        // the codes initData derives from the incoming value.
        new ActionSheetDialog(SetNameActivity.this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,which -> {
                    gender="1";
                    tv_age.setText("男");
                }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,which -> {
                    gender="2";
                    tv_age.setText("女");
                }).show();
    }

    @SuppressLint("SimpleDateFormat")
    private void initTimePicker() {
        // selectedDate and endDate are both the current moment, so the wheel opens on today and
        // cannot go past it.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February and the earliest selectable date
        // is 1 February 1900.
        startDate.set(1900, 1, 1);
        timePicker = new TimePickerBuilder(SetNameActivity.this, (date, v) ->
        {
            // The chosen date is formatted to yyyy-MM-dd into data, which submit sends, then
            // parsed back into newData for the age calculation.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            data = TimeUtils.date2String(date, sdf);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                newData = df.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // tv_age shows the age computed from the birth date, while data keeps the date itself.
            // After picking a 1990 date the label shows a whole number of years, but submit still
            // sends the yyyy-MM-dd text.
            int age = MyDataUtils.getAgeFromBirthTime(newData);
            tv_age.setText("" + age);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.pickerview_custom, v -> {
                    // The custom layout replaces the library's own buttons, so submit and cancel
                    // are wired here by hand.
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData runs the select callback above with the wheel's current date
                        // before the wheel closes. Cancel skips it, leaving data and the label
                        // unchanged.
                        timePicker.returnData();
                        timePicker.dismiss();
                    });

                    ivCancel.setOnClickListener(v2 -> timePicker.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(true)
                .build();
}

    @Override
    public void showModMyRelationMsgSuccess() {
        // A relation edit does not close the screen directly. initNet reloads detail first, and
        // showRelationDetailsSuccess closes the screen.
        initNet();
    }

    @Override
    public void showModMyMsgSuccess(MemberInfo mData) {
        // The returned member info reaches other screens as a UserEvent on the default EventBus,
        // then this screen closes.
        UserEvent userEvent = new UserEvent();
        userEvent.setMemberInfo(mData);
        EventBus.getDefault().post(userEvent);
        finish();
    }

    @Override
    public void showModMyMsgFail(String message) {
        // Failure is only logged; the screen stays open so the user can submit again.
        Log.e(TAG, "showModMyMsgFail: 修改失败"+message );
    }
    private void initNet() {
        // initNet is called only from showModMyRelationMsgSuccess. Flag 1 asks for postMyDetail;
        // any other flag asks for postMyRelationDetail with the stored relation id.
        if (BleDataHolder.getFlag() == 1) {
            presenter.postMyDetail(
                   apiService,
                   ApiConstants.getCurrentLanguage(),
                    Constants.getToken());
        } else {
            presenter.postMyRelationDetail(apiService,
                    BleDataHolder.getRelationId(),
                    ApiConstants.getCurrentLanguage(),
                    Constants.getToken());
        }
    }

    /**
     * A detail failure neither closes the screen nor shows a message.
     */
    @Override
    public void showDetailsFail(String message) {

    }

    @Override
    public void showRelationDetailsSuccess(RelationDetail relationDetail) {
        // Relation position 0 also gets the tagged EventUpDataUI refresh. Every success posts the
        // tagged relation refresh and closes the screen. Subscribers must use the same tag strings
        // to receive these events.
        if(BleDataHolder.getRelationPosition()==0){
            EventBus.getDefault().post(new EventUpDataUI(),"event_updata_ui_info");
        }
        EventBus.getDefault().post(new EventUpDataMyRelationUI(),"event_updata_realtion_ui_info");
        finish();
    }

    @Override
    public void showRelationDetailsFail(String message) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
