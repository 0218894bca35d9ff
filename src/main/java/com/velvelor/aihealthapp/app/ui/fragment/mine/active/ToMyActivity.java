/*
 * Lists the signed-in user's activities in a RecyclerView and opens AcFragmentItemActivity for a
 * tapped entry. bindView sets up the toolbar and shows a loading dialog. initData sets the title,
 * hides the right-hand text, asks MineAllPresenter for the activities with the current language
 * and token, and builds the adapter over the shared data list. The presenter answers through
 * showActivesSuccess or showActivesFail, and both close the dialog. A success appends the results
 * to that list and then refreshes the adapter.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.active;

import android.content.Intent;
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
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.active.item.AcFragmentItemActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MyActives;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

public class ToMyActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_check_report)
    TextView tv_right;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final String TAG = "ToMyActivity";

    /**
     * The presenter is created with the field, so attachView, detachView and the request in
     * initData all act on this one instance.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    private ToMyActiveAdapter adapter;
    /**
     * This is the list the adapter shows; it is created once in initAdapter and only appended to,
     * so click positions index it directly.
     */
    private ArrayList<MyActives> data ;
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_to_my;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //初始化Toolbar
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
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

        // The dialog stays up until one of the presenter callbacks dismisses it.
        dialog = new LodingDialog(this,"正在加载");
        dialog.show();
    }

    @Override
    public void initData() {
        tv_title.setText(getResources().getString(R.string.mine_active));
        tv_right.setVisibility(View.GONE);

        // An ApiService proxy is built from the shared Retrofit instance and handed to the
        // presenter call.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        presenter.postMyActives(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());

        initAdapter();
    }

    private void initAdapter() {
        data = new ArrayList<>();
        adapter = new ToMyActiveAdapter(this, data);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ToMyActivity.this, AcFragmentItemActivity.class);
                // The Serializable cast compiles for any object but needs MyActives to implement
                // Serializable at run time; the extra activeType carries the value myActives with
                // the entry.
                intent.putExtra("activeData", (Serializable) data.get(position));
                intent.putExtra("activeType","myActives");
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showActivesSuccess(ArrayList<MyActives> activesList) {
        dialog.dismiss();
        // A null or empty result leaves the list unchanged, but the dialog has already been
        // dismissed above, so the loading state ends either way.
        if(activesList==null||activesList.size()==0){
            return;
        }
        // Results are appended rather than replacing data; for example, 3 existing rows plus 2
        // returned give 5.
        data.addAll(activesList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showActivesFail(String errorMsg) {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
