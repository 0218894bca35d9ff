/*
 * Shows a two-tab screen of report lists. A ViewPager holds two ReportListFragment pages, and a
 * header label sits above each page. Tapping a label, or swiping the pager, calls select() so that
 * the divider and label colours follow the page on screen. The message icon opens NoticeActivity.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.ui.fragment.mine.notice.NoticeActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonitorPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.next.easynavigation.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment<MonitorPresenter> {

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_myReport)
    TextView tv_myReport;
    @BindView(R.id.tv_mtReleaReport)
    TextView tv_mtReleaReport;
    @BindView(R.id.report_view_page)
    ViewPager mViewPager;
    @BindView(R.id.divide_tab1)
    View tab1;
    @BindView(R.id.divide_tab2)
    View tab2;
    private Unbinder unbinder;
    private MonitorPresenter presenter = new MonitorPresenter();
    private ViewPagerAdapter adapter;
    private LodingDialog dialog;
    /**
     * These are the pager pages in display order, so a page's index is also the position that
     * select() and the label handlers use.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        dialog.setNull();
    }

    /**
     * The Bundle is empty, and this fragment never reads its own arguments.
     */
    public static ReportFragment newInstance() {
        Bundle bundle = new Bundle();
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.setArguments(bundle);
        return reportFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tab_view_page;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.colorTheme).titleBar(toolbar).init();
        dialog = new LodingDialog(getContext(), "正在加载");
        // This fills the @BindView fields and connects iv_message to messageClick. The label
        // handlers below depend on tab1, tab2 and mViewPager being bound. The returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // The styling is updated first and then the pager moves. If the page actually changes,
        // onPageSelected calls select again with the same index, which is harmless.
        view.findViewById(R.id.tv_myReport).setOnClickListener(v -> {
            select(0, true);
            mViewPager.setCurrentItem(0);
        });
        view.findViewById(R.id.tv_mtReleaReport).setOnClickListener(v -> {
            select(1, true);
            mViewPager.setCurrentItem(1);
        });

    }

    @Override
    public void initData() {
        // Type 1 goes to index 0 under tv_myReport, and type 2 goes to index 1 under
        // tv_mtReleaReport.
        fragmentList.add(ReportListFragment.newInstance(1));
        fragmentList.add(ReportListFragment.newInstance(2));
        initAdapter();
    }


    @SuppressLint("NewApi")
    private void initAdapter() {
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both list fragments attached, so switching tabs
        // does not rebuild their lists or reload them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through the same styling path as label taps, so the indicator always
                // follows the visible page.
                select(position, true);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * Position 0 shows the first divider and gives tv_myReport the colour #10C6B6. Any other
     * position, not just 1, does the reverse. The unselected label gets #888888.
     */
    private void select(int position, Boolean update) {
        if (position == 0) {
            tab1.setVisibility(View.VISIBLE);
            tv_myReport.setTextColor(Color.parseColor("#10C6B6"));
            tab2.setVisibility(View.GONE);
            tv_mtReleaReport.setTextColor(Color.parseColor("#888888"));

        } else {
            tab1.setVisibility(View.GONE);
            tv_myReport.setTextColor(Color.parseColor("#888888"));
            tab2.setVisibility(View.VISIBLE);
            tv_mtReleaReport.setTextColor(Color.parseColor("#10C6B6"));

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if it is called a second time, so this must run
        // exactly once for each bind.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_message)
    public void messageClick() {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
    }
}
