/*
 * Collects a new user's name, sex, certificate type and number, and birth date, checks that the
 * required fields are filled, and then hands the values to AddUserPresenter. The radio group and
 * the certificate action sheet update the string codes sex and certificateType, and the submit
 * step reads them. The presenter is attached and detached through the base activity's hooks. It
 * calls back showAddUserSuccess or showAddUserFail, and both close the loading dialog; success
 * also posts an EventAddUser on a named tag and closes the screen.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.annotation.SuppressLint;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.event.EventAddUser;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.NavigationBarlUtil;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the single click handler for the card type label, the
 * birthday row and the commit button.
 */
public class ChangeAddUserActivity extends BaseActivity<AddUserPresenter> implements AddUserContract.mView,View.OnClickListener {
    private static final String TAG = "ChangeAddUserActivity";

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_weman)
    RadioButton rb_weman;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.ll_birthdays)
    LinearLayout ll_birthdays;
    @BindView(R.id.tv_birthdays)
    TextView tv_birthdays;
    @BindView(R.id.commit)
    TextView commit;
    private ApiService apiService;
    private LodingDialog dialog;
    /**
     * Sex code sent to the server: "1" for rb_man, "2" for rb_weman; it stays "1" until the radio
     * group reports a change.
     */
    String sex ="1";
    /**
     * Certificate code: "1" for the resident ID card and "2" for the passport, as set in
     * showCardType; it starts at "1" to match the label set in initData.
     */
    String certificateType="1";
    private TimePickerView timePicker;
    /**
     * Created when the activity is constructed, so it already exists when attachView runs and
     * stays the same instance through detachView.
     */
    private AddUserPresenter presenter = new AddUserPresenter();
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
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_add_user;
    }



    @Override
    public void bindView(View view, final Bundle savedInstanceState) {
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
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // Shown when a valid form is committed and dismissed by either presenter callback.
        dialog=new LodingDialog(this,"正在添加");
    }

    @Override
    public void initData() {
        // The ApiService is created once here and passed into every postAddUser call.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        tv_cardType.setText("居民身份证");
        tv_cardType.setOnClickListener(this);
        commit.setOnClickListener(this);
        ll_birthdays.setOnClickListener(this);
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radio, int ID) {
                RadioButton radioButton = (RadioButton)findViewById(rg_sex.getCheckedRadioButtonId());
                // 根据选中的按钮记录性别
                switch (rg_sex.getCheckedRadioButtonId()){
                    case R.id.rb_man:
                        sex = "1";
                        break;

                    case R.id.rb_weman:
                        sex = "2";
                        break;
                    // Any other checked id, including none, keeps the previous sex code.
                    default:
                        break;
                }
            }
        });
        //隐藏虚拟按键
        NavigationBarlUtil.hideBottomUIMenu(this);
        // onClick shows the picker without a null check, so it has to be built before the birthday
        // row is tapped.
        initTimePicker();
    }

    @SuppressLint("SimpleDateFormat")
    private void initTimePicker() {
        // The picker opens on today's date and its range ends today, so a future birth date cannot
        // be picked.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        // The chosen date is formatted as yyyy-MM-dd, so 5 March 1990 becomes 1990-03-05, and the
        // label switches to the normal text colour.
        timePicker = new TimePickerBuilder(this, (date, v) -> {//选中事件
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            tv_birthdays.setTextColor(getResources().getColor(R.color.text666666));
            tv_birthdays.setText(TimeUtils.date2String(date, format));
        }).setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom, v -> {
                    // The finish button calls returnData first so that the selection callback
                    // above fires, and then it dismisses the picker; cancel only dismisses it.
                    TextView tvSubmit = (TextView)v. findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        timePicker.returnData();
                        timePicker.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> timePicker.dismiss());

                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setOutSideCancelable(true)
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cardType:
                showCardType();
                break;
            case R.id.ll_birthdays:
                hideSoftKeyBoard();
                timePicker.show();
                break;
            case R.id.commit:
                // Name and certificate number are trimmed, so input made only of whitespace counts
                // as empty and stops submission with a toast.
                if(et_name.getText()==null|| et_name.getText().toString().trim().equals("")){
                    T.showShort(this,"请填写姓名");
                    return;
                }
                if(et_card.getText()==null||et_card.getText().toString().trim().equals("")){
                    T.showShort(this,"请填写证件号");
                    return;
                }
                // The birth date label gets its text only from the picker's selection callback.
                if(tv_birthdays.getText().equals("")){
                    T.showShort(this,"请填写出生日期");
                    return;
                }
                dialog.show();
                // Sends the current language, the stored token, the trimmed text fields and the
                // current sex and certificate codes.
                presenter.postAddUser(
                        apiService,
                        ApiConstants.getCurrentLanguage(),
                        Constants.getToken(),
                        et_name.getText().toString().trim(),
                        sex,
                        certificateType,
                        et_card.getText().toString().trim(),
                        tv_birthdays.getText().toString().trim());
                break;
        }
    }
    private void showCardType() {
        // Each choice sets the code and the label together, so certificateType always matches
        // tv_cardType; cancelling and dismissing by an outside tap are both turned off.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("居民身份证", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        certificateType = "1";
                        tv_cardType.setText("居民身份证");
                    }
                }).addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                certificateType = "2";
                tv_cardType.setText("护照");
            }
        }).show();
    }
    @Override
    public void showAddUserSuccess() {
        dialog.dismiss();
        // The tag "event_check_add_user_info" reaches only subscribers registered for that tag;
        // the screen closes after posting.
        EventBus.getDefault().post(new EventAddUser(), "event_check_add_user_info");
        finish();
    }

    @Override
    public void showAddUserFail(String string) {
        // On failure only the dialog closes, so the form stays open with its values for a retry,
        // while the presenter has already shown the server's message.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        finish();
    }
}
