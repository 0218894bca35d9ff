/*
 * Shows an explanation screen built from the activity_explain layout. bindView makes the bound
 * toolbar the action bar, gives it a back icon whose click finishes the activity, and fits it
 * below the status bar. initData then sets the title text and hides the right-hand report view.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.luck.picture.lib.R;

public class ExplainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_explain;
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for the up-arrow setting.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // mImmersionBar comes from BaseActivity; titleBar(toolbar) offsets the toolbar below the
        // status bar, and statusBarDarkFont(true) switches the status bar icons to dark.
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }

    @BindView(com.velvelor.aihealthapp.R.id.tv_check_report)
    TextView tv_right;

    @Override
    public void initData() {
        tv_title.setText(getResources().getString(com.velvelor.aihealthapp.R.string.explain));
        // This screen has no report action, so the view bound from tv_check_report is hidden.
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
