/*
 * Takes the activity passed in the intent, shows its name and, when the commit button is tapped,
 * sends the entered name and mobile number to the server with the activity id, language and token.
 * The request ends if the screen is destroyed. On failure it shows the server's message; on
 * success it shows a short toast and closes. The request is made straight from the screen, with no
 * presenter.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active.join;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.ActivesMyData;
import com.velvelor.aihealthapp.utils.T;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

/**
 * Signs the user up for the activity in extra "activeData" (ActivesMyData) with a name and a
 * mobile number (createJoinActives).
 */
public class JoinActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    private ActivesMyData activeData;

    /**
     * Left empty because this screen has no presenter.
     */
    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_join;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // titleBar makes room for the status bar above the toolbar.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        // The extra must be present, because both the title and the request id come from
        // activeData.
        activeData = (ActivesMyData) getIntent().getSerializableExtra("activeData");
        tv_title.setText(activeData.getName());
    }

    @OnClick(R.id.tv_commit)
    void join() {
        ApiService api = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Name and mobile are sent trimmed of outer spaces. The schedulers are applied before
        // bindToLife, so the callbacks run on the main thread, where the toast and finish must
        // happen.
        HttpRxObservable.getObservable(api.createJoinActives(activeData.getId(), ApiConstants.getCurrentLanguage(),
                        Constants.getToken(), et_name.getText().toString().trim(), et_mobile.getText().toString().trim()))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Shows the message the ApiException carries; the screen stays open so the
                        // user can correct the input and retry.
                        T.showShort(JoinActivity.this, e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // Any data in the response is ignored; success alone closes the screen.
                        T.showShort(JoinActivity.this, "报名成功");
                        finish();
                    }
                });
    }
}
