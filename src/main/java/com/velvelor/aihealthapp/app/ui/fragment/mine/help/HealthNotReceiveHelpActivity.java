/*
 * Static help screen whose text comes entirely from its layout. bindView sets the toolbar as
 * action bar, gives it a back icon that closes the screen, and styles the status bar with dark
 * icons over the toolbar. attachView, detachView and initData are empty.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.help;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.luck.picture.lib.R;

public class HealthNotReceiveHelpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_health_not_receive_help;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        // There is no inner state to unwind, so the back icon just finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.
                statusBarDarkFont(true).
                titleBar(toolbar).init();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls finish after the base class has run its destroy steps.
        finish();
    }
}
