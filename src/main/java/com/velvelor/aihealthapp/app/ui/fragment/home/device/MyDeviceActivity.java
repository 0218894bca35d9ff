/*
 * Lists the user's devices. initData builds the Retrofit service, requests the device list through
 * MineAllPresenter, and sets up a vertical RecyclerView whose MyDeviceAdapter starts on an empty
 * list. The presenter delivers the list to showMyDevSuccess, which loads it into the adapter and
 * shows an empty layout when there are no items. Tapping an item opens DeviceInfoActivity with
 * that MyDevice under "deviceInfo", and the add button opens AddDeviceActivity. A new intent
 * delivered to an existing instance requests the list again.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.modle.bean.DeviceList;
import com.velvelor.aihealthapp.modle.bean.MyDevice;

import java.util.ArrayList;

public class MyDeviceActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    private static final String TAG = "MyDeviceActivity";
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    /**
     * 未绑定时
     */
    @BindView(R.id.ll_device_01)
    LinearLayout ll_device_01;
    /**
     * 绑定后
     */
    @BindView(R.id.ll_device_02)
    LinearLayout ll_device_02;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_unbind)
    TextView tv_unbind;
    /**
     * The presenter exists from construction, so attachView can register this activity with it.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    private MyDeviceAdapter adapter;
    /**
     * Only seeds the adapter; later lists reach the adapter through setNewData.
     */
    private ArrayList<MyDevice> data = new ArrayList<MyDevice>();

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
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initUIData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_device;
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
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }


    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The request is sent before initAdapter runs, and showMyDevSuccess uses adapter, so the
        // response must arrive after initAdapter returns.
        initUIData();
        initAdapter();
    }

    private void initUIData() {
        presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    @SuppressLint("NewApi")
    private void initAdapter() {
        adapter = new MyDeviceAdapter(data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter hides the field; its getItem returns an untyped item,
            // hence the cast.
            MyDevice device = (MyDevice) adapter.getItem(position);
            Intent intent = new Intent(this, DeviceInfoActivity.class);
            // DeviceInfoActivity reads this extra back with getSerializableExtra under the same
            // key.
            intent.putExtra("deviceInfo", device);
            startActivity(intent);
        });
    }

    @Override
    public void showMyDevSuccess(DeviceList myDevice) {
        // A null response or null list keeps the current items.
        if (myDevice != null && myDevice.getList() != null) {
            adapter.setNewData(myDevice.getList());
        }

        // Checked after the update, so an empty list, or a null one with no earlier items, shows
        // empty_devices_layout.
        if (adapter.getItemCount() == 0) {
            adapter.setEmptyView(R.layout.empty_devices_layout, recyclerView);
        }
    }

    @OnClick(R.id.tv_add_device)
    public void addDevice() {
        startActivity(new Intent(this, AddDeviceActivity.class));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
