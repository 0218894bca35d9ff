/*
 * Shows the orders for the current token in one list, fetched once when the screen opens. initData
 * asks MineAllPresenter for page 1 of ten records of type 1, and the answer comes back through
 * showOrderSuccess or showOrderFail, the MineAllContract.mView callbacks this activity registers
 * in attachView. On success a fresh RechargeAdapter is put on the list over the returned records.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.order;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.mine.recharge.RechargeAdapter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.RechargeData;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built when the activity is constructed, so it already exists when attachView and initData
     * run.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    private LodingDialog dialog;
    /**
     * Request parameters: type 1 asks for the same record kind that RechargeActivity requests,
     * start is the page number counted from 1, and count is the page size.
     */
    int type = 1;
    int start = 1;
    int count = 10;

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
        // dialog is created in bindView and is not null-checked here, so this relies on bindView
        // having run before detachView.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_order;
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

        // The loading dialog is created here; this class only releases it, in detachView.
        dialog = new LodingDialog(this,"正在获取");
    }

    @Override
    public void initData() {

        // The ApiService is created once here and passed to the presenter with the request, along
        // with the current language and token.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        presenter.postOrder(apiService,
                ApiConstants.getCurrentLanguage(),
                Constants.getToken(),
                type,
                start,
                count);
    }

    @Override
    public void showOrderSuccess(ArrayList<RechargeData> data) {
        // The orders show as RechargeActivity shows its records; null means there are none.
        if (data != null) {
            // Each success installs a new layout manager and a new adapter over the returned list,
            // replacing whatever the list showed before instead of appending to it.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new RechargeAdapter(this, data));
        } else {
            T.showShort(ApplicationLike.Companion.getMContext(), "暂无更多数据");
        }
    }

    @Override
    public void showOrderFail(String msg) {
        // The presenter has already shown the failure message, as for RechargeActivity.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
