/*
 * Shows a static confirmation screen whose only behaviour is a back arrow that closes it.
 */
package com.velvelor.aihealthapp.app.ui.login.complaint;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;

/**
 * Tells the user the card appeal was sent (opened by CardComplaintActivity on success).
 */
public class CardComplaintShowActivity extends BaseActivity {

    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_card_complaint_show;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The toolbar is found by hand because this activity declares no bound fields.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // titleBar makes the immersion bar pad the toolbar by the status bar height, and the dark
        // font turns the status bar icons dark.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
    }
}
