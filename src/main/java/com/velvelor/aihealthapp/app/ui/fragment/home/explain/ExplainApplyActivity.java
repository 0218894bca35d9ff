package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.modle.event.EventChoseReport;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Application for a report interpretation (opened from ExplainReportActivity's apply button): the
 * user picks one of their reports in ChoseReportActivity, whose choice comes back on
 * "event_chose_report" and is shown here.
 */
public class ExplainApplyActivity extends BaseActivity {
    private TextView tvChoseReport;

    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_explain_apply;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        tvChoseReport = findViewById(R.id.tv_chose_report);
        tvChoseReport.setOnClickListener(v -> startActivity(new Intent(this, ChoseReportActivity.class)));
    }

    @Override
    public void initData() {
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_chose_report")
    private void onEventChoseReportThread(EventChoseReport report) {
        tvChoseReport.setText(report.getCheckItem() + "  " + report.getCustomerName() + "  " + report.getPackageNo());
    }
}
