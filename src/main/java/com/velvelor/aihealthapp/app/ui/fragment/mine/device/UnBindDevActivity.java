/*
 * Unbinds the user's device after confirmation with a verification code. Tapping send checks for a
 * stored phone number, shows a loading dialog and asks MineAllPresenter for a code. When that
 * succeeds, the button is disabled and a Handler-driven runnable counts down once a second from 60
 * before enabling it again. Tapping confirm sends the entered code in the presenter's unbind
 * request. A successful unbind posts an EventUnBindDev under the tag event_un_bind_dev and closes
 * the screen, and onDestroy clears any pending countdown.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.device;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.event.EventUnBindDev;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;

import org.simple.eventbus.EventBus;

public class UnBindDevActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.vercode)
    ClearEditText vercode;
    @BindView(R.id.unBind_Admit)
    TextView unBind_Admit;
    @BindView(R.id.send_verCode)
    TextView send_verCode;

    private LodingDialog dialog;
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_un_bind_dev;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //初始化Toolbar
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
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


        // The dialog is only created here; it is shown when a code is requested and dismissed by
        // either code callback.
        dialog = new LodingDialog(this,"正在获取");
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
    }

    @OnClick({R.id.unBind_Admit,R.id.send_verCode})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.send_verCode:
                // The phone number is read with an empty default, so a missing entry and an empty
                // one both stop the request before the dialog appears.
                if (PreferencesUtils.getString(this, "userPhone", "").equals("")) {
                    T.showShort(ApplicationLike.Companion.getMContext(), "请完善您的手机号!");
                    return;
                }
                dialog.show();
                presenter.postLoginCode(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), ApiConstants.type);
                break;
            case R.id.unBind_Admit:
                if(vercode.getText().toString().trim().equals("")){
                    T.showShort(ApplicationLike.Companion.getMContext(), "请输入验证码");
                    return;
                }
                // The same trimmed text is used for the empty check and for the request, so
                // surrounding spaces never reach the presenter.
                presenter.postUnBindDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), vercode.getText().toString().trim());
                break;

                default:
                    break;
        }
    }

    @Override
    public void showLoginCodeSuccess() {
        dialog.dismiss();
        send_verCode.setClickable(false);
        // Removing any queued runnable first stops a second success from starting a parallel
        // countdown that would decrement recLen twice per second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000); //每隔1s执行
    }

    @Override
    public void showLoginCodeFail(String errorMsg) {
        dialog.dismiss();
    }

    @Override
    public void showUnBindDevSuccess() {
        // Only subscribers registered for this tag receive the event.
        EventBus.getDefault().post(new EventUnBindDev(),"event_un_bind_dev");
        finish();
    }

    @Override
    public void showUnBindDevFail(String errorMsg) {

    }

    /**
     * recLen holds the seconds left, and 60 is both the starting value and the value restored when
     * the countdown ends.
     */
    int recLen = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        public void run() {
            // Counting from 60, successive runs show 59s down to 0s and each run reposts itself.
            // The run after 0s resets to 60, enables the button, shows 60s and posts nothing more.
            if (recLen == 0) {
                recLen = 60;
                send_verCode.setClickable(true);
                send_verCode.setText(getResources().getString(R.string.vercodesend) + "(" + recLen + "s)");
            } else {
                send_verCode.setClickable(false);
                recLen--;
                send_verCode.setText(getResources().getString(R.string.vercodesend) + "(" + recLen + "s)");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This keeps the countdown from touching views after the activity is gone; the null token
        // also drops any other queued messages on this handler.
        handler.removeCallbacks(runnable); //关闭定时器处理
        handler.removeCallbacksAndMessages(null);
        finish();
    }

}
