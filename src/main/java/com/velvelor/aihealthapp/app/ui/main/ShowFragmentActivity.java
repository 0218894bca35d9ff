package com.velvelor.aihealthapp.app.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ui.fragment.active.ActiveFragment;
import com.velvelor.aihealthapp.app.ui.fragment.mine.notice.MyCommentFragment;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonitorFragment;

/**
 * Shows one screen that no tab holds, chosen by the "type" extra: "active" the health activities,
 * "comment" the comment and like notices, otherwise the community home, in the one frame of its layout.
 */
public class ShowFragmentActivity extends BaseActivity {

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        Fragment fragment = "active".equals(type) ? ActiveFragment.newInstance()
                : "comment".equals(type) ? MyCommentFragment.newInstance() : MonitorFragment.newInstance();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framlayout, fragment).commit();
        }
    }

    @Override
    public void initData() {

    }
}
