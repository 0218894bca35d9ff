package com.velvelor.aihealthapp.app.ui.fragment.mine.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.modle.bean.RechargeData;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class RechargeActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_check_report)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built when the activity is constructed, so attachView can register this view with it before
     * any request is made.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    private RechargeAdapter adapter;
    private ArrayList<RechargeData> mData;
    /**
     * Sent with every postOrder call: type stays 1, count stays 10, and start is the page number,
     * counted from 1.
     */
    private int type = 1;
    private int start = 1;
    private int count = 10;

    @Override
    protected void attachView() {
        if (presenter!=null){
            presenter.attachView(this);
        }

    }

    @Override
    protected void detachView() {
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge;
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

        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initData() {
        // Sets the wallet-record title and hides the right-hand action text.
        tv_title.setText(getResources().getString(R.string.wallet_recond));
        tv_right.setVisibility(View.GONE);

        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The adapter and mData must exist before the first request, because showOrderSuccess
        // appends to mData and notifies adapter.
        initAdapter();
        presenter.postOrder(apiService,
                ApiConstants.getCurrentLanguage(),
                Constants.getToken(),
                type,
                start,
                count);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page before asking: after the first load, start goes from 1 to
                // 2 and page 2 is requested, and its rows are appended below the existing ones.
                start++;
                count = 10;
                presenter.postOrder(apiService,
                        ApiConstants.getCurrentLanguage(),
                        Constants.getToken(),
                        type,
                        start,
                        count);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Empties the list and notifies the adapter first so the old rows vanish at once,
                // then resets to page 1 so the reply fills the list from the top.
                mData.clear();
                adapter.notifyDataSetChanged();
                type = 1;
                start = 1;
                count = 10;
                presenter.postOrder(apiService,
                        ApiConstants.getCurrentLanguage(),
                        Constants.getToken(),
                        type,
                        start,
                        count);

            }
        });

    }

    private void initAdapter(){
        // mData is handed to the adapter and afterwards only changed in place, never reassigned,
        // so notifyDataSetChanged is enough to show new rows.
        mData = new ArrayList<>();
        adapter = new RechargeAdapter(this,mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderSuccess(ArrayList<RechargeData> data) {
        // Both indicators are stopped because this one callback answers the first load, a refresh
        // and a load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A null list ends paging: load-more stays off until a later success with data turns it
        // back on, for example after a pull-to-refresh. An empty but non-null list adds nothing
        // yet keeps load-more on.
        if (data!=null){
            mData.addAll(data);
            refreshLayout.setEnableAutoLoadmore(true);
            refreshLayout.setEnableLoadmore(true);
        }else {
            refreshLayout.setEnableAutoLoadmore(false);
            refreshLayout.setEnableLoadmore(false);
            T.showShort(ApplicationLike.Companion.getMContext(),"暂无更多数据");
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // On failure mData keeps its rows, and a failed load-more page is asked for again next time.
        if (start > 1) {
            // For example, a load-more that raised start from 2 to 3 and then failed sets it back
            // to 2, so the next load-more raises it to 3 again; start never drops below 1.
            start--;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
