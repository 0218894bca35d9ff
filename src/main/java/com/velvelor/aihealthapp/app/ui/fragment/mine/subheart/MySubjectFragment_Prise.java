/*
 * Shows a paged list of the comments the user has liked, with pull-to-refresh, load-more and a
 * like toggle on each item. The first setup shows a loading dialog and creates the API service and
 * a handler. After 300 ms the handler asks the presenter for the user's collected topic ids, and
 * either result of that call posts message 3, which requests the current page of liked comments.
 * Presenter callbacks update one shared MyCommentBean whose list backs the adapter, while pageNum
 * and pages decide whether load-more may fetch again. Tapping an item opens the details screen
 * with its topic id, its comment id and the collected ids.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.velvelor.aihealthapp.modle.bean.MyCommentBean;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MySubjectFragment_Prise extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView
        , MineSubject_CommentAdapter.OnPraiseClickListener
        , MineSubject_CommentAdapter.OnDeteleTopicListener {
    /**
     * pageNum is the page last requested or loaded and pages is the server's page count. Load-more
     * fetches only while pageNum < pages: with pages = 3 and pageNum = 3 it shows the no-more-data
     * toast instead.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private CommunicaPresenter presenter = new CommunicaPresenter();

    private MyCommentBean myCommentBean;
    private MineSubject_CommentAdapter adapter;
    /**
     * Set by the first successful list load and cleared in onResume; initData skips its setup
     * block while it is true.
     */
    private boolean isRequest = false;//是否已经请求过
    private Handler mHandler;
    /**
     * Filled by showMyTopicIdsSuccess and passed unchanged to the details screen on each item tap.
     */
    private ArrayList<Integer> collectionIds;//被收藏的主题id的id集合
    private ApiService apiService;

    public MySubjectFragment_Prise() {
    }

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

    public static MySubjectFragment_Prise newInstance() {
        Bundle args = new Bundle();

        MySubjectFragment_Prise fragment = new MySubjectFragment_Prise();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Created here because initData shows it before any request, and every list callback
        // dismisses it.
        dialog = new LodingDialog(getContext(), "正在加载");

    }

    private LodingDialog dialog;

    @Override
    public void initData() {
        if (!isRequest) {
            dialog.show();
            mHandler = new MyHandler(this);
            // This service instance is passed to every presenter call in this class, including
            // those the handler makes.
            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
            collectionIds = new ArrayList<>();
            collectionIds.clear();
            myCommentBean = new MyCommentBean();
            Message message = Message.obtain();
            message.what = 2;
            // Message 2 starts the topic-id request. The first list page is only requested from
            // that request's callbacks, so the ids are loaded before the list appears.
            mHandler.sendMessageDelayed(message, 300);
            initAdapter();
        }
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postPriseList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);

                } else {
                    // No request is made on this path, so the spinner must be stopped here or it
                    // would keep spinning.
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                // Resetting pages to 1 blocks load-more until the refreshed response sets the real
                // page count.
                pageNum = 1;
                pages = 1;
                presenter.postPriseList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });

    }

    /**
     * 初始化adapter
     */
    private void initAdapter () {
        adapter = new MineSubject_CommentAdapter(getContext(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager );
        // The adapter and toCommunicationDetailsActivity index the same list object, so a position
        // from the adapter maps directly into myCommentBean.
        adapter.setCommentDataBeans(myCommentBean.getList());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnPraiseClickListener(this );
        adapter.setOnDeteleClickListener(this);
        //item单机监听
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity (position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    private void toCommunicationDetailsActivity (int position) {
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        // Reads the topic id and comment id from the entry at the tapped position.
        intent.putExtra("topicId", myCommentBean.getList().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", myCommentBean.getList().get(position).getCommentId());
        startActivity(intent);
    }

    @Override
    public void showPriseListFail (String msg) {
        dialog.dismiss();
        // Undoes the increment made in onLoadmore, so the next load-more retries the same page.
        // Page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }

        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showPriseListSuccess (MyCommentBean data) {
        isRequest = true;
        dialog.dismiss();

        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // A null or empty later page leaves the list and both page counters unchanged; an empty
        // first page empties the list.
        if(data!=null&&data.getList().size()!=0){
            myCommentBean.setPageNum(data.getPageNum());
            myCommentBean.setPages(data.getPages());
            myCommentBean.setPageSize(data.getPageSize());
            myCommentBean.setTotal(data.getTotal());
            // Page 1, whether from the first load or a refresh, replaces the list; later pages are
            // appended to it.
            if (pageNum == 1) {
                myCommentBean.setList(data.getList());
            } else {
                myCommentBean.getList().addAll(data.getList());
            }
            //全部标记为已点赞
            for (int i = 0; i < myCommentBean.getList().size(); i++) {
                myCommentBean.getList().get(i).setPrise(1);
            }
            // The server's page numbers replace the local counters, so the next load-more starts
            // from what was actually returned.
            pages = data.getPages();
            pageNum = data.getPageNum();
            adapter.setCommentDataBeans(myCommentBean.getList());
            adapter.notifyDataSetChanged();
        }else{
            if (data != null && pageNum == 1) {
                myCommentBean.setList(data.getList());
                adapter.setCommentDataBeans(myCommentBean.getList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    private int prisePosition;//点赞或者取消点赞的实际位置
    private boolean isPrise;//点击前是否已点赞，true则本次为取消点赞
    @Override
    public void onPraiseClick (int position, int topicId, int commentId, int type) {
        prisePosition = position;
        // Type 1 marks a comment that is currently liked, so action 2 is sent and isPrise is set
        // to true. Any other type sends action 1. The success callback reads prisePosition and
        // isPrise, which the latest click overwrites.
        if (type == 1) {
            isPrise = true;
            presenter.postZanComment(apiService, (long) commentId, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 2);
        } else {
            isPrise = false;
            presenter.postZanComment(apiService, (long) commentId, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1);
        }
    }

    @Override
    public void showZanCommentFail (String msg) {

    }

    @Override
    public void showZanCommentSuccess () {
        if (isPrise) {
            // The un-liked entry stays in the list with its flag set to 0, so the user can like it
            // again from the same row.
            myCommentBean.getList().get(prisePosition).setPrise(0);
            adapter.setCommentDataBeans(myCommentBean.getList());
            adapter.notifyDataSetChanged();
            T.showShort(getContext(), "取消点赞");

        } else {
            myCommentBean.getList().get(prisePosition).setPrise(1);
            adapter.setCommentDataBeans(myCommentBean.getList());
            adapter.notifyDataSetChanged();
            T.showShort(getContext(), "点赞成功");
        }

    }

    @Override
    public void showMyTopicIdsFail (String msg) {
        // A failed id request still moves on to the list load, with collectionIds left as it was
        // (empty on first setup).
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    @Override
    public void showMyTopicIdsSuccess (ArrayList<Integer> data) {
        collectionIds.clear();
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    @Override
    public void onDeteleClick (int position, int commentId) {

    }

    @Override
    public void onResume () {
        super.onResume();
        // Cleared on every resume, so the setup block in initData runs again the next time
        // initData is called.
        isRequest = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the fragment only weakly, so queued or delayed messages don't keep it alive. Message 2
     * requests the collected topic ids, and message 3 requests the liked-comment page at the
     * fragment's current pageNum and pageSize.
     */
    static class MyHandler extends Handler {
        private WeakReference<MySubjectFragment_Prise> weakReference;

        public MyHandler(MySubjectFragment_Prise activity) {
            weakReference = new WeakReference<MySubjectFragment_Prise>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_Prise activity = weakReference.get();
            // A message that arrives after the fragment has been collected is dropped without
            // making a request.
            if (activity != null) {
                switch (msg.what) {
                    case 2:
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 3:
                        activity.presenter.postPriseList(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                        break;
                }
            }
        }
    }

}
