/*
 * Shows a paged list of hot topics and, when one is tapped, posts it on EventBus and closes.
 * initData builds the Retrofit service and asks CommunicaPresenter for page 1; results come back
 * through showHotsCircleSuccess or showHotsCircleFail, which stop the refresh or load-more
 * animation and merge the page into hotsData. The pull-to-refresh and load-more callbacks share
 * pageNum and pages: a refresh resets both to 1, while load-more moves pageNum forward only while
 * it is below pages. A tap sends an EventSubject tagged "event_subject" and then finishes the
 * activity.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.HotsData;
import com.velvelor.aihealthapp.modle.event.EventSubject;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.simple.eventbus.EventBus;

/**
 * 选择主题
 */
public class ChoseSubjectActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {
    private static final String TAG = "ChoseSubjectActivity";
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created when the field is initialised, so attachView already finds a presenter to attach.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    private LodingDialog dialog;
    private ApiService apiService;
    /**
     * pageNum is the page last requested, and pages is the page count the server reported. Both
     * start at 1, so load-more is refused until a success reports more pages. For example, if the
     * server reports pages=3, load-more asks for page 2, then page 3, and after that shows the "no
     * more data" toast.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    //热点话题
    private HotsData hotsData;
    private ChoseSubAdapter adapter;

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
        // The dialog is only created in bindView, so this line depends on bindView having run
        // first.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chose_subject;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoseSubjectActivity.this.finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).
                titleBar(toolbar).init();
        // Has to exist before initData, which calls show() on it right away.
        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {
        // 个人热门话题
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        hotsData = new HotsData();
        // The adapter is set up before the first request so the success callback has something to
        // fill; the list is still null at this point.
        initAdapterHots();
        dialog.show();
        pageNum = 1;
        pages = 1;
        hotsData.setList(null);
        presenter.postHotsCircle(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
        //===================================上拉加载 / 下拉刷新
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 加载更多
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onLoadmore: pageNum=" + pageNum);
                    Log.e(TAG, "onLoadmore: pages=" + pages);
                }
                // Once the last reported page is loaded, only the animation is ended and no
                // request is sent.
                if (pageNum < pages) {
                    // Incremented before the request goes out; showHotsCircleFail decrements it
                    // again if the request fails.
                    pageNum++;
                    presenter.postHotsCircle(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(ChoseSubjectActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                dialog.show();
                // Going back to page 1 makes the success handler replace the list instead of
                // appending to it.
                pageNum = 1;
                pages = 1;
                hotsData.setList(null);
                presenter.postHotsCircle(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });
    }

    @SuppressLint("NewApi")
    private void initAdapterHots() {
        // The adapter starts with a null list; showHotsCircleSuccess supplies the real data
        // through setData.
        this.adapter = new ChoseSubAdapter(this, hotsData.getList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // A transparent colour is used, so the divider draws no visible line.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, 1, 14, ContextCompat.getColor(this, R.color.transparent)));

        //点击事件
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps that happen before any data has arrived are ignored.
                if (hotsData.getList() == null) {
                    return;
                }
                // Sends the sortId and title of the tapped row, with a null title turned into "",
                // so subscribers never receive a null title.
                EventBus.getDefault().post(
                        new EventSubject(hotsData.getList().get(position).getSortId(), hotsData.getList().get(position).getTitle() == null ? "" : hotsData.getList().get(position).getTitle()), "event_subject");
                finish();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });


        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

            }

        });
        adapter.notifyDataSetChanged();
    }

    /****************************************热门话题*************************************/
    @Override
    public void showHotsCircleFail(String msg) {
        dialog.dismiss();
        // pageNum tells which request failed: page 1 ends the refresh animation, and any later
        // page ends the load-more animation.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
            // Undoes the increment made in onLoadmore, so the next load-more asks for the same
            // page again. For example, if page 2 fails, pageNum goes back to 1 and the next swipe
            // requests page 2 once more.
            pageNum--;
        }
    }

    @Override
    public void showHotsCircleSuccess(HotsData data) {
        dialog.dismiss();
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }

        // An empty or missing response clears the whole list only when page 1 was asked for, and
        // leaves pageNum and pages unchanged.
        if (data == null || data.getList().size() == 0) {
            // 表示请求的数据是空的
            if (pageNum == 1) {
                hotsData.setList(null);
                adapter.setData(null);
            }
        } else {
            // Keeps the server's paging metadata on the shared hotsData.
            hotsData.setPageNum(data.getPageNum());
            hotsData.setPages(data.getPages());
            hotsData.setPageSize(data.getPageSize());
            hotsData.setTotal(data.getTotal());

            // 判断是第几页，如果是第一页更改数据
            if (pageNum == 1) {
                // Page 1 replaces the list and later pages are appended. Appending needs the
                // non-null list that a page-1 success set, because load-more can only pass its
                // guard after such a success reported more than one page.
                hotsData.setList(data.getList());
            } else {
                hotsData.getList().addAll(data.getList());
            }
            // The next load-more uses the server's page numbers, not the local counter.
            pages = data.getPages();
            pageNum = data.getPageNum();
            if (ApiConstants.isDebug) {
                Log.e(TAG, "showReportListSuccess: 当前个数" + data.getList().size());
                Log.e(TAG, "showReportListSuccess: pageNum" + pageNum);
                Log.e(TAG, "showReportListSuccess:pages " + pages);
            }

            // The adapter is handed the merged list and then redrawn in full.
            adapter.setData(hotsData.getList());
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
