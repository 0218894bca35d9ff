/*
 * Shows the user's topic comments in a paged, pull-to-refresh list and opens a topic's detail
 * screen when a row is tapped. initData shows the loading dialog, builds the adapter, asks the
 * presenter for page 1, and queues a message that makes MyHandler fetch the user's collected topic
 * ids 300 ms later. The presenter answers through the show* callbacks. A successful reply merges
 * pages into the one shared MineTopicCommentBean, gives each row a display flag, and switches
 * between the list and the empty view. pageNum and pages drive paging: load-more advances only
 * while pageNum is below pages, and refresh resets both to 1.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MineTopicCommentBean;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyCommentFragment extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private MineCommentAdapter adapter;
    /**
     * Replaced as a whole by showMyTopicIdsSuccess and passed unchanged to the detail screen as
     * "idsList".
     */
    private ArrayList<Integer> collectionIds;//收藏的id
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * pageNum is the page last requested or accepted, and pages is the server's page total.
     * Starting pages at 1 means load-more is refused until a reply raises it.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    private Handler mHandler;
    private ApiService apiService;
    private LodingDialog dialog;

    /**
     * Holds every page loaded so far. Its page list is what the adapter is handed and what item
     * clicks index into.
     */
    private MineTopicCommentBean mineTopicCommentBeans;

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
        // dialog is created in bindView, so this assumes bindView ran before detachView.
        dialog.setNull();
    }

    public static MyCommentFragment newInstance() {
        Bundle args = new Bundle();
        MyCommentFragment fragment = new MyCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_comment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //初始化dialog
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        // Dismissed by either comment-list callback, or by a failed collected-ids request.
        dialog.show();
        collectionIds = new ArrayList<>();
        mHandler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Must exist before initAdapter reads its page list and before any reply tries to merge
        // into it.
        mineTopicCommentBeans = new MineTopicCommentBean();

        // The collected-ids request is not sent directly. MyHandler sends it when this what=1
        // message is handled 300 ms later, and only if the fragment is still reachable.
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessageDelayed(message, 300);

        initAdapter();
        presenter.postMineTopicCommentList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages = 3, load-more from pageNum 2 requests page 3. At pageNum 3
                // it only stops the spinner and shows the "no more data" toast.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postMineTopicCommentList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                // Resetting pages as well stops load-more from using a stale total until page 1's
                // reply sets it again. With pageNum at 1, the reply replaces the list instead of
                // appending.
                pageNum = 1;
                pages = 1;
                presenter.postMineTopicCommentList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });
    }

    private void initAdapter() {
        adapter = new MineCommentAdapter(getContext(), recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The bean was just created, so this is its initial page list, before any reply.
        adapter.setFriendCircleBeans(mineTopicCommentBeans.getPage());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }


    //去详情界面
    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        // position indexes mineTopicCommentBeans' list, which must stay in step with the adapter's
        // rows. commentId is always -1 from this screen.
        intent.putExtra("topicId", mineTopicCommentBeans.getPage().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }


    /**
     * Holds the fragment weakly so a pending delayed message does not keep it alive. what=1 starts
     * the collected-ids request, and other codes are ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<MyCommentFragment> weakReference;

        public MyHandler(MyCommentFragment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyCommentFragment activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {

        collectionIds.clear();
        collectionIds.addAll(data);
    }

    @Override
    public void showMyTopicIdsFail(String msg) {
        // Only this failure path of the ids request dismisses the dialog. The success path leaves
        // it to the comment-list callbacks.
        dialog.dismiss();
    }

    @Override
    public void showMineTopicCommentSuccess(MineTopicCommentBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
        // A null or empty first page clears the whole list and shows the empty view; an empty
        // later page keeps the rows.
        if (bean == null || bean.getPage().size() == 0) {
            if (pageNum == 1) {
                mineTopicCommentBeans.setPage(null);
            }
            adapter.notifyDataSetChanged();
            initNoticeUI();
            return;
        }
        // Paging metadata is copied from the latest reply. The row list is handled separately
        // below.
        mineTopicCommentBeans.setPageNum(bean.getPageNum());
        mineTopicCommentBeans.setPages(bean.getPages());
        mineTopicCommentBeans.setPageSize(bean.getPageSize());
        mineTopicCommentBeans.setCount(bean.getCount());
        // Page 1 replaces the list, and any later page appends to the list already held.
        if (pageNum == 1) {
            mineTopicCommentBeans.setPage(bean.getPage());
        } else {
            mineTopicCommentBeans.getPage().addAll(bean.getPage());
        }
        // Every row is re-flagged, not just the new page; earlier rows get the same flags again.
        // Example: firstStatus 2 gives flag 2 whatever the content. Otherwise non-empty
        // topicContent gives 3, and null or "" gives 1.
        for (int i = 0; i < mineTopicCommentBeans.getPage().size(); i++) {
            if (mineTopicCommentBeans.getPage().get(i).getFirstStatus() == 2) {
                mineTopicCommentBeans.getPage().get(i).setFlag(2);    //删除
            } else if (mineTopicCommentBeans.getPage().get(i).getTopicContent() != null && !mineTopicCommentBeans.getPage().get(i).getTopicContent().equals("")) {
                mineTopicCommentBeans.getPage().get(i).setFlag(3);   //二级
            } else {
                mineTopicCommentBeans.getPage().get(i).setFlag(1);    //一级
            }

        }
        // The server's numbers are adopted, so the next load-more guard compares against the
        // reported page and total.
        pages = bean.getPages();
        pageNum = bean.getPageNum();
        adapter.setFriendCircleBeans(mineTopicCommentBeans.getPage());
        adapter.notifyDataSetChanged();
        initNoticeUI();
    }

    @Override
    public void showMineTopicCommentFail(String msg) {
        // A failed load-more keeps the last page that was actually shown.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
    }

    /**
     * The two views are toggled as opposites. While the empty view shows, refreshLayout is GONE,
     * so pull-to-refresh is unavailable.
     */
    private void initNoticeUI() {
        if (mineTopicCommentBeans.getPage() == null || mineTopicCommentBeans.getPage().size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
