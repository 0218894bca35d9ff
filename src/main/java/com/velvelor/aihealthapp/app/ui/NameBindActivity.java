/*
 * Screen where the user enters a name and an ID number and sends them for verification. A tap on
 * tv_improve checks both fields and hands them, with the stored token, to NameBindPresenter. The
 * presenter's callbacks either close the screen with result code 200 or show the error as a toast.
 * The presenter is attached and detached through the base class hooks. initData builds the
 * ApiService that the tap later passes on, so it has to run before the first tap.
 */
package com.velvelor.aihealthapp.app.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.T;

import org.jetbrains.annotations.NotNull;

public class NameBindActivity extends BaseActivity<NameBindPresenter> implements NameBindContract.View {

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.mID)
    EditText mId;

    /**
     * Created with the activity and never reassigned, so the null checks in attachView and
     * detachView always pass.
     */
    private NameBindPresenter presenter =  new NameBindPresenter();
    private ApiService apiService;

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
        return R.layout.activity_name_bind;
    }

    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {


        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (null != mActionBar) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        apiService =  RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);


        // Make all but the first and last character transparent
        String name = tvName.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.transparent));
        // The span starts at index 1 and ends before index length−1, so for a four-character text
        // ABCD only B and C turn transparent; the text needs at least two characters for this
        // range to be valid.
        spannableStringBuilder.setSpan(foregroundColorSpan, 1, name.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(spannableStringBuilder);
    }

    @OnClick(R.id.tv_improve)
    public void improve(){
        String name = etName.getText().toString();
        String sfz = mId.getText().toString();
        // Checks run name first, then ID number, so with both empty only the name prompt shows;
        // input made only of spaces is not empty and passes.
        if(TextUtils.isEmpty(name)){
            T.showShort(this,"请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(sfz)){
            T.showShort(this,"请输入身份证号码");
            return;
        }
        // Argument order is token, ID number, then name.
        presenter.idAuth(apiService, Constants.getToken(),sfz,name);
    }


    @Override
    public void setMemberInfo(@NotNull MemberInfo info) {
        // The caller receives result code 200 with no data Intent; the returned info is not read
        // here.
        setResult(200);
        finish();
    }

    @Override
    public void showErrorMessage(@NotNull String errorMsg) {
        // Empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            T.showShort(this, errorMsg + "");
        }
    }
}
