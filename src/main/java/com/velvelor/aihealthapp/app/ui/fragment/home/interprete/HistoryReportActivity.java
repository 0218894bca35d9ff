/*
 * Lists past weekly reports in a vertical RecyclerView. When a row is tapped, it posts that row's
 * start and end dates on the EventBus and closes. initData fills the list with five
 * default-constructed beans, hands it to HistoryAdapter and adds an empty-state view. A tap
 * reaches MyHandler as message code 1 carrying the row position, and the handler builds the event
 * from the activity's shared list field. bindView sets up the toolbar and the loading dialog
 * before initData runs.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.interprete;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.HistoryReportBean;
import com.velvelor.aihealthapp.modle.event.EventHistoryReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HistoryReportActivity extends BaseActivity {
    private static final String TAG = "HistoryReportActivity";
    /**
     * This id comes from the picture library's R class, unlike the app's own R used for the other
     * views.
     */
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HistoryAdapter adapter;
    private LodingDialog dialog;
    private ApiService apiService;
    private ArrayList<HistoryReportBean> list;
    private HistoryReportBean historyReportBeans;
    /**
     * Created in initData before the click listener is attached, so a tap never finds it null.
     */
    private MyHandler handler;
    private int pagesize = 20;
    private int currentsize = 0;
    private int totals = 100;

    /**
     * Being static and holding only a weak reference, the handler does not keep a closed activity
     * alive; a message arriving after the activity is collected is ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<HistoryReportActivity> weakReference;

        public MyHandler(HistoryReportActivity mActivity) {
            weakReference = new WeakReference<HistoryReportActivity>(mActivity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HistoryReportActivity mActivity = weakReference.get();
            if (mActivity != null) {
                switch (msg.what) {
                    // Code 1 is a row tap, and obj holds the position boxed as an Integer, unboxed
                    // by the int cast.
                    case 1:
                        //点击条目
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: " + (int) msg.obj);
                        }
                        //通过eventBus发送历史报告事件
                        HistoryReportBean chosen = mActivity.list.get((int) msg.obj);
                        EventHistoryReport event = new EventHistoryReport();
                        event.setStartWeeks(chosen.getStart());
                        event.setEndWeeks(chosen.getEnd());
                        // The tag must match the subscriber's tag for the event to be delivered;
                        // the receiver gets only the start and end values.
                        EventBus.getDefault().post(event, "event_history_report");
                        //销毁当前页面
                        mActivity.finish();

                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        // Relies on bindView having created the dialog.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_history_report;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(HistoryReportActivity.this, "正在加载");
    }

    @Override
    public void initData() {
        handler = new MyHandler(HistoryReportActivity.this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        historyReportBeans = new HistoryReportBean();
        list = new ArrayList<>();
        // Five placeholder rows with no dates set; the adapter's date formatting shows an empty
        // date for any that lack one.
        for (int i = 0; i < 5; i++) {
            HistoryReportBean bean = new HistoryReportBean();
            list.add(bean);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same list instance that the handler reads, which keeps tapped
        // positions and list entries in step.
        adapter = new HistoryAdapter(R.layout.history_report_item, list, this);
        recyclerView.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one for each tap.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = position;
                handler.sendMessage(message);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed, so it is passed on as normal.
                return false;
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        View emptyView = View.inflate(this, R.layout.empty_layout, null);
        // The empty view appears only when the list has no rows, so it stays hidden while the five
        // placeholders are present.
        adapter.setEmptyView(emptyView);

    }
}
