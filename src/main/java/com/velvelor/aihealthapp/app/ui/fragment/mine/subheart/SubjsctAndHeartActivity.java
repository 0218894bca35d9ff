/*
 * Hosts four list fragments in a ViewPager under a TabLayout, titled from tabTitle in the same
 * order. bindView sets up the toolbar and fills mFragments, and initData wraps them in a pager
 * adapter, so initData needs bindView to have run first or the list holds nulls. Two of the
 * fragments receive the shared ImageWatcher view.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.android.material.tabs.TabLayout;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.base.SupportFragment;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.utils.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubjsctAndHeartActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.image_watcher)
    ImageWatcher image_watcher;
    /**
     * Index i titles the page built from mFragments[i], so the order must stay aligned with the
     * fragment array.
     */
    private String[] tabTitle = {"我的动态","我的评论",  "我的收藏", "我赞过的"};

    private MyFragmentStatePagerAdapter adapter;
    private List<Fragment> fragmentList;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView tv_title;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_subjsct_and_heart;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The toolbar's back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the base class's mImmersionBar for dark status-bar text, with the toolbar as the
        // title bar and keyboard handling enabled.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).keyboardEnable(true).init();
        // Both branches build new fragment instances: a first launch uses the factory methods, and
        // a restored state uses the constructors.
        if (savedInstanceState == null) {
            mFragments[0] = MySubjectFragment_sub.newInstance(image_watcher);
            mFragments[1] = MySubjectFragment_Comment.newInstance();
            mFragments[2] = MySubjectFragment_heart.newInstance(image_watcher);
            mFragments[3] = MySubjectFragment_Prise.newInstance();
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[0] =  new MySubjectFragment_sub(image_watcher);
            mFragments[1] =  new MySubjectFragment_Comment();
            mFragments[2] =  new MySubjectFragment_heart(image_watcher);
            mFragments[3] =  new MySubjectFragment_Prise();
        }
    }

    /**
     * The field initializer runs during construction, before bindView, so the array already exists
     * when bindView fills it.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];


    @Override
    public void initData() {

        fragmentList = new ArrayList<>();
        fragmentList.add(mFragments[0]);
        fragmentList.add(mFragments[1]);
        fragmentList.add(mFragments[2]);
        fragmentList.add(mFragments[3]);
        // The same title array and fragment list feed the adapter, so tab labels and pages
        // correspond by index.
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), tabTitle, fragmentList);
        view_pager.setAdapter(adapter);
        // A limit of 4 covers every other page of the four, so switching tabs keeps all fragments
        // alive instead of recreating them.
        view_pager.setOffscreenPageLimit(4);
        // Builds the tabs from the adapter's pages and keeps tab selection and page swipes in
        // step.
        tabs.setupWithViewPager(view_pager);
        tabs.setTabsFromPagerAdapter(adapter);

        // Opens on the first tab, "我的动态".
        view_pager.setCurrentItem(0);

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
        finish();
    }
}
