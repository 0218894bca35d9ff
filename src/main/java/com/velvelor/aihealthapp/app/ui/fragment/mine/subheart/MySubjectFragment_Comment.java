/*
 * Shows the signed-in user's comments as a paged, pull-to-refresh list with deletion. On setup,
 * initData posts message 2 after 300 ms to fetch the ids of collected topics. Either outcome of
 * that fetch posts message 3, which requests the current comment page, and showCommentListSuccess
 * merges the result into myCommentBean, whose list the adapter displays. Deleting runs through
 * onDeteleClick, which records detelePosition and asks for confirmation. The confirm callback then
 * calls the presenter, and the success path posts message 1 to remove the row locally. The paging
 * counters pageNum and pages are shared by refresh, load-more and the result callbacks.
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
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MyCommentBean;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Acts as the view for CommunicaPresenter's comment and collection calls, and as the adapter's
 * praise and delete listener.
 */
@android.annotation.SuppressLint("ValidFragment")
public class MySubjectFragment_Comment extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView, MineSubject_CommentAdapter.OnPraiseClickListener, MineSubject_CommentAdapter.OnDeteleTopicListener{

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private MineSubject_CommentAdapter adapter;

    /**
     * Page most recently requested or loaded, starting at 1; a successful response overwrites it
     * with the server's page number.
     */
    private  int pageNum =1;

    /**
     * Total page count from the last non-empty response; load-more stops once pageNum reaches it.
     */
    private  int pages =1;

    /**
     * Rows asked for per request.
     */
    private  int pageSize=20;

    /**
     * Accumulates every loaded page. The adapter shows this object's list, and detelePosition and
     * tapped positions index into it.
     */
    private MyCommentBean myCommentBean ;

    /**
     * Set by onDeteleClick, then read by the confirm callback and by message 1.
     */
    private int detelePosition;

    private  ConfirmDialog confirmDialog;

    private LodingDialog dialog;

    private  CommunicaPresenter presenter =new CommunicaPresenter();

    /**
     * Filled from showMyTopicIdsSuccess and handed to the detail screen on each row tap.
     */
    private ArrayList<Integer> collectionIds;

    /**
     * False until a comment-list response arrives, and reset by onResume; while false, initData
     * redoes its one-time setup.
     */
    private boolean isRequest =false;

    private ApiService apiService;

    @SuppressLint("ValidFragment")
    public MySubjectFragment_Comment() {
    }

    private Handler mHandler;

    @Override
    protected void attachView() {
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) presenter.detachView();
        dialog.setNull();
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MySubjectFragment_Comment newInstance() {
        Bundle args = new Bundle();
        MySubjectFragment_Comment fragment = new MySubjectFragment_Comment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Built here because initData and the result callbacks show and dismiss it.
        dialog=new LodingDialog(getContext(),"正在加载");

    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment alive.
     * Code 1 finishes a deletion, 2 fetches collected topic ids, and 3 requests the current
     * comment page.
     */
    static class MyHandler extends Handler {

        private WeakReference<MySubjectFragment_Comment> weakReference;

        public MyHandler(MySubjectFragment_Comment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_Comment activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.dialog.dismiss();
                        // Removes the deleted row from the shared list before handing that list
                        // back to the adapter.
                        activity.myCommentBean.getList().remove(activity.detelePosition);
                        activity.adapter.setCommentDataBeans(activity.myCommentBean.getList());
                        activity.adapter.notifyDataSetChanged();
                        T.showShortCenter(activity.getContext(), "删除成功");
                        break;
                    case 2:
                        // Step one of loading: its success or failure callback both post message
                        // 3.
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;

                    case  3:
                        // Uses the current pageNum, which is 1 on the first load.
                        activity.presenter.postCommentList(activity.apiService, ApiConstants.getCurrentLanguage(),
                                Constants.getToken(), activity.pageNum,activity.pageSize);

                }
            }
        }

    }

    /**
     * 初始化数据
     */

    @Override
    public void initData() {
        // Setup runs only while no list response has been received since creation or the last
        // onResume.
        if(!isRequest){
            dialog.show();//开启加载动画
            mHandler = new MyHandler(this);
            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

            collectionIds = new ArrayList<>();
            collectionIds.clear();
            // A fresh bean holds the list that the adapter receives until the first page arrives.
            myCommentBean = new MyCommentBean(); // 我的评论

            // Message 2 is delivered 300 ms later and starts the load chain.
            Message message = Message.obtain();
            message.what = 2;
            // 先查询收藏的话题 id，再加载评论列表
            mHandler.sendMessageDelayed(message, 300);

            confirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.Callback() {
                @SuppressLint("LongLogTag")
                @Override
                public void callback(int which) {
                    confirmDialog.dismiss();
                    //点击的是确定
                    if (which == 0) {
                        dialog.show();//开启加载动画
                        // Only which == 0 deletes; it sends the comment id of the row recorded in
                        // detelePosition.
                        presenter.postDeteleComment(apiService, (long) myCommentBean.getList().get(detelePosition).getCommentId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
                    }
                }
            });

            initAdapter();
        }

        //下拉刷新样式渲染
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();//开启加载动画
                // Resetting both counters to 1 makes the next success replace the list instead of
                // appending to it.
                pageNum = 1;
                pages = 1;
                presenter.postCommentList(apiService, ApiConstants.getCurrentLanguage(),
                        Constants.getToken(), pageNum,pageSize);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pageNum 1 and pages 3, this requests page 2; with pageNum 3 and pages 3, it
                // stops and ends the load-more animation.
                if (pageNum < pages) { //加载下一页
                    pageNum++;
                    presenter.postCommentList(apiService, ApiConstants.getCurrentLanguage(),
                            Constants.getToken(), pageNum,pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }
        });
    }



    private void initAdapter() {

        // true puts the adapter in delete mode, so each row's button deletes rather than praises.
        adapter = new MineSubject_CommentAdapter(getContext(),true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//线性布局 垂直
        recyclerView.setLayoutManager(linearLayoutManager);//配置线性布局
        adapter.setCommentDataBeans(myCommentBean.getList());
        recyclerView.setAdapter(adapter);//配置适配器
        adapter.notifyDataSetChanged();
        adapter.setOnPraiseClickListener(this);
        adapter.setOnDeteleClickListener(this);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(View view, int position) {
                // A row tap opens the topic details for that row.
                toCommunicationDetailsActivity(position);

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }

        });
    }



   private void toCommunicationDetailsActivity(int position) {
           Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
           // Passes the row's topic id, the collected-topic ids and the row's comment id under the
           // keys "topicId", "idsList" and "commentId".
           intent.putExtra("topicId", myCommentBean.getList().get(position).getTopicId());
           intent.putIntegerArrayListExtra("idsList", collectionIds);
           intent.putExtra("commentId", myCommentBean.getList().get(position).getCommentId());
           startActivity(intent);
    }

    @Override
    public void showDeteleCommentSuccess() {
        // The row removal happens in message 1, which also dismisses the loading dialog.
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    @Override
    public void showDeteleCommentFail(String retMsg) {
        dialog.dismiss();
        // On failure the unchanged list is handed back, so the row stays.
        adapter.setCommentDataBeans(myCommentBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentListFail(String retMsg) {
        dialog.dismiss();
        // If loading page 2 fails, pageNum drops back to 1, so the next load-more asks for page 2
        // again.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @android.annotation.SuppressLint("LongLogTag")
    @Override
    public void showCommentListSuccess(MyCommentBean bean){
        // Marks the list as loaded so initData skips setup until the next onResume.
        isRequest =true;
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        if (bean != null ) {
            // An empty later page leaves the current list and the page counters untouched; an
            // empty first page empties the list.
            if(bean.getList().size()==0){
                if (pageNum == 1) {
                    this.myCommentBean.setList(bean.getList());
                    adapter.setCommentDataBeans(myCommentBean.getList());
                }
                adapter.notifyDataSetChanged();
            }else{
                // Copies the response's paging metadata onto the accumulated bean.
                this.myCommentBean.setPageNum(bean.getPageNum());
                this.myCommentBean.setPages(bean.getPages());
                this.myCommentBean.setPageSize(bean.getPageSize());
                this.myCommentBean.setTotal(bean.getTotal());
                // Page 1 replaces the list; later pages are appended after it.
                if (pageNum == 1) {
                    this.myCommentBean.setList(bean.getList());
                } else {
                    this.myCommentBean.getList().addAll(bean.getList());
                }
                //总页数
                pages = bean.getPages();
                //第几页
                pageNum = bean.getPageNum();
                adapter.setCommentDataBeans(myCommentBean.getList());
                adapter.notifyDataSetChanged();
            }

        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPraiseClick(int position, int topicId,int commentId,int prise) {

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onDeteleClick(int position,int commentId) {
        // The position is stored before the dialog opens because the confirm callback reads it.
        detelePosition = position;
        if (confirmDialog != null) {
            // An already-open dialog just gets its texts reset; otherwise it is also shown.
            if (confirmDialog.isShowing()) {
                confirmDialog.setContent("是否确认删除本条动态？").setCancel("确定", "#4A90E2", 23)
                        .setSure_Double("取消", "#999999", 23).setContentSize2(20);
            } else {
                confirmDialog.setContent("是否确认删除本条动态？").setCancel("确定", "#4A90E2", 23)
                        .setSure_Double("取消", "#999999", 23).setContentSize2(20).show();
            }
        }
    }

    @android.annotation.SuppressLint("LongLogTag")
    @Override
    public void showMyTopicIdsFail(String retMsg) {
        // Even without the collected ids, loading goes on to the comment list via message 3.
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> list) {
        // Replaces the previous ids rather than adding to them.
        collectionIds.clear();
        collectionIds.addAll(list);
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }
    @android.annotation.SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets the next initData call rebuild the handler, dialogs and adapter,
        // and reload.
        isRequest =false;
    }

    @android.annotation.SuppressLint("LongLogTag")
    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open confirmation dialog is dismissed before the reference is dropped.
        if (confirmDialog!=null){
            if(confirmDialog.isShowing()){
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }

    }
}
