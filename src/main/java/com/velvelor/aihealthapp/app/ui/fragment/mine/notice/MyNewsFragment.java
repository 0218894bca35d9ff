/*
 * Shows the user's notices in a paged, pull-to-refresh list, following the same presenter and
 * paging pattern as the comment screen. initData shows the loading dialog, builds the adapter and
 * requests page 1 with postMineNotice, which takes the token but no language. A non-empty reply
 * replaces or extends the adapter's rows. A null or empty reply changes nothing but the spinners
 * and dialog, so earlier rows stay and no empty view exists here. Item clicks do nothing, and
 * MyHandler handles no message codes.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MineNoticeBean;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;

public class MyNewsFragment extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MineNoticeAdapter adapter;
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * pages starts at 1, so load-more is refused until the first reply reports the real total.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    private Handler mHandler;
    private ApiService apiService;
    private Unbinder unbinder;
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    public static MyNewsFragment newInstance() {
        Bundle args = new Bundle();
        MyNewsFragment fragment = new MyNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_news;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The Unbinder kept here is released in onDestroy. The dialog made here is later used by
        // detachView.
        unbinder = ButterKnife.bind(this, view);
        //初始化dialog
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        dialog.show();
        mHandler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initAdapter();
        presenter.postMineNotice(apiService, Constants.getToken(), pageNum, pageSize);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same guard as the comment list. Load-more only requests the next page while
                // pageNum is below the reported total.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postMineNotice(apiService, Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both counters go back to 1, so the reply to this request replaces the adapter's
                // rows.
                dialog.show();
                pageNum = 1;
                pages =1;
                presenter.postMineNotice(apiService, Constants.getToken(), pageNum, pageSize);
            }
        });
    }

    private void initAdapter() {
        adapter = new MineNoticeAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void showMineNoticeSuccess(MineNoticeBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
        // A null or empty reply skips all updates. Even a refresh that returns nothing leaves the
        // previous rows on screen.
        if(bean!=null &&  bean.getList().size() !=0){
            if (pageNum == 1){
                adapter.setFriendCircleBeans(bean.getList());
            }else {
                adapter.addFriendCircleBeans(bean.getList());
            }
            // Totals come from all_page and now_page, which feed the next load-more check.
            pages = bean.getAll_page();
            pageNum = bean.getNow_page();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showMineNoticeFail(String msg) {
        // Undoes the load-more increment. Example: pageNum rose from 2 to 3 and page 3 failed, so
        // it returns to 2 and the same page can be retried.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
    }



    /**
     * Keeps only a weak reference to the fragment. The switch has no cases, so every message is
     * ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<MyNewsFragment> weakReference;

        public MyHandler(MyNewsFragment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyNewsFragment activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in bindView, so this relies on bindView having run.
        unbinder.unbind();
    }


}
