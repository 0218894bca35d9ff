/*
 * Lists the user's relatives in a swipe-to-delete RecyclerView, followed by a blank MyFamilyUser
 * that serves as the add entry. On start the list shows cached relatives from BleDataHolder plus
 * that entry. A refresh request through ChangeUerPresenter then replaces the list with the
 * server's copy and updates the cache. Tapping the last row opens the add-user screen; tapping
 * another row stores its id and role in BleDataHolder and opens the detail screen. Swiping a row
 * asks for confirmation before sending a delete request keyed by that row's certificate. Tagged
 * EventBus events trigger a reload after a relative is added or changed.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.relatives;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeAddUserActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeCheckPersonAdapter;
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeContract;
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeUerPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;
import com.velvelor.aihealthapp.modle.event.EventAddUser;
import com.velvelor.aihealthapp.modle.event.EventUpDataMyRelationUI;
import com.velvelor.aihealthapp.modle.event.EventUpMyRelationDataHeadUI;
import com.velvelor.aihealthapp.utils.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyRelativesActivity2 extends BaseActivity<ChangeUerPresenter> implements ChangeContract.mView{
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each request in this class goes through this instance, which attachView binds to this view.
     */
    private ChangeUerPresenter presenter = new ChangeUerPresenter();

    private ApiService apiService;

    /**
     * Index of the row whose delete button was pressed. Both the confirm callback and
     * showDeteleReportSuccess read it, so it must not change while a delete is in flight.
     */
    private int detelePosition;

    private ChangeCheckPersonAdapter adapter;
    /**
     * Relatives come first and the blank add entry is last; click handling depends on that order.
     */
    private ArrayList<MyFamilyUser> data;

    private LodingDialog dialog;

    private ConfirmDialog confirmDialog;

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

    @Override
    public int getContentLayout() {

        return R.layout.activity_my_relatives;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();

        // initData shows this dialog, so it must exist before initData runs.
        dialog = new LodingDialog(this,"正在获取");
    }

    @Override
    public void initData() {
        data = new ArrayList<>();

        // The add entry goes in first; cached relatives are later inserted at index 0 ahead of it,
        // which keeps it last.
        addUser();

        // A callback argument of 1 sends the delete request for the row saved in detelePosition;
        // any other value only closes the dialog. apiService is read when the button is pressed,
        // after it has been assigned below.
        confirmDialog = new ConfirmDialog(this, position -> {
            confirmDialog.dismiss();
            if (position==1){
                presenter.postDeteleReleation(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),""+data.get(detelePosition).getCertificate());
            }
        });

        dialog.show();
        // This must be set before delayRefresh, because the posted request passes this service to
        // the presenter.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        initRecycleAdapter();
        delayRefresh();
        // Pull-to-refresh and every autoRefresh call end up here and repeat the same user request.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            delayRefresh();
        });
    }

    private void delayRefresh(){
        if (refreshLayout!=null){
            // post queues the request on the view's UI thread instead of sending it inline.
            refreshLayout.post(() -> presenter.postUser(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken()));
        }
    }

    @SuppressLint("NewApi")
    private void initRecycleAdapter() {
        // Example: with two cached relatives, data changes from [add] to [r1, r2, add], so index 2
        // is the add entry.
        if (BleDataHolder.getReleationUser()!=null){
            data.addAll(0, BleDataHolder.getReleationUser());
        }
        adapter = new ChangeCheckPersonAdapter(this, data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the last row, the blank entry, opens the add screen instead of a detail
                // page.
                if (position == data.size() - 1) {
                    toAddUserActivity();
                } else {
                    // Row 0 is treated as the account holder, with detail mode 1 and the self flag
                    // true; other rows get mode 2 and false. Both paths store the relative id and
                    // row index in BleDataHolder before opening the message screen.
                    if (position == 0) {
                        BleDataHolder.setRelationId(data.get(position).getRelativeId());
                        BleDataHolder.setDetail(1);
                        BleDataHolder.setMySelfDetail(true);
                        BleDataHolder.setRelaPosition(position);
                        toRelation(data.get(position).getName());
                    } else {
                        BleDataHolder.setRelationId(data.get(position).getRelativeId());
                        BleDataHolder.setDetail( 2);
                        BleDataHolder.setMySelfDetail(false);
                        BleDataHolder.setRelaPosition(position);
                        toRelation(data.get(position).getName());
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

        // This only remembers the row and opens the confirm dialog; nothing is deleted until the
        // user confirms.
        adapter.setOnItenDeteleClickListener(position -> {
            detelePosition=position;
            confirmDialog.setContent("删除亲友后无法恢复，是否确认删除?")
                    .setCancel("取消")
                    .setSure_Double("确定")
                    .setContentSize2(13)
                    .show();
        });

        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(() -> {
        });
        adapter.notifyDataSetChanged();

    }

    @Override
    @SuppressLint("LongLogTag")
    public void showDeteleReportSuccess(){
        // Removes the row saved when delete was pressed. BleDataHolder keeps the removed relative
        // until the next successful load.
        data.remove(detelePosition);
        adapter.notifyItemRemoved(detelePosition);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showDeteleReportFail(String msg){
    }

    private void toRelation(String name) {
        Intent intent = new Intent(this, MineMyMessageActivity.class);
        intent.putExtra("mine_name", name);
        startActivity(intent);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_realtion_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataMyRelationUIThread(EventUpDataMyRelationUI upDataUI) {
        // Runs after a relative's details change. autoRefresh(300) starts a refresh after 300 ms,
        // which fires the refresh listener and reloads from the server.
        refreshLayout.autoRefresh(300);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_realtion_head_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataMyRelationHeadUIThread(EventUpMyRelationDataHeadUI upDataUI) {
        // Performs the same reload as above, using the library's default delay.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the blank add entry with empty strings, zero numbers and the selected flag off.
     */
    private void addUser() {
        MyFamilyUser addUser = new MyFamilyUser();
        addUser.setAddress("");
        addUser.setAge(0);
        addUser.setCertificate("");
        addUser.setCertificateType(0);
        addUser.setGender("");
        addUser.setHeadPortrait("");
        addUser.setRelativeId(0);
        addUser.setMobile("");
        addUser.setName("");
        addUser.setIsVip(0);
        addUser.setSelect(false);
        data.add(addUser);
    }

    private void toAddUserActivity() {
        Intent intent = new Intent(this, ChangeAddUserActivity.class);
        startActivity(intent);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_check_add_user_info")
    @SuppressLint("LongLogTag")
    private void onEventAddUserInfoThread(EventAddUser info) {
        // After a relative is added, the list is cut back to just the add entry and then reloaded
        // after 300 ms, so old rows are not shown while the request runs.
        data.clear();
        addUser();
        adapter.notifyDataSetChanged();
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void showUserSuccess(ArrayList<MyFamilyUser> familyUsers) {
        dialog.dismiss();
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
        if (recyclerView!=null){
            recyclerView.smoothScrollToPosition(0);
        }

        // On a null list the old rows stay. Otherwise the cache is replaced and the list is
        // rebuilt as server rows plus the add entry; for example, 3 relatives give 4 rows with the
        // add entry at index 3.
        if (familyUsers!=null){
            BleDataHolder.setReleationUser(familyUsers);
            data.clear();
            data.addAll(familyUsers);
            addUser();

            // runOnUiThread runs the notify at once on the main thread, and otherwise posts it
            // there.
            runOnUiThread(() -> upDataUI());
        }
    }
    @SuppressLint("LongLogTag")
    private void upDataUI() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserFail(String msg) {
        dialog.dismiss();
        // A failed load leaves the existing rows as they are and only clears the loading dialog
        // and the refresh spinner.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loading dialog, and closes the confirm dialog if it is showing, before the
        // reference is dropped.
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
