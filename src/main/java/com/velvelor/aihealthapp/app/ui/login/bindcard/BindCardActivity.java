/*
 * Shows the phone number that a card is already bound to, with that number coloured at the start
 * of a hint, and offers two actions: open the card complaint screen or go back to SMS login.
 * bindView sets up the toolbar and the loading dialog. initData reads the registration details and
 * token from intent extras and builds the hint. The presenter is attached and detached through
 * attachView and detachView. Its success callback stores the login flag and token before opening
 * the main screen.
 */
package com.velvelor.aihealthapp.app.ui.login.bindcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.login.complaint.CardComplaintActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

public class BindCardActivity extends BaseActivity<BindCardPresenter> implements BindCardContract.mView {


    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;


    /**
     * Created together with the activity, so the null checks in attachView and detachView pass
     * unless this field is cleared later.
     */
    private BindCardPresenter presenter = new BindCardPresenter();

    private ApiService apiService;
    private LodingDialog dialog;
    @BindView(R.id.tv_numhint)
    TextView tv_numhint;
    @BindView(R.id.tv_backorlogin)
    TextView tv_backorlogin;
    @BindView(R.id.tv_continue)
    TextView tv_continue;

    /**
     * Each of these is overwritten in initData by getStringExtra, which returns null for a missing
     * extra, so the empty defaults do not outlive initData.
     */
    String phone = "";

    String name = "";
    String sex = "";
    String certificateType = "";
    String cardNum = "";
    String birthday = "";

    String token = "";

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
        // dialog is only created in bindView, so this call relies on bindView having run before
        // the view is detached.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_card;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //给左上角图标的左边加上一个返回的图标
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //可以给左上角图标设置一个点击图标
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在提交");
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        phone = getIntent().getStringExtra("num");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        certificateType = getIntent().getStringExtra("certificateType");
        cardNum = getIntent().getStringExtra("cardNum");
        birthday = getIntent().getStringExtra("birthday");
        token = getIntent().getStringExtra("token");

        // phone must not be null: a missing "num" extra would make phone.length() below throw.
        tv_numhint.setText(phone + getResources().getString(R.string.updatacardhinttw));
        SpannableString spannableString = new SpannableString(tv_numhint.getText().toString().trim());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4A90E2"));
        // Colours only the leading phone digits, e.g. an 11-digit number gives a span over
        // characters 0 to 11 of the trimmed hint text.
        spannableString.setSpan(colorSpan, 0, phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_numhint.setText(spannableString);
    }


    @OnClick({R.id.tv_backorlogin, R.id.tv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_backorlogin:
                // The complaint screen receives only the token, not the registration details held
                // here.
                Intent intent = new Intent(this, CardComplaintActivity.class);
                intent.putExtra("token",token);
                startActivity(intent);
                break;
            case R.id.tv_continue:
                toLogin();
                break;
        }
    }

    /**
     * Finishes this screen after starting SMS login, so Back does not return here.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginBySmsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMsgLoginSuccess() {
        dialog.dismiss();
        toMainActivity();
    }

    @Override
    public void showMsgLoginFail(String msg) {
        dialog.dismiss();
    }

    private void toMainActivity() {
        // The login flag and the global token are set before MainActivity starts, so the main
        // screen already sees a logged-in session; finishing removes this screen from the back
        // stack.
        PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "isLogin", true);
        Constants.setToken(token);
        Intent intent1 = new Intent(BindCardActivity.this, MainActivity.class);
        startActivity(intent1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
