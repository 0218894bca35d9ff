/*
 * Shows a titled screen with two swipeable pages, each a ReportListFragment built with argument 1
 * or 2, under tab labels set to the family and friends strings. bindView makes the toolbar the
 * action bar, with a back arrow that finishes the activity. initData then fills the title and tab
 * texts, hides the message icon, builds both fragments and hands them to the ViewPager through the
 * adapter. The attach and detach hooks are empty, so this activity makes no presenter calls
 * itself.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.relatives;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeUerPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.home.report.ReportListFragment;
import com.next.easynavigation.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 亲友档案
 */
public class FriendsFilesActivity extends BaseActivity<ChangeUerPresenter> {
    /**
     * The toolbar and title ids come from the picture library's R class, while the other views use
     * the app's own R.
     */
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_view_page)
    ViewPager mViewPager;
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView mTextViewTitle;
    @BindView(R.id.tv_myReport)
    TextView mTabText1;
    @BindView(R.id.tv_mtReleaReport)
    TextView mTabText2;
    @BindView(R.id.iv_message)
    ImageView mMessage;

    private ViewPagerAdapter adapter;
    /**
     * Page order follows insertion order: index 0 gets argument 1 and index 1 gets argument 2.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tab_view_page;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        // titleBar(toolbar) has ImmersionBar offset the toolbar below the status bar, and the dark
        // font setting keeps the status icons dark.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        // 初始化界面
        mTextViewTitle.setText(getString(R.string.mine_files));
        mMessage.setVisibility(View.INVISIBLE);
        mTabText1.setText(getString(R.string.mine_family));
        mTabText2.setText(getString(R.string.mine_friends));
        fragmentList.add(ReportListFragment.newInstance(1));
        fragmentList.add(ReportListFragment.newInstance(2));
        initAdapter();
    }

    private void initAdapter() {
        // 创建adapter
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching back does not rebuild either fragment.
        mViewPager.setOffscreenPageLimit(2);
        // Every callback is empty, so page changes do not restyle the two tab texts here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
