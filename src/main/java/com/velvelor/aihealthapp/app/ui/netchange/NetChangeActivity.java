package com.velvelor.aihealthapp.app.ui.netchange;

import android.os.Bundle;
import android.view.View;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;

/**
 * The offline screen: MainActivity opens it on "event_network_off" and closes it on
 * "event_network_on" (posted by NetChangeReceiver).
 */
public class NetChangeActivity extends BaseActivity {

    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_net_change;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }
}
