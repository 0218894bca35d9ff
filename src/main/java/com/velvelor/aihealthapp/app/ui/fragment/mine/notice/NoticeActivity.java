/*
 * Shows the user's notices in a tabbed screen with a toolbar whose back arrow closes the activity.
 * bindView fills the fragment slot, and initTab later reads that slot to build the pager, so
 * bindView must run first. The pager has a single page holding a MyNewsFragment, backed by
 * MyFragmentStatePagerAdapter.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.base.SupportFragment;
import com.velvelor.aihealthapp.utils.MyFragmentStatePagerAdapter;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private BadgeView badgeViewMessage, badgeViewComment, badgeViewBosart;
    private MyFragmentStatePagerAdapter adapter;
    /**
     * The length of this array sets the size of mFragments and the number of pages the adapter
     * gets; one title gives one tab.
     */
    private String[] tabTitle = {"通知消息"};
    private List<Fragment> fragmentList;
    /**
     * Each added title needs its slot filled in bindView and added to fragmentList in initTab, or
     * the adapter receives a null page.
     */
    private SupportFragment[] mFragments = new SupportFragment[tabTitle.length];

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_notice;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        // statusBarDarkFont(true) asks for dark status-bar icons, and titleBar(toolbar) lets the
        // toolbar allow for the status bar's height.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        if (savedInstanceState == null) {
            mFragments[0] = MyNewsFragment.newInstance();
        } else {
            mFragments[0] = new MyNewsFragment();
        }
    }

    @Override
    public void initData() {
        initTab();
    }

    private void initTab() {
        fragmentList = new ArrayList<>();
        // Reads the slot bindView filled, so this must not run before bindView.
        fragmentList.add(mFragments[0]);
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitle, fragmentList);
        view_pager.setAdapter(adapter);
        tabs.setupWithViewPager(view_pager);
        tabs.setTabsFromPagerAdapter(adapter);
        view_pager.setCurrentItem(0);
        // A limit of 3 is above the single page, so every page stays alive when off screen.
        view_pager.setOffscreenPageLimit(3);
        // All three callbacks are empty, so switching tabs does nothing beyond the pager's own
        // page change.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }
}
