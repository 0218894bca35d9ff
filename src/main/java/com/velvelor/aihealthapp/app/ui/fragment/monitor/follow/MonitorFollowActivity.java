/*
 * Shows one of two paged circle lists, chosen by the launching intent's "type" extra: followed
 * circles for "follow" or popular circles for "popular". Network calls go through
 * CommunicaPresenter. Its callbacks on this activity dismiss the loading dialog, then either
 * update the list directly or post a numbered message to MyHandler, which applies follow-state
 * changes and starts chained requests. In popular mode the ids of the user's followed circles are
 * fetched first (message 10), and only after that reply, success or failure, is a page of popular
 * circles requested (message 11). A follow or cancel click records the circle's sortId and row
 * index in shared fields that the handler reads when the reply arrives.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.follow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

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
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.CommunicationActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.HotsData;
import com.velvelor.aihealthapp.modle.bean.MyCollectionData;
import com.velvelor.aihealthapp.modle.event.EventInput;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so every show callback below is called with the result of a
 * request this activity sent.
 */
public class MonitorFollowActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created with the activity, so it is non-null in both null checks below; attachView and
     * detachView bind it to this view and release it.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();


    /**
     * pageNum is the page last requested or loaded, and pages is the page count from the last
     * non-empty reply. Load-more asks for pageNum + 1 only while pageNum < pages, so while pages
     * is still 1 no second page is requested.
     */
    private int pageNum = 1;
    private int pages  = 1;
    /**
     * Rows per request, sent with every page call in both modes.
     */
    private int pageSize = 20;
    private HotsData hotsData;
    private MonHotsAdapter adapter;

    private MonCollectAdapter collectAdapter;
    private MyCollectionData myCollectionData;
    String type;
    private LodingDialog dialog;
    /**
     * SortIds of the loaded rows in follow mode. The same list object is handed to
     * MonCollectAdapter at construction, and it is rebuilt from the full list after each
     * successful page.
     */
    private ArrayList<Integer> mMycollectiionIds ;
    //收藏id集合
    private ArrayList<Integer> mycollectiionIds;
    /**
     * SortIds cancelled in this screen; a later successful follow of the same id takes it out
     * again, and a popular-mode refresh clears it.
     */
    private ArrayList<Integer> mycollectiionIdsDetele;
    /**
     * Id and row index of the circle whose follow or cancel call is in flight. A second click
     * before the reply overwrites both, so the handler then updates the row clicked last.
     */
    private int mHotsSortId;
    private int mPos;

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
        return R.layout.activity_monitor_follow;
    }

    /**
     * The dialog created here is shown by initData and by the refresh listener, so it must exist
     * before either of them runs.
     */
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
        dialog = new LodingDialog(this,"正在加载");
    }

    private Handler mHandler;
    private ApiService apiService;
    /**
     * The launching intent must carry a "type" string, because it is compared with equals here and
     * in every later branch, and a missing extra would throw.
     */
    @Override
    public void initData() {
        dialog.show();
        mHandler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        type = getIntent().getStringExtra("type");
        mMycollectiionIds = new ArrayList<>();
        mycollectiionIds = new ArrayList<>();
        mycollectiionIdsDetele = new ArrayList<>();
        if(type.equals("follow")){
            tv_title.setText("我的关注");
            myCollectionData = new MyCollectionData();
            initAdapterCollet();
        }else if(type.equals("popular")){
            tv_title.setText("热门圈子");
            hotsData = new HotsData();
            initAdapterHots();
        }
        // Message 10 starts the first load 300 ms later. The handler then requests the first
        // follow page, or in popular mode the followed ids and after them the popular page.
        Message msg = Message.obtain();
        msg.what = 10;
        mHandler.sendMessageDelayed(msg,300);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after a reply with pageNum 1 and pages 3, load-more requests page 2.
                // Once pageNum reaches 3, the else branch only stops the spinner and shows a
                // toast.
                if (pageNum<pages){
                    pageNum++;
                    if(type.equals("follow")){
                        presenter.postMyCollec(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),pageNum,pageSize);
                    }else if(type.equals("popular")){
                        presenter.postHotsCircle(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),pageNum,pageSize);
                    }

                }else {
                    refreshLayout.finishLoadmore();
                    T.showShort(MonitorFollowActivity.this,"暂无更多数据");
                }
            }

            // Resets paging to page 1, so the success handlers see pageNum == 1 and replace the
            // list instead of appending to it. In popular mode both id lists are cleared and the
            // ids are fetched again, which then chains to the first popular page through message
            // 11.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                pageNum = 1;
                pages = 1;
                if(type.equals("follow")){
                    mMycollectiionIds.clear();
                    presenter.postMyCollec(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),pageNum,pageSize);
                }else if(type.equals("popular")){
                    mycollectiionIdsDetele.clear();
                    mycollectiionIds.clear();
                    presenter.postAllMyCollecIds(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken());
                }

            }
        });

    }

    @SuppressLint("NewApi")
    private void initAdapterCollet(){
        // The adapter receives myCollectionData.getList() and the shared mMycollectiionIds. Later
        // replies replace the list object, which is why showMyCollecSuccess passes the new list
        // through setData.
        collectAdapter = new MonCollectAdapter(this, myCollectionData.getList(),type,mMycollectiionIds);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.setOnFollowItenClickListener(new MonCollectAdapter.OnFollowItemClickListener() {
            @Override
            public void onItemFollowClick(String type, int pos, int sortId,int isFlow) {
                mHotsSortId = sortId;
                mPos = pos;
                if(isFlow == 0){
                    //关注
                    presenter.postAddFollow(apiService,(long) sortId,ApiConstants.getCurrentLanguage(), Constants.getToken());
                }else if(isFlow == 1){
                    //取消
                    presenter.postCancelFollow(apiService,(long) sortId,ApiConstants.getCurrentLanguage(), Constants.getToken());
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerViewDivider(MonitorFollowActivity.this, LinearLayoutManager.VERTICAL,
                14, ContextCompat.getColor(this,R.color.transparent)));
        collectAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the circle with its sortId, the whole row object and type "follow". The
                // row's class must implement Serializable, or the cast throws.
                Intent intent = new Intent(MonitorFollowActivity.this, CommunicationActivity.class);
                intent.putExtra("sortId",myCollectionData.getList().get(position).getSortId());
                intent.putExtra("data",(Serializable) myCollectionData.getList().get(position));
                intent.putExtra("type","follow");
                startActivity(intent);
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
        collectAdapter.notifyDataSetChanged();
    }


    @SuppressLint("NewApi")
    private void initAdapterHots(){
        // Receives mycollectiionIds, the list that showMyIdsSuccess fills with the ids returned by
        // postAllMyCollecIds, together with the popular rows.
        adapter = new MonHotsAdapter(this, hotsData.getList(),type,mycollectiionIds);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnFollowItenClickListener(new MonHotsAdapter.OnFollowItemClickListener() {
            @Override
            public void onItemFollowClick(String type, int pos, int sortId,int isflow) {
                mHotsSortId = sortId;
                mPos = pos;
                if(isflow == 0){
                    //关注
                    presenter.postAddFollow(apiService,(long) sortId,ApiConstants.getCurrentLanguage(), Constants.getToken());
                }else if(isflow == 1){
                    //取消
                    presenter.postCancelFollow(apiService,(long) sortId,ApiConstants.getCurrentLanguage(), Constants.getToken());
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerViewDivider(MonitorFollowActivity.this, LinearLayoutManager.VERTICAL,
                14, ContextCompat.getColor(this,R.color.transparent)));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the circle with its sortId, the row object and type "popular". The row's
                // class must implement Serializable for the cast to succeed.
                Intent intent = new Intent(MonitorFollowActivity.this, CommunicationActivity.class);
                intent.putExtra("sortId",hotsData.getList().get(position).getSortId());
                intent.putExtra("data",(Serializable) hotsData.getList().get(position));
                intent.putExtra("type","popular");
                startActivity(intent);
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


    /**
     * Each of the four follow and cancel callbacks only dismisses the dialog and posts a message:
     * 1 for add success, 2 for add failure, 3 for cancel success and 4 for cancel failure. The
     * list changes happen in MyHandler.
     */
    @Override
    public void showAddFollowFail(String msg) {
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 2;
        mHandler.sendMessage(message);
    }

    @Override
    public void showAddFollowSuccess() {
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    @Override
    public void showCancelFollowFail(String msg) {
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 4;
        mHandler.sendMessage(message);
    }

    @Override
    public void showCancelFollowSuccess() {
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    /**
     * Any event tagged "event_input" starts a pull-to-refresh after 300 ms. That runs onRefresh
     * above and reloads from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_input")
    private void onEventInputThread(EventInput event) {
        refreshLayout.autoRefresh(300);
    }

    /**
     * Still posts message 11, so the popular page loads even without the followed ids. After a
     * refresh has cleared mycollectiionIds, it stays empty.
     */
    @Override
    public void showMyidsFail(String msg) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        Message message = Message.obtain();
        message.what = 11;
        mHandler.sendMessage(message);
    }

    @Override
    public void showMyIdsSuccess(ArrayList<Integer> data) {
        dialog.dismiss();
        // Appends rather than replaces. onRefresh clears this list first, so a refresh does not
        // duplicate ids.
        mycollectiionIds.addAll(data);
        Message msg = Message.obtain();
        msg.what = 11;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showHotsCircleFail(String msg) {
        dialog.dismiss();
        // Undoes the increment made by load-more so the next load-more requests the same page
        // again. For example, a failed page 3 leaves pageNum at 2.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }

    @Override
    public void showHotsCircleSuccess(HotsData data) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if(data!=null){
            // An empty first page empties the list, and an empty later page keeps it. Either way
            // it returns before pageNum and pages are updated.
            if(data.getList().size()==0){
                if (pageNum==1){
                    hotsData.setList(new ArrayList<>());
                    adapter.setData(hotsData.getList());
                }
                adapter.notifyDataSetChanged();
                return;
            }
            // Paging data is copied from the reply, and pageNum and pages are set below from the
            // server's values rather than from the request.
            hotsData.setPageNum(data.getPageNum());
            hotsData.setPages(data.getPages());
            hotsData.setPageSize(data.getPageSize());
            hotsData.setTotal(data.getTotal());
            // Page 1 replaces the list and later pages append to it, so the adapter holds every
            // page loaded since the last refresh.
            if (pageNum==1){
                hotsData.setList(data.getList());
            }else {
                hotsData.getList().addAll(data.getList());
            }
            pages = data.getPages();
            pageNum = data.getPageNum();
            adapter.setData(hotsData.getList());
            adapter.notifyDataSetChanged();

        }else {
            hotsData.setList(null);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void showMyCollecFail(String msg) {
        dialog.dismiss();
        // Same rollback as for the popular list: a failed load-more returns pageNum to the last
        // page that loaded, and page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showMyCollecSuccess(MyCollectionData data) {
        dialog.dismiss();
        // The id list is cleared first and then rebuilt from every loaded row, so it mirrors the
        // whole follow list rather than only this page.
        mMycollectiionIds.clear();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if(data!=null){
            // For an empty reply on page 1, the list becomes empty and no ids remain. On a later
            // page, the ids are rebuilt from the rows already loaded, since they were cleared
            // above. Both paths return before pageNum and pages change.
            if(data.getList().size()==0){
                if (pageNum==1){
                    myCollectionData.setList(new ArrayList<>());
                    collectAdapter.setData(myCollectionData.getList());
                }else {
                    for(int i=0; i<myCollectionData.getList().size(); i++){
                        mMycollectiionIds.add(myCollectionData.getList().get(i).getSortId());
                    }
                }
                collectAdapter.notifyDataSetChanged();
                return;
            }
            myCollectionData.setPageNum(data.getPageNum());
            myCollectionData.setPages(data.getPages());
            myCollectionData.setPageSize(data.getPageSize());
            myCollectionData.setTotal(data.getTotal());
            if (pageNum==1){
                myCollectionData.setList(data.getList());
            }else {
                myCollectionData.getList().addAll(data.getList());
            }
            //收藏的id集合
            for(int i=0; i<myCollectionData.getList().size(); i++){
                mMycollectiionIds.add(myCollectionData.getList().get(i).getSortId());
            }
            // Example: a reply with pageNum 2 and pages 4 lets load-more continue with pages 3 and
            // 4.
            pages = data.getPages();
            pageNum = data.getPageNum();
            collectAdapter.setData(myCollectionData.getList());
            collectAdapter.notifyDataSetChanged();

        }else {
            myCollectionData.setList(null);
            collectAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }



    /**
     * Holds the activity only through a WeakReference. A message still queued after the activity
     * has been collected finds null and is dropped, and the queue does not keep the activity
     * alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<MonitorFollowActivity> weakReference;

        public MyHandler(MonitorFollowActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MonitorFollowActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Add-follow succeeded for mHotsSortId at row mPos. The id joins the followed
                    // set, leaves the cancelled set, and the row's join count goes up by one.
                    case 1:{
                        if(activity.type.equals("follow")){
                            //关注成功,列表+1
                            if(!activity.mMycollectiionIds.contains(activity.mHotsSortId)){
                                activity.mMycollectiionIds.add(activity.mHotsSortId);
                            }
                            if(activity.mycollectiionIdsDetele.contains(activity.mHotsSortId)){
                                // Integer.valueOf makes remove use its Object overload. Passing
                                // the plain int would remove by index instead.
                                activity.mycollectiionIdsDetele.remove(Integer.valueOf(activity.mHotsSortId));
                            }
                            // Uses mPos as recorded at click time, so the list must not have been
                            // reloaded or shortened before the reply arrives. Otherwise get(mPos)
                            // may reach another row or throw.
                            activity.myCollectionData.getList().get(activity.mPos).setJoin(activity.myCollectionData.getList().get(activity.mPos).getJoin()+1);
                            activity.collectAdapter.setData(activity.myCollectionData.getList());
                            activity.collectAdapter.setIds(activity.mMycollectiionIds);
                            activity.collectAdapter.notifyDataSetChanged();
                        }else if(activity.type.equals("popular")){
                            //关注成功,列表+1
                            if(!activity.mycollectiionIds.contains(activity.mHotsSortId)){
                                activity.mycollectiionIds.add(activity.mHotsSortId);
                            }
                            if(activity.mycollectiionIdsDetele.contains(activity.mHotsSortId)){
                                activity.mycollectiionIdsDetele.remove(Integer.valueOf(activity.mHotsSortId));
                            }
                            activity.hotsData.getList().get(activity.mPos).setJoinCount(activity.hotsData.getList().get(activity.mPos).getJoinCount()+1);
                            activity.adapter.setData(activity.hotsData.getList());
                            activity.adapter.setIds(activity.mycollectiionIds);
                            activity.adapter.notifyDataSetChanged();
                        }

                        T.showShortCenter(activity, "关注成功");

                        break;
                    }
                    case 2:
                        T.showShortCenter(activity, "关注失败");
                        break;
                    // In follow mode, a cancelled circle is removed from the list at mPos. In
                    // popular mode it stays listed: its id moves from the followed set to the
                    // cancelled set and its join count drops by one.
                    case 3:
                        if(activity.type.equals("follow")){
                            activity.myCollectionData.getList().remove(activity.mPos);
                            activity.collectAdapter.setData(activity.myCollectionData.getList());
                            activity.collectAdapter.notifyDataSetChanged();
                        }else if(activity.type.equals("popular")){
                            if(activity.mycollectiionIds.contains(activity.mHotsSortId)){
                                activity.mycollectiionIds.remove(Integer.valueOf(activity.mHotsSortId));
                            }
                            if(!activity.mycollectiionIdsDetele.contains(activity.mHotsSortId)){
                                activity.mycollectiionIdsDetele.add(activity.mHotsSortId);
                            }
                            // The count never goes below zero. For example, a count of 1 becomes
                            // 0, and a count already at 0 is left as it is.
                            if(activity.hotsData.getList().get(activity.mPos).getJoinCount()>0){
                                activity.hotsData.getList().get(activity.mPos).setJoinCount(activity.hotsData.getList().get(activity.mPos).getJoinCount()-1);
                                activity.adapter.setData(activity.hotsData.getList());
                            }

                            activity.adapter.setIds(activity.mycollectiionIds);
                            activity.adapter.notifyDataSetChanged();
                        }

                        T.showShortCenter(activity, "取消成功");
                        break;
                    case 4:
                        T.showShortCenter(activity, "取消失败");
                        break;
                    // First load. Follow mode clears the ids and fetches page pageNum, which is 1
                    // at start. Popular mode fetches the followed ids, and their reply posts
                    // message 11.
                    case 10:
                        if(activity.type.equals("follow")){
                            activity.mMycollectiionIds.clear();
                            activity.presenter.postMyCollec(activity.apiService,ApiConstants.getCurrentLanguage(), Constants.getToken(),activity.pageNum,activity.pageSize);
                        }else if(activity.type.equals("popular")){
                            activity.presenter.postAllMyCollecIds(activity.apiService,ApiConstants.getCurrentLanguage(), Constants.getToken());
                        }
                        break;
                    // Posted by both id callbacks, so the popular page is requested once the id
                    // request has finished, whatever its outcome.
                    case 11:
                        activity.presenter.postHotsCircle(activity.apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),activity.pageNum,activity.pageSize);
                        break;
                }
            }
        }
    }

}
