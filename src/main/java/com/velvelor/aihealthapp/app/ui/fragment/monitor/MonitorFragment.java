/*
 * Shows a paged feed of community topics with pull-to-refresh and load-more, and marks each topic
 * as collected or not. Every load first fetches the user's collected topic ids; either outcome
 * posts message 1 to MyHandler, which requests the topic page named by pageNum.
 * showAllTopicSuccess merges that page into allTopicData and re-tags every item. Taps on a topic,
 * its comment or its image open the details screen and record the position. Several bus events
 * trigger a refresh, and the collect button updates the topic locally once the server confirms.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.HomeContract;
import com.velvelor.aihealthapp.app.ui.fragment.home.HomePresenter;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.input.InputCommunicaActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.carefully.CarefullyActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.commun.MonitorCircleAdapter;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.follow.MonitorFollowActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.AllTopicData;
import com.velvelor.aihealthapp.modle.event.EventBrowe;
import com.velvelor.aihealthapp.modle.event.EventCollectionLists;
import com.velvelor.aihealthapp.modle.event.EventDetele;
import com.velvelor.aihealthapp.modle.event.EventInput;
import com.velvelor.aihealthapp.modle.event.EventMySendComment;
import com.velvelor.aihealthapp.modle.event.EventNetChange;
import com.velvelor.aihealthapp.modle.event.EventUpCommentDetails;
import com.velvelor.aihealthapp.utils.T;
import com.gyf.immersionbar.OnKeyboardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MonitorFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView,
        MonitorCircleAdapter.OnCommentClickListener, MonitorCircleAdapter.OnPraiseClickListener, MonitorCircleAdapter.OnPickImageClickListener {

    private MonitorCircleAdapter monitorCircleAdapter;
    private HomePresenter presenter = new HomePresenter();
    private ApiService apiService;
    /**
     * mClickPosition is the list index of the last topic opened, read back when a browse event
     * arrives; mPraisePosition is the index whose collect toggle is in flight, read by the collect
     * success callbacks.
     */
    private int mClickPosition = 0, mPraisePosition;
    /**
     * Accumulates every loaded page; its list is what the adapter displays and what adapter
     * positions index into.
     */
    private AllTopicData allTopicData = new AllTopicData();
    /**
     * pageNum is the page last requested or loaded, pages the total page count reported by the
     * server, and pageSize the fixed request size; load-more proceeds only while pageNum < pages.
     */
    private int pageNum = 1, pages = 1, pageSize = 20;
    private LodingDialog dialog;
    /**
     * Topic ids the user has collected, reloaded at the start of every load and kept in step by
     * the collect callbacks; each topic's collectionIds flag is derived from it.
     */
    private ArrayList<Integer> collectionIds = new ArrayList<>();
    /**
     * Created in initData; message 1 asks it to fetch the topic page for the current pageNum.
     */
    private MyHandler handler;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.monitor_ll_icon_popular)
    LinearLayout monitorPopular;
    @BindView(R.id.monitor_ll_icon_carefully)
    LinearLayout monitorCarefully;
    @BindView(R.id.monitor_ll_icon_follow)
    LinearLayout monitorFollow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_join)
    ImageView iv_join;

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

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static MonitorFragment newInstance() {
        Bundle args = new Bundle();
        MonitorFragment fragment = new MonitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setFocusable(false);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_monitor;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(false)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    }
                })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        unbinder = ButterKnife.bind(this, view);
        // Shown for the initial load and on every pull-to-refresh, and dismissed in
        // showMyTopicIdsFail, showAllTopicFail and showAllTopicSuccess.
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @OnClick({R.id.iv_search, R.id.iv_join, R.id.monitor_ll_icon_popular, R.id.monitor_ll_icon_carefully, R.id.monitor_ll_icon_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_join:
                Intent intent = new Intent(getContext(), InputCommunicaActivity.class);
                intent.putExtra("sortId", 0);
                intent.putExtra("title", "noTitle");
                startActivity(intent);
                break;
            case R.id.iv_search:
                break;
            case R.id.monitor_ll_icon_carefully:
                toCarefully();
                break;
            case R.id.monitor_ll_icon_popular:
                toPopular();
                break;
            case R.id.monitor_ll_icon_follow:
                toFollow();
                break;
        }
    }

    private void toCarefully() {
        startActivity(new Intent(getContext(), CarefullyActivity.class));
    }

    /**
     * Popular and follow both open MonitorFollowActivity and differ only in the "type" extra.
     */
    private void toPopular() {
        Intent intent = new Intent(getContext(), MonitorFollowActivity.class);
        intent.putExtra("type", "popular");
        startActivity(intent);
    }

    private void toFollow() {
        Intent intent = new Intent(getContext(), MonitorFollowActivity.class);
        intent.putExtra("type", "follow");
        startActivity(intent);
    }


    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        handler = new MyHandler(this);
        dialog.show();
        // The adapter must exist before any response arrives, because showAllTopicSuccess writes
        // straight into it.
        initAdapter();
        // Starts the load chain: the ids result, success or failure, posts message 1, which then
        // requests page pageNum, here 1.
        presenter.postAllMyCollecTopicIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());


        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 3 and pageNum 2, this requests page 3; once pageNum reaches
                // 3 the else branch only closes the spinner and reports that there is no more
                // data.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postAllTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                // Resetting both counters makes the next topics response replace the list instead
                // of appending, and blocks load-more until the server reports the real page count.
                pageNum = 1;
                pages = 1;
                // Ids are fetched again so the collected flags reflect changes made elsewhere
                // before page 1 is re-tagged.
                presenter.postAllMyCollecTopicIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });
    }

    @Override
    public void showMyTopicIdsFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
        // Topics are still requested after this failure; tagging then uses whatever collectionIds
        // held before.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        // The ids are replaced wholesale rather than merged, so ids no longer collected drop out.
        collectionIds.clear();
        collectionIds.addAll(data);
        // Posting message 1 queues the topic request on the handler's looper instead of issuing it
        // inside this callback.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void showAllTopicFail(String msg) {
        // Undoes the increment made by onLoadmore so the next load-more asks for the same page
        // again; example: a request for page 2 fails, pageNum returns to 1, and the next swipe
        // requests 2 again.
        if (pageNum > 1) {
            pageNum--;
        }
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showAllTopicSuccess(AllTopicData data) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A null or empty first page empties the stored list; an empty later page leaves it as is.
        if (data != null && data.getList().size() != 0) {
            allTopicData.setPageNum(data.getPageNum());
            allTopicData.setPages(data.getPages());
            allTopicData.setPageSize(data.getPageSize());
            allTopicData.setTotal(data.getTotal());
            // Page 1 replaces the list, so a refresh drops stale items; later pages append, e.g.
            // two pages of 20 give 40 items.
            if (pageNum == 1) {
                allTopicData.setList(data.getList());
            } else {
                allTopicData.getList().addAll(data.getList());
            }
            // The whole accumulated list is re-tagged, not just the new page, so earlier items
            // pick up collectionIds changes; type is "word" for a null or empty image and "image"
            // otherwise, and the flag is "1" only when the topic id is in collectionIds.
            for (int i = 0; i < allTopicData.getList().size(); i++) {
                if (allTopicData.getList().get(i).getImg() == null || allTopicData.getList().get(i).getImg().equals("")) {
                    allTopicData.getList().get(i).setType("word");
                } else {
                    allTopicData.getList().get(i).setType("image");
                }
                if (collectionIds.contains(allTopicData.getList().get(i).getTopicId())) {
                    allTopicData.getList().get(i).setCollectionIds("1");
                } else {
                    allTopicData.getList().get(i).setCollectionIds("0");
                }
            }
            // Adopts the server's page count and page number, which the next load-more compares.
            pages = data.getPages();
            pageNum = data.getPageNum();
            monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
            monitorCircleAdapter.notifyDataSetChanged();
        } else {
            if (pageNum == 1) {
                allTopicData.setList(new ArrayList<>());
                monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
            }
            monitorCircleAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_on")
    @SuppressLint("LongLogTag")
    private void onEventNetWorkOnThread(EventNetChange eventNetChange) {
        // A restored connection scrolls to the top and calls autoRefresh with a 300 ms delay,
        // which runs onRefresh and so the whole load chain.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(300);
    }

    private void initAdapter() {
        monitorCircleAdapter = new MonitorCircleAdapter(getContext(), recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
        recyclerView.setAdapter(monitorCircleAdapter);
        monitorCircleAdapter.setOnCommentClickListener(this);
        monitorCircleAdapter.setOnPraiseClickListener(this);
        monitorCircleAdapter.setOnPickImageClickListener(this);
        monitorCircleAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while a refresh or load-more is running, since the response can
                // replace or extend the list that the position indexes into.
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                } else {
                    toCommunicationDetailsActivity(position);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        monitorCircleAdapter.notifyDataSetChanged();
    }

    private void toCommunicationDetailsActivity(int position) {
        // Remembered for onEventBrowenThread, which raises the view count of this item when a
        // browse event arrives.
        mClickPosition = position;
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        intent.putExtra("topicId", allTopicData.getList().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventBrowe) {
        // Assumes the list has not been reloaded since the tap; only the item at mClickPosition
        // gains one scanned count, and only that row is redrawn.
        allTopicData.getList().get(mClickPosition).setScannedCount(allTopicData.getList().get(mClickPosition).getScannedCount() + 1);
        monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
        monitorCircleAdapter.notifyItemChanged(mClickPosition);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_comment_details")
    @SuppressLint("LongLogTag")
    private void onEventCommentThread(EventUpCommentDetails event) {
        // Comment, delete, own-comment and collection-list events each only reload the feed from
        // page 1 after a 300 ms delay.
        refreshLayout.autoRefresh(300);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_detele")
    private void onEventDeteleThread(EventDetele eventDetele) {
        refreshLayout.autoRefresh(300);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_my_send_comment")
    private void onEventMySendCommentThread(EventMySendComment sendComment) {
        refreshLayout.autoRefresh(300);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists lists) {
        refreshLayout.autoRefresh(300);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_input")
    private void onEventInputThread(EventInput eventInput) {
        // A new post scrolls to the top before refreshing, so the reloaded first page is shown
        // from its start.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the immersion bar settings whenever the fragment becomes visible again.
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }

    @Override
    public void onCommentClick(int position) {
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
        } else {
            toCommunicationDetailsActivity(position);
        }
    }

    @Override
    public void onPraiseClick(int position) {
        // Stored for the success callbacks, which update the item at this index; a flag of "1"
        // means collected, so a tap on a collected topic cancels and any other value adds.
        mPraisePosition = position;
        if (allTopicData.getList().get(position).getCollectionIds().equals("1")) {
            presenter.postTopicCancelMyCollec(apiService, (long) allTopicData.getList().get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {
            presenter.postTopicAddMyCollec(apiService, (long) allTopicData.getList().get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    @Override
    public void showTopicAddMyCollecFail(String msg) {
        // A failure leaves the item and collectionIds unchanged; only the server message is shown.
        T.showShortCenter(getContext(), "" + msg);
    }

    @Override
    public void showTopicAddMyCollecSuccess() {
        // The id is added only if absent, so collectionIds stays free of duplicates; the item's
        // count then rises by one, e.g. 4 becomes 5.
        if (!collectionIds.contains(allTopicData.getList().get(mPraisePosition).getTopicId())) {
            collectionIds.add(allTopicData.getList().get(mPraisePosition).getTopicId());
        }
        allTopicData.getList().get(mPraisePosition).setCollectionIds("1");
        allTopicData.getList().get(mPraisePosition).setCollectionTimes(allTopicData.getList().get(mPraisePosition).getCollectionTimes() + 1);
        monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
        monitorCircleAdapter.notifyDataSetChanged();
        T.showShortCenter(getContext(), "收藏成功");
    }

    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        T.showShortCenter(getContext(), "" + msg);
    }

    @Override
    public void showTopicCancelMyCollecSuccess() {
        if (collectionIds.contains(allTopicData.getList().get(mPraisePosition).getTopicId())) {
            // The Integer cast selects remove(Object), so the id value is removed rather than the
            // element at that index.
            collectionIds.remove((Integer) allTopicData.getList().get(mPraisePosition).getTopicId());
        }
        allTopicData.getList().get(mPraisePosition).setCollectionIds("0");
        // The count is lowered only when positive, so it never goes below zero, e.g. 0 stays 0.
        if (allTopicData.getList().get(mPraisePosition).getCollectionTimes() > 0) {
            allTopicData.getList().get(mPraisePosition).setCollectionTimes(allTopicData.getList().get(mPraisePosition).getCollectionTimes() - 1);
        }
        monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
        monitorCircleAdapter.notifyDataSetChanged();
        T.showShortCenter(getContext(), "取消收藏");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in bindView.
        unbinder.unbind();
    }

    @Override
    public void onPickClick(int position) {
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
        } else {
            toCommunicationDetailsActivity(position);
        }
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it alive; a
     * message that arrives after the fragment has been collected is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<MonitorFragment> weakReference;

        public MyHandler(MonitorFragment activity) {
            weakReference = new WeakReference<MonitorFragment>(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MonitorFragment activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // Reads pageNum when the message is handled, so a refresh's reset to 1
                        // takes effect here.
                        activity.presenter.postAllTopic(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                        break;
                }

            }
        }
    }
}
