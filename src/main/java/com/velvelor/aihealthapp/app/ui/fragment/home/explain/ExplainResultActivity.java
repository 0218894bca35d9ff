/*
 * Displays a static result layout whose toolbar back arrow finishes the activity. It loads no data
 * and has no presenter, so attachView and initData do nothing. A loading dialog is created in
 * bindView and released in detachView, so bindView has to run first.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.luck.picture.lib.R;

public class ExplainResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private LodingDialog dialog;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        dialog.setNull();

    }

    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_explain_result;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The support action bar is the toolbar bound from the picture library's id, with the back
        // arrow shown through the action bar and also set explicitly as the navigation icon.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //是否显示左侧的返回键
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Dark status-bar text, with the toolbar padded to sit below the status bar.
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar).init();

        dialog = new LodingDialog(this, "正在加载");

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
