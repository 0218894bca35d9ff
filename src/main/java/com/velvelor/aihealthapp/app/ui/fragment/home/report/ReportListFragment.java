/*
 * Loads one paged list of reports, either type 1 or type 2 as set by its arguments, through
 * MonitorPresenter and shows the result in a RecyclerView inside a SmartRefreshLayout. pageNum,
 * pages and the shared dataBeans object hold the paging state. A pull to refresh resets them to
 * page 1, load-more asks for pageNum+1 while pageNum < pages, and each presenter callback updates
 * them and ends the matching indicator. EventBus events can trigger a refresh or a member-info
 * fetch, and that fetch's result is saved into preferences. bindView has to run before initData,
 * because initData uses the LodingDialog and the bound refresh layout.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonCheckAdapter;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonitorContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonitorPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventDeteleReport;
import com.velvelor.aihealthapp.modle.event.EventUpDataHeadUI;
import com.velvelor.aihealthapp.modle.event.EventUpDataUI;
import com.velvelor.aihealthapp.modle.event.EventWait;
import com.velvelor.aihealthapp.utils.DataCleanManager;
import com.velvelor.aihealthapp.utils.GlideCacheUtil;
import com.velvelor.aihealthapp.utils.LogUtil;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ReportListFragment extends BaseFragment<MonitorPresenter> implements MonitorContract.mView {


    private static final String TAG = "ReportActivity";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * This holds the report type as a string, taken from the "type" argument. It defaults to "1",
     * and the value "1" turns on the showHomeBack calls in the empty-result paths.
     */
    String type = "1";
    private MonitorPresenter presenter = new MonitorPresenter();
    private MonCheckAdapter adapter;
    private ApiService apiService;
    private ReportNewData dataBeans;
    /**
     * pageNum is the page that was last requested or confirmed, and pages is the page count the
     * server last reported. Load-more stops once pageNum reaches pages.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int pages = 1;
    /**
     * This holds the total from the last non-empty response. It is reset to 0 on refresh, on
     * failure and when the total is 0.
     */
    private int checkNo = 0;
    private String[] mXLabel = null;
    private String[] mYLabel = null;
    private ArrayList<String> mData;
    private int detelePosition;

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

    public static ReportListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        ReportListFragment reportFragment = new ReportListFragment();
        reportFragment.setArguments(bundle);
        return reportFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.list_report_fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // For example, newInstance(2) stores the int 2, and this turns it into type "2". A
            // missing key falls back to 1.
            type = "" + bundle.getInt("type", 1);
        }
        dialog = new LodingDialog(getContext(), "正在加载");
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mXLabel = new String[]{"", "", "", "", "", "", "", "", "", ""};
        mYLabel = new String[]{"-4", "-1", "-2", "-1", "0", "1", "2", "3", "4", "5"};
        mData = new ArrayList<>();
    }

    private LodingDialog dialog;

    @Override
    public void initData() {
        // apiService has to exist before the first getReportListByType call below, which is why it
        // is created first.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initAdapter();
        setIndexTextsize(0);
        dialog.show();
        getReportListByType(type);
        // onLoadmore uses the pages value from the previous response. For example, with pages=3
        // and pageNum=1, each load-more asks for page 2 and then page 3. At pageNum=3 it only ends
        // the indicator and shows a toast.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (pageNum < pages) {
                    pageNum++;
                    LogUtil.showLogE("pageNum=" + pageNum);
                    getReportListByType(type);
                } else {
                    refreshlayout.finishLoadmore();
                    com.velvelor.aihealthapp.utils.T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and notifying the adapter before the request empties the view
                // at once. The counters then go back to page 1 with one page.
                dataBeans.setList(null);
                adapter.notifyDataSetChanged();
                checkNo = 0;
                pageNum = 1;
                pages = 1;
                getReportListByType(type);
            }
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataUIThread(EventUpDataUI upDataUI) {
        // This fetches member info, which comes back through showBaiseMessSuccess or
        // showBaizeMessFail. The list refreshes only when BleDataHolder's relation position is 0.
        presenter.postBaiseMes(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        if (BleDataHolder.getRelationPosition() == 0) {
            // autoRefresh plays the pull animation and then calls the onRefresh handler set in
            // initData, which reloads page 1.
            refreshLayout.autoRefresh();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_head_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataHeadUIThread(EventUpDataHeadUI upDataUI) {
        // This only clears the app cache and the Glide disk image cache. It does not reload
        // anything.
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
        glideCacheUtil.clearImageDiskCache(getContext());

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_wait_to_finish")
    @SuppressLint("LongLogTag")
    private void onEventWaitThread(EventWait wait) {
        refreshLayout.autoRefresh();

    }


    private boolean firstReportData, firstReport;

    @SuppressLint("NewApi")
    private void initAdapter() {
        dataBeans = new ReportNewData();
        // The list is seeded with BleDataHolder's held rows, if there are any, so they show before
        // the first response arrives. The adapter is given this same dataBeans object, and every
        // later change to its list is followed by notifyDataSetChanged.
        if (BleDataHolder.getDataBeans() != null) {
            dataBeans.setList(BleDataHolder.getDataBeans());
        }
        adapter = new MonCheckAdapter(getContext(), dataBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Taps are ignored while a refresh or load-more is running, so a position is never
                // read while the list is being replaced or extended.
                if (!refreshLayout.isRefreshing()) {
                    if (!refreshLayout.isLoading()) {
                        // The row's share URL and packageNo are passed to ReportDetailActivity as
                        // the "url" and "id" extras.
                        toReportWevView(dataBeans.getList().get(position).getShare_url(), dataBeans.getList().get(position).getPackageNo());
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.setOnItenDeteleClickListener(position -> {
        });
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(() -> {

        });
        adapter.notifyDataSetChanged();
    }

    private MemberInfo mDetailData;

    @Override
    public void showDeteleReportSuccess() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showDeteleReportSuccess: 删除报告成功");
        }
        // This removes the row at detelePosition from the shared list, redraws, and then posts
        // "event_detele_report" so other subscribers can react.
        dataBeans.getList().remove(detelePosition);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventDeteleReport(), "event_detele_report");
    }

    @Override
    public void showDeteleReportFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showDeteleReportFail: 删除报告失败::msg=" + msg);
        }
    }

    private void toReportWevView(String webUrl, String itemId) {
        Intent intent = new Intent(getContext(), ReportDetailActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("id", itemId);
        startActivity(intent);

    }

    /**
     * Both tab ids and both divider ids start a full page-1 reload, but only when neither
     * indicator is active. The reload keeps this fragment's own type.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.divide_tab1:
            case R.id.tv_myReport:

                if (!refreshLayout.isRefreshing()) {
                    if (!refreshLayout.isLoading()) {
                        setIndexTextsize(0);
                        initRefresh();
                    }
                }
                break;
            case R.id.divide_tab2:
            case R.id.tv_mtReleaReport:
                if (!refreshLayout.isRefreshing()) {
                    if (!refreshLayout.isLoading()) {
                        setIndexTextsize(1);
                        initRefresh();
                    }
                }
                break;
        }
    }

    /**
     * This has the same reset as onRefresh, except that it shows the loading dialog instead of the
     * pull indicator.
     */
    private void initRefresh() {
        dialog.show();
        dataBeans.setList(null);
        checkNo = 0;
        pageNum = 1;
        pages = 1;
        getReportListByType(type);
    }

    private void getReportListByType(String type) {
        // The page position comes from the current pageNum, with pageSize fixed at 10. The last
        // argument is always an empty string here.
        presenter.postReportList(apiService, type, Constants.getToken(), pageNum, pageSize, "");
    }

    String sex = "";

    @Override
    public void showBaiseMessSuccess(MemberInfo detailData) {
        if (detailData != null) {
            mDetailData = detailData;
            DataCleanManager.clearAllCache(getContext());
            GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
            glideCacheUtil.clearImageDiskCache(getContext());
            PreferencesUtils.putString(getContext(), "userName", mDetailData.getName());
            PreferencesUtils.putString(getContext(), "userHead", mDetailData.getHead_portrait());
            String gender;
            // A null gender counts as "1". Any gender value other than "1" maps to the second sex
            // string.
            if (mDetailData.getGender() == null) {
                gender = "1";
            } else {
                gender = mDetailData.getGender();
            }
            if (gender.equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            PreferencesUtils.putString(getContext(), "userSex", sex);
            PreferencesUtils.putInt(getContext(), "userAge", Integer.valueOf(mDetailData.getAge()));
            // A null or empty mobile number is stored as an empty string, so "userPhone" is always
            // written.
            if (mDetailData.getMobile() != null) {
                if (!mDetailData.getMobile().equals("")) {
                    PreferencesUtils.putString(getContext(), "userPhone", mDetailData.getMobile());
                } else {
                    PreferencesUtils.putString(getContext(), "userPhone", "");
                }
            } else {
                PreferencesUtils.putString(getContext(), "userPhone", "");
            }
        } else {
            Log.e(TAG, "showBaiseMessSuccess: 个人信息==null");
        }
    }

    @Override
    public void showBaizeMessFail(String msg) {
        dialog.dismiss();
        // pageNum decides which indicator is still active: page 1 means a refresh, and any later
        // page means load-more.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showReportListSuccess(ReportNewData listData) {
        dialog.dismiss();
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        if (listData != null) {
            if (listData.getList().size() != 0) {
                // The server's paging values replace the local ones. For example, after load-more
                // asks for page 2 of 3, pageNum and pages are set from the response, such as 2 and
                // 3.
                dataBeans.setPageNum(listData.getPageNum());
                dataBeans.setPages(listData.getPages());
                dataBeans.setPageSize(listData.getPageSize());
                dataBeans.setTotal(listData.getTotal());
                if (pageNum == 1) {
                    // Page 1 replaces the list and passes the new rows to BleDataHolder. Later
                    // pages append to the existing list.
                    dataBeans.setList(listData.getList());
                    BleDataHolder.setReportOldData(listData.getList());

                } else {
                    dataBeans.getList().addAll(listData.getList());
                }
                pages = dataBeans.getPages();
                pageNum = dataBeans.getPageNum();
                if (dataBeans.getTotal() != 0) {
                    checkNo = dataBeans.getTotal();
                } else {
                    checkNo = 0;
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty response clears the whole list only for the first page.
                if (pageNum == 1) {
                    dataBeans.setList(null);
                }
                adapter.notifyDataSetChanged();
                if (type.equals("1")) {
                    showHomeBack(0);
                }
            }
        } else {
            // A null response clears the list whatever the page, unlike the empty-list branch
            // above.
            dataBeans.setList(null);
            adapter.notifyDataSetChanged();
            if (type.equals("1")) {
                showHomeBack(0);
            }
        }
    }


    /**
     * The index argument is not read. This only ends the load-more indicator.
     */
    private void showHomeBack(int index) {
        refreshLayout.finishLoadmore();
    }


    @Override
    public void showReportListFail(String msg, int code) {
        dialog.dismiss();
        checkNo = 0;
        adapter.notifyDataSetChanged();
        // Any error code finishes the refresh or load-more indicator here.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
            // Failed load-more moves back one page, so the next load-more asks for the same page
            // again. For example, a failed request for page 3 leaves pageNum at 2, and the next
            // attempt asks for 3.
            pageNum--;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setIndexTextsize(int index) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references that ButterKnife.bind set in bindView.
        unbinder.unbind();
    }

}
