/*
 * Lists health reports so the user can pick one, switching between two report kinds ("1" and "2")
 * through two tabs. Page requests go through MonitorPresenter, and results come back through the
 * MonitorContract.mView callbacks, which write into dataBeans. dataBeans is the same object
 * MonCheckAdapter reads, so every change is followed by a notify. Tapping a row posts an
 * EventChoseReport tagged "event_chose_report" and closes the screen. Swiping a row offers delete:
 * after the confirm dialog, postDeteleReport runs, and on success the row is removed and an
 * EventDeteleReport is posted.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonCheckAdapter;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonitorContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.MonitorPresenter;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.ReportListData;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventChoseReport;
import com.velvelor.aihealthapp.modle.event.EventDeteleReport;
import com.velvelor.aihealthapp.utils.SwipeItemLayout;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.simple.eventbus.EventBus;

/**
 *报告选择列表
 * */

public class ChoseReportActivity extends BaseActivity<MonitorPresenter> implements MonitorContract.mView{
    private static final String TAG = "ChoseReportActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_myReport)
    TextView tv_myReport;
    @BindView(R.id.tv_mtReleaReport)
    TextView tv_mtReleaReport;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Header showing the report count held in checkNo, framed by the mon_check and mon_check_com
     * strings.
     */
    @BindView(R.id.tv_mon_check_count)
    TextView tv_mon_check_count;
    @BindView(R.id.tv_find_report)
    TextView tv_find_report;


    /**
     * Loading dialog shown before each first-page request and dismissed in both read-report
     * callbacks.
     */
    private LodingDialog dialog;
    /**
     * Report kind sent with every read request; the tabs set it to "1" or "2" before reloading.
     */
    String type="1";
    private MonitorPresenter presenter = new MonitorPresenter();
    /**
     * pageNum is the page last requested, and pages is replaced by the server's page count after
     * each non-empty response; load-more only moves on while pageNum < pages.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int pages = 1;
    /**
     * Count shown in the header: the server's total after a non-empty load, minus one for each
     * confirmed deletion, and reset to 0 on reload or failure.
     */
    private int checkNo=0;
    /**
     * Shared with the adapter by reference, so it must be mutated in place rather than replaced
     * once initAdapter has run.
     */
    private ReportNewData dataBeans;
    private MonCheckAdapter adapter;
    private ApiService apiService;
    /**
     * Row index saved when the swipe-delete button is tapped, and read only when the user
     * confirms.
     */
    private int detelePosition;
    /**
     * Package number of the report being deleted, kept so the success callback can find the row by
     * number instead of by index.
     */
    private String deteleNo;

    @Override
    protected void attachView(){
        if (presenter!=null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView(){
        if (presenter!=null){
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chose_report;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        //设置返回按钮
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The back icon closes the screen without posting any selection.
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        // Created here because initData and initRefresh call show on it.
        dialog = new LodingDialog(this, "正在加载");

    }

    @Override
    public void initData() {
        // Position 1 is the confirm button. The package number is read at confirm time from the
        // index saved by the delete listener, then sent with the language and token.
        confirmDialog = new ConfirmDialog(ChoseReportActivity.this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int position) {
                confirmDialog.dismiss();
                if (position == 1) {
                    //删除报告
                    deteleNo = dataBeans.getList().get(detelePosition).getPackageNo();
                    presenter.postDeteleReport(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),
                            deteleNo);
                }
            }
        });
        // The Retrofit service must exist before the first request below; the confirm callback
        // only reads it when invoked.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initAdapter();

        tv_myReport.setClickable(true);
        tv_mtReleaReport.setClickable(true);

        // The screen opens on the first tab, with type "1", to match the highlighted tab.
        setIndexTextsize(0);
        type="1";
        // With checkNo at 0, this shows the mon_check text followed by "(0", the mon_check_com
        // text and ")".
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check)+"("+checkNo+getResources().getString(R.string.mon_check_com)+")");

         dialog.show();
         presenter.getReportReadReport(apiService,ApiConstants.getCurrentLanguage(),
                    Constants.getToken(),
                    pageNum,
                    pageSize,
                    type
            );
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with pages = 3 the first two load-mores request pages 2 and 3; a
                // third only closes the loader and shows the no-more-data toast.
                if(pageNum<pages){
                    pageNum++;

                    presenter.getReportReadReport(apiService,ApiConstants.getCurrentLanguage(),
                            Constants.getToken(),
                            pageNum,
                            pageSize,
                            type
                );
                }else {
                    refreshlayout.finishLoadmore();
                    T.showShort(ChoseReportActivity.this,"暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh clears the rows and the count at once, then refetches page 1 of
                // the current type; showReadReportSuccess sees pageNum 1 and closes the refresh
                // indicator.
                dataBeans.setList(null);
                adapter.notifyDataSetChanged();
                checkNo=0;
                pageNum = 1;
                pages = 1;

                presenter.getReportReadReport(apiService,ApiConstants.getCurrentLanguage(),
                        Constants.getToken(),
                        pageNum,
                        pageSize,
                        type
                );
            }
        });
    }

    /**
     * 初始化适配器
     */
    @SuppressLint("NewApi")
    private void initAdapter() {
        // dataBeans starts with no list, so nothing renders until the first successful response.
        dataBeans=new ReportNewData();
        adapter = new MonCheckAdapter(ChoseReportActivity.this,dataBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChoseReportActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //侧滑删除
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(ChoseReportActivity.this));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while a refresh or load is running, because the list may be
                // cleared or growing and the index could point at a different report.
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }

                //点击返回数据
                ReportNewData.ListBean bean = dataBeans.getList().get(position);
                // The fields are posted under the tag "event_chose_report", so only subscribers
                // registered with that tag receive the selection.
                EventBus.getDefault().post(new EventChoseReport(
                        bean.getCustomerAge(),
                        bean.getCode(),
                        bean.getCheckItem(),
                        bean.getCustomerGender(),
                        bean.getCustomerId(),
                        bean.getPackageNo(),
                        bean.getCustomerName()), "event_chose_report");
                finish();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.setOnItenDeteleClickListener(new MonCheckAdapter.OnItemDeteleClickListener() {
            @Override
            public void onItemDeteleClick(int position) {

                // The same guard as for taps keeps the saved index tied to a stable list.
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }
                //点击删除
                detelePosition=position;
                // The confirm dialog's callback, built in initData, performs the actual delete
                // request.
                confirmDialog.setContent("删除报告后无法恢复，是否确认删除?").setCancel("取消").setSure_Double("确定").setContentSize2(24).show();
            }
        });
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

            }
        });

        adapter.notifyDataSetChanged();
    }


    @Override
    public void showDeteleReportSuccess() {
        if (ApiConstants.isDebug) {
            Log.e(TAG,"showDeteleReportSuccess: 删除报告成功");
        }
        // This removes the row whose package number was confirmed for deletion, if it is still
        // listed.
        if (dataBeans.getList() != null) {
            for (int i = 0; i < dataBeans.getList().size(); i++) {
                if (deteleNo != null && deteleNo.equals(dataBeans.getList().get(i).getPackageNo())) {
                    dataBeans.getList().remove(i);
                    // Keeps the header count in step with the removed row without reloading.
                    checkNo--;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check)+"("+checkNo+getResources().getString(R.string.mon_check_com)+")");
        // Tagged "event_chose_report"-style: other screens listening on "event_detele_report"
        // learn that a report was removed.
        EventBus.getDefault().post(new EventDeteleReport(), "event_detele_report");
    }

    @Override
    public void showDeteleReportFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG,"showDeteleReportFail: 删除报告失败::msg="+msg);
        }

    }
    private ConfirmDialog confirmDialog;

    /**
     * 切换报告种类
     */
    @OnClick({R.id.iv_search,R.id.tv_myReport, R.id.tv_mtReleaReport,R.id.tv_find_report})
    public void onViewClicked(View view) {
        // The search icon and the find-report label reach no action here; only the two tabs reload
        // the list.
        switch (view.getId()) {
            default: break;
            case R.id.iv_search://查找报告
                break;
            case R.id.tv_myReport: //点击我的报告
                // Switching tabs mid-load is refused, so responses for the old type cannot be
                // appended to the new type's list.
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }
                setIndexTextsize(0);
                type="1";
                initRefresh();
                break;
            case R.id.tv_mtReleaReport: //点击合作医院发的报告
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    return;
                }
                setIndexTextsize(1);
                type="2";
                initRefresh();
                break;

        }
    }



    /**
     * Shared by both tabs: it clears the rows and the paging state and requests page 1 of the
     * current type behind the loading dialog. Unlike onRefresh, it leaves the adapter unnotified
     * until the response arrives.
     */
    private void initRefresh() {

        dialog.show();
        dataBeans.setList(null);
        checkNo=0;
        pageNum = 1;
        pages = 1;
        presenter.getReportReadReport(apiService,ApiConstants.getCurrentLanguage(),
                Constants.getToken(),
                pageNum,
                pageSize,
                type
        );
    }

    @Override
    public void showReadReportSuccess(ReportListData listData) {

        dialog.dismiss();
        // pageNum still holds the requested page here, so page 1 means a refresh or reload and
        // anything else means load-more.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }


        // Only a response with at least one row updates the paging fields and the list.
        if(listData != null &&listData.getList().size()!=0){
            dataBeans.setPageNum(listData.getPageNum());
            dataBeans.setPages(listData.getPages());
            dataBeans.setPageSize(listData.getPageSize());
            dataBeans.setTotal(listData.getTotal());
            // The first page after a reset starts the list; later pages append, so page 2's ten
            // rows follow page 1's ten.
            if (dataBeans.getList() == null) dataBeans.setList(listData.getList()); else dataBeans.getList().addAll(listData.getList());
                // Paging state adopts the server's values, so the next load-more condition uses
                // the server's page count.
                pageNum=dataBeans.getPageNum();
                pages=dataBeans.getPages();
                if (dataBeans.getTotal() != 0) {
                    checkNo = dataBeans.getTotal();
                }else{
                    checkNo = 0;
                }

                // The count label and the list redraw together on the UI thread.
                runOnUiThread(() -> {
                    tv_mon_check_count.setText(getResources().getString(R.string.mon_check)+"("+checkNo+getResources().getString(R.string.mon_check_com)+")");
                    adapter.notifyDataSetChanged();
                });
        }else{
            // An empty first page clears any rows; an empty later page leaves the rows already
            // shown.
            if (pageNum == 1) {
                dataBeans.setList(null);
            }
            tv_mon_check_count.setText(getResources().getString(R.string.mon_check)+"("+checkNo+getResources().getString(R.string.mon_check_com)+")");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReadReportFail(String msg, int code) {
        dialog.dismiss();
        // Any read failure shows a count of 0 in the header while leaving the rows already loaded
        // in place.
        checkNo = 0;
        tv_mon_check_count.setText(getResources().getString(R.string.mon_check)+"("+checkNo+getResources().getString(R.string.mon_check_com)+")");
        adapter.notifyDataSetChanged();
        // The refresh or load-more indicator is closed for every code. A failed load-more steps
        // the page counter back so the same page is requested again.
        if(pageNum==1){//关闭刷新器
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadmore();
            pageNum--;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setIndexTextsize(int i) {
        switch (i) {
            case 0:
                tv_myReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_myReport.setTextColor(getResources().getColor(R.color.text333333));
                tv_myReport.setBackgroundResource(R.drawable.textview_shape_back_press);
                tv_mtReleaReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_mtReleaReport.setTextColor(getResources().getColor(R.color.text999999));
                tv_mtReleaReport.setBackgroundResource(R.drawable.textview_shape_back_unpress);
                break;
            case 1:
                tv_myReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_myReport.setTextColor(getResources().getColor(R.color.text999999));
                tv_myReport.setBackgroundResource(R.drawable.textview_shape_back_unpress);
                tv_mtReleaReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                tv_mtReleaReport.setTextColor(getResources().getColor(R.color.text333333));
                tv_mtReleaReport.setBackgroundResource(R.drawable.textview_shape_back_press);
            default:
                break;
        }
    }

    //未使用的接口回调
    @Override public void showBaiseMessSuccess(MemberInfo baiseData) {

    }

    @Override public void showBaizeMessFail(String msg) {

    }

    @Override public void showReportNewSuccess(ReportNewData data) {

    }

    @Override public void showReportNewFail(String msg) {

    }

    @Override public void showReportListSuccess(ReportNewData listData) {

    }

    @Override public void showReportListFail(String msg, int code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                    confirmDialog = null;
                }
        this.finish();
    }

}
