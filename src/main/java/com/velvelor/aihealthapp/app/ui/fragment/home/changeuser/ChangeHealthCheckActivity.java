/*
 * Shows the user's family members as a pull-to-refresh list so one can be picked as the person for
 * a health check, added or swiped away and deleted. The list is first filled from the user list
 * cached in BleDataHolder, then replaced by each server reply, and always ends with one blank
 * placeholder row that opens the add-member screen. Requests go through ChangeUerPresenter, which
 * calls back into showUserSuccess/showUserFail and showDeteleReportSuccess/showDeteleReportFail.
 * The index of the selected person is kept in pos, shifted as rows are deleted or added, and picks
 * and deletions are sent out as EventBus events.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;
import com.velvelor.aihealthapp.modle.event.EventAddUser;
import com.velvelor.aihealthapp.modle.event.EventCheckInfo;
import com.velvelor.aihealthapp.modle.event.EventDeteleUser;
import com.velvelor.aihealthapp.utils.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ChangeHealthCheckActivity extends BaseActivity<ChangeUerPresenter> implements ChangeContract.mView {
    private static final String TAG = "ChangeHealthCheckActivity";
    @BindView(com.luck.picture.lib.R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows shown by the adapter: the family members followed by exactly one placeholder appended
     * by addUser.
     */
    private ArrayList<MyFamilyUser> data;
    private ChangeCheckPersonAdapter adapter;
    /**
     * Index of the currently selected member, read from the launching intent and kept in step with
     * deletions and additions.
     */
    private int pos;
    private ApiService apiService;
    /**
     * Row chosen for deletion, saved before the confirm dialog opens so its callback and
     * showDeteleReportSuccess act on the same row.
     */
    private int detelePosition;
    private ConfirmDialog confirmDialog;

    /**
     * Created at field initialisation so attachView and detachView find it non-null.
     */
    private ChangeUerPresenter presenter = new ChangeUerPresenter();

    @Override
    protected void attachView() {
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) presenter.detachView();
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_health_check;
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
        mImmersionBar.titleBar(toolbar).statusBarDarkFont(true).keyboardEnable(true).init();
        dialog = new LodingDialog(this, "正在获取");
    }

    private LodingDialog dialog;

    @Override
    public void initData() {
        // Without a "position" extra the first member counts as selected.
        pos = getIntent().getIntExtra("position", 0);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initRecycleAdapter();
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int which) {
                confirmDialog.dismiss();
                // Only which == 1 sends the delete request; any other value just closes the
                // dialog. The server identifies the member by its certificate value.
                if (which == 1) {
                    presenter.postDeteleReleation(apiService, ApiConstants.getCurrentLanguage()
                            , Constants.getToken(),
                            data.get(detelePosition).getCertificate() + "");
                }
            }
        });
        // Initial load; the cached rows stay on screen until this reply replaces them.
        presenter.postUser(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh and autoRefresh both reload the whole list this way.
                presenter.postUser(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });
    }

    @SuppressLint("NewApi")
    private void initRecycleAdapter() {
        data = new ArrayList<>();
        // Cached members are shown at once so the list is not empty while the first request runs.
        if (BleDataHolder.getReleationUser() != null) {
            data.addAll(BleDataHolder.getReleationUser());
        }
        addUser();
        adapter = new ChangeCheckPersonAdapter(this, data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last row is always the placeholder, so tapping it opens the add screen
                // instead of selecting.
                if (position == (data.size() - 1)) {
                    toAddUserActivity();
                } else {
                    // Keeps a single selection: only the tapped row ends up with select set to
                    // true.
                    for (int i = 0; i < data.size(); i++) {
                        if (position == i) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Sends the chosen member's details with tag "event_check_user_info" and
                    // closes the screen, so no further work follows the pick.
                    EventBus.getDefault().post(new EventCheckInfo(position, data.get(position).getName(), data.get(position).getGender(),
                            data.get(position).getCertificate(), data.get(position).getRelativeId(),
                            data.get(position).getHeadPortrait(), data.get(position).getAge()
                            , data.get(position).getCertificateType(), data.get(position).getIsVip()), "event_check_user_info");
                    finish();
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.setOnItenDeteleClickListener(new ChangeCheckPersonAdapter.OnItemDeteleClickListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onItemDeteleClick(int position) {
                // The dialog is asynchronous, so the row index must be stored before it is shown.
                detelePosition = position;
                confirmDialog.setContent("删除亲友后无法恢复，是否确认删除?")
                        .setCancel("取消")
                        .setSure_Double("确定")
                        .setContentSize2(24).show();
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
    @SuppressLint("LongLogTag")
    public void showDeteleReportSuccess() {
        // Called only after the server confirms the deletion, so the local row is removed last.
        data.remove(detelePosition);
        adapter.notifyItemRemoved(detelePosition);
        // Keeps pos pointing at the same person: with pos 3, deleting row 1 gives pos 2 and posts
        // 2; deleting row 3 resets pos to 0 and posts 0; deleting a row after pos changes nothing
        // and posts no event.
        if (pos == detelePosition) {
            pos = 0;
            EventBus.getDefault().post(new EventDeteleUser(0), "event_detele_releation");
        } else if (detelePosition < pos) {
            pos--;
            EventBus.getDefault().post(new EventDeteleUser(pos), "event_detele_releation");
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showDeteleReportFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showDeteleReportFail: 删除亲友失败::msg=" + msg);
        }

    }

    /**
     * Builds the placeholder row with empty strings and zeros; it must stay the last element of
     * data.
     */
    private void addUser() {
        MyFamilyUser user = new MyFamilyUser();
        user.setAddress("");
        user.setAge(0);
        user.setCertificate("");
        user.setCertificateType(0);
        user.setGender("");
        user.setHeadPortrait("");
        user.setRelativeId(0);
        user.setMobile("");
        user.setName("");
        user.setIsVip(0);
        user.setSelect(false);
        data.add(user);
    }


    //进入更换用户添加亲友界面
    private void toAddUserActivity() {
        Intent intent = new Intent(this, ChangeAddUserActivity.class);
        startActivity(intent);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_add_user_info")
    @SuppressLint("LongLogTag")
    private void onEventAddUserInfoThread(EventAddUser user) {
        // A selection other than the first row is moved down by one; a pos of 0 stays 0.
        if (pos != 0) {
            pos++;
        }
        // Clears the rows down to the placeholder, then autoRefresh fires onRefresh, which loads
        // the full list again.
        data.clear();
        addUser();
        adapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showUserSuccess(ArrayList<MyFamilyUser> baseDataBean) {
        // Stops the refresh spinner even when the reply holds no list.
        refreshLayout.finishRefresh();
        if (baseDataBean != null) {
            // Updates the shared cache so the next opening of this screen starts from the newest
            // list.
            BleDataHolder.setReleationUser(baseDataBean);
            data.clear();
            // pos is marked selected only when it is a valid index into the returned list.
            if (pos < baseDataBean.size()) {
                baseDataBean.get(pos).setSelect(true);
            }
            data.addAll(baseDataBean);
            addUser();
            // The adapter refresh is posted to the UI thread because notifyDataSetChanged must run
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    upDataUI();
                }
            });
        }
    }


    @SuppressLint("LongLogTag")
    private void upDataUI() {
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showUserFail(String msg) {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.setNull();

        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        finish();
    }

}
