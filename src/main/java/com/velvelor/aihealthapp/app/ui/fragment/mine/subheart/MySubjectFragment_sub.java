/*
 * Pages through a list of topics via the presenter and marks each one by whether its id is in a
 * separately fetched set of collected topic ids. The user can toggle that mark, delete a topic
 * after confirming, open its details, or view its images in the shared image watcher. initData
 * schedules message 2 on the handler, which asks for the collected ids. Success or failure of that
 * request posts message 3, which requests the current page, and showTopicSuccess then rebuilds the
 * flat list the adapter draws. Row positions from clicks are stored in fields and read later by
 * presenter callbacks, so each reply acts on the last row tapped. Three event-bus tags start a
 * delayed refresh of the list.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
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
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;
import com.velvelor.aihealthapp.modle.bean.MyTopicData;
import com.velvelor.aihealthapp.modle.event.EventBrowe;
import com.velvelor.aihealthapp.modle.event.EventCollectionLists;
import com.velvelor.aihealthapp.modle.event.EventMySendComment;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.DensityUtils;
import com.velvelor.aihealthapp.utils.SavePicByUrlUtils;
import com.velvelor.aihealthapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract as well as the adapter's comment, collection and delete
 * listeners and the watcher's long-press and loader hooks, so every callback lands on this one
 * instance and shares its fields.
 */
@SuppressLint("ValidFragment")
public class MySubjectFragment_sub extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView, MineSubjectAdapter.OnCommentClickListener, MineSubjectAdapter.OnPraiseClickListener,ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader,MineSubjectAdapter.OnDeteleTopicListener{
    /**
     * Page last requested; incremented before a load-more request, rolled back by showTopicFail,
     * and replaced by the server's page number on success.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last non-empty response; starting at 1 means load-more is refused
     * until a response says there are more pages.
     */
    private int pages = 1;
    private int pageSize = 20;
    /**
     * Accumulates the items of every page loaded so far; myListBeanData is rebuilt from its list
     * on each non-empty response.
     */
    private MyTopicData myTopicData;
    /**
     * The list handed to the adapter, so the positions reported by adapter callbacks index into
     * it; its order matches myTopicData's list, which case 1 of the handler relies on.
     */
    private ArrayList<MyListBeanData> myListBeanData;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RequestOptions options;
    private MineSubjectAdapter adapter;
    private LodingDialog dialog;
    /**
     * Created with the fragment, so attach, detach and the handler can call it without further
     * setup.
     */
    private com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter presenter = new CommunicaPresenter();
    private RelativeLayout rl_empty;
    private Handler mHandler;
    private ApiService apiService;
    /**
     * Set true after a successful page and reset in onResume; initData skips its one-time setup
     * while it is true.
     */
    private boolean isRequest = false;
    private loadDataThread loadDataThread;
    /**
     * Ids of collected topics, used to compute each row's "1"/"0" mark; filled by
     * showMyTopicIdsSuccess, replaced by the collection-lists event, kept in step by collect and
     * cancel successes, and passed to the details screen.
     */
    private ArrayList<Integer> collectionIds;
    /**
     * Row whose collect or cancel request is in flight; if a second row is tapped before the reply
     * arrives, the reply is applied to the second row.
     */
    private int mPraisePosition;
    /**
     * Row picked for deletion; read when the dialog confirms and again when the delete success
     * message is handled.
     */
    private int detelePosition;
    private ConfirmDialog confirmDialog;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
        dialog.setNull();
    }

    /**
     * Lets the host pass its image watcher directly; a fragment recreated through the no-argument
     * constructor finds the watcher in bindView instead.
     */
    @SuppressLint("ValidFragment")
    public MySubjectFragment_sub(ImageWatcher image_watcher){
        mImageWatcher = image_watcher;
    }

    /** Used when the system makes the fragment anew; the watcher is then the host's, found in bindView. */
    public MySubjectFragment_sub() {
    }
    /**
     * The bundle stays empty, so the watcher travels only through the constructor and is not kept
     * in the arguments.
     */
    public static MySubjectFragment_sub newInstance(ImageWatcher imageWatcher) {

        Bundle args = new Bundle();
        MySubjectFragment_sub fragment = new MySubjectFragment_sub(imageWatcher);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Falls back to the view with id image_watcher in the host activity's layout when no
        // watcher was passed in.
        if (mImageWatcher == null) {
            mImageWatcher = getActivity().findViewById(R.id.image_watcher);
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        // One-time setup, skipped while isRequest is true; the refresh listener below is set on
        // every call regardless.
        if (!isRequest) {
            dialog.show();
            mHandler = new MyHandler(this);
            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

            myTopicData = new MyTopicData();
            myListBeanData = new ArrayList<>();
            myListBeanData.clear();
            collectionIds = new ArrayList<>();
            // The delayed message 2 starts the load chain by fetching the collected ids first, so
            // topics can be marked when they arrive.
            Message message = Message.obtain();
            message.what = 2;
            mHandler.sendMessageDelayed(message, 300);
            //删除提示框
            confirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.Callback() {
                @Override
                public void callback(int position) {
                    confirmDialog.dismiss();
                    if (position == 0) {
                        presenter.postDeteleTopic(apiService, (long) myListBeanData.get(detelePosition).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
                    }

                }
            });
            initAdapter();
        }

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Loads more only while the current page is below the page count, e.g. with pages
                // 3 and pageNum 2 it requests page 3; at page 3 it just closes the footer.
                if (pageNum < pages) {
                    // Incremented before the request; showTopicFail decrements it again so the
                    // same page is retried next time.
                    pageNum++;
                    presenter.postTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                }else{
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting both counters to 1 sends showTopicSuccess down its first-page path,
                // which replaces the list instead of appending; a refresh does not refetch the
                // collected ids.
                dialog.show();
                pageNum = 1;
                pages = 1;
                presenter.postTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);

            }
        });
    }

    /**
     * Binds the adapter to myListBeanData, routes its comment, collection, delete and item clicks
     * to this fragment, and configures the watcher with the status-bar offset, error image,
     * long-press handler, header provider and this fragment as loader.
     */
    private void initAdapter() {

        adapter = new MineSubjectAdapter(getContext(), recyclerView, mImageWatcher,true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setFriendCircleBeans(myListBeanData);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCommentClickListener(this);
        adapter.setOnPraiseClickListener(this);
        // Records the row whose image was tapped, so MyIndexProvider can show that row's author in
        // the viewer header.
        adapter.setOnPickImageClickListener(new MineSubjectAdapter.OnPickImageClickListener() {
            @Override
            public void onPickClick(int position) {
                pickPosition = position;
            }
        });
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

        adapter.setOnDeteleClickListener(this);


        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(getContext()));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setIndexProvider(new MyIndexProvider());
        mImageWatcher.setLoader(this);

    }

    /**
     * Opens the details screen with the row's topic id, the current collected ids and a comment id
     * of -1; the position must be valid in myListBeanData.
     */
    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        intent.putExtra("topicId", myListBeanData.get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback loadCallback) {
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                loadCallback.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadCallback.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                loadCallback.onLoadStarted(placeholder);
            }
        });
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
        Log.e("imgdebug", "onPictureLongPress: uri" + uri);
        new ActionSheetDialog(getContext())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("保存本地", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                loadDataThread = new loadDataThread(uri.toString());
                                loadDataThread.start();
                            }
                        })
                .setTestSize(28, "")
                .show();
    }

    /**
     * Can be called from any thread, since it only queues message 200 carrying the path for the
     * handler to process.
     */
    public void showLoadingImage(String urlPath) {
        Message message = mHandler.obtainMessage();
        message.what = 200;
        message.obj = urlPath;
        mHandler.sendMessage(message);
    }


    @Override
    public void showMyTopicIdsFail(String msg) {
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        // Replaces the ids in place before the topics are requested, so the marks computed in
        // showTopicSuccess use this set.
        collectionIds.clear();
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    @Override
    public void showTopicFail(String msg) {
        if (pageNum > 1) {
            pageNum--;
        }
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showTopicSuccess(MyTopicData data) {
        isRequest = true;
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // A null or empty first page clears the shown list and leaves pageNum and pages as they
        // were; initNoitUI then swaps in the empty view. An empty later page keeps the list.
        if (data == null || data.getList().size() == 0) {
            if (pageNum == 1) {
                myListBeanData.clear();
                myTopicData.setList(null);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The adapter list is cleared and rebuilt from the accumulated myTopicData, so it
            // shows every page loaded since the last refresh.
            myListBeanData.clear();
            myTopicData.setPageNum(data.getPageNum());
            myTopicData.setPages(data.getPages());
            myTopicData.setPageSize(data.getPageSize());
            myTopicData.setTotal(data.getTotal());
            // The first page replaces the accumulated list and later pages append to it; e.g. a
            // second page of 20 after a first of 20 gives 40 items to rebuild from.
            if (pageNum == 1) {
                myTopicData.setList(data.getList());
            } else {
                myTopicData.getList().addAll(data.getList());
            }
            // Recomputes over all accumulated items: "image" when img is non-empty, otherwise
            // "word", and "1" or "0" depending on whether the topic id is in collectionIds.
            for (int i = 0; i < myTopicData.getList().size(); i++) {
                if (myTopicData.getList().get(i).getImg() != null && !myTopicData.getList().get(i).getImg().equals("")) {
                    myTopicData.getList().get(i).setType("image");
                } else {
                    myTopicData.getList().get(i).setType("word");
                }

                if (collectionIds.contains(myTopicData.getList().get(i).getTopicId())) {
                    myTopicData.getList().get(i).setCollectionIds("1");
                } else {
                    myTopicData.getList().get(i).setCollectionIds("0");
                }
            }
            // Adopts the server's counters, which the load-more check compares next time.
            pages = data.getPages();
            pageNum = data.getPageNum();
            // Copies the listed fields into new MyListBeanData objects, so later edits to rows
            // (collection toggles) change only the adapter list, not myTopicData.
            for (int i = 0; i < myTopicData.getList().size(); i++) {
                MyListBeanData bean = new MyListBeanData();
                bean.setCollectionTimes(myTopicData.getList().get(i).getCollectionTimes());
                bean.setCommentTimes(myTopicData.getList().get(i).getCommentTimes());
                bean.setContent(myTopicData.getList().get(i).getContent());
                bean.setCreatetime(myTopicData.getList().get(i).getCreatetime());
                bean.setHeadPortrait(myTopicData.getList().get(i).getHeadPortrait());
                bean.setIsVip(myTopicData.getList().get(i).getIsVip());
                bean.setImg(myTopicData.getList().get(i).getImg());
                bean.setName(myTopicData.getList().get(i).getName());
                bean.setScannedCount(myTopicData.getList().get(i).getScannedCount());
                bean.setTopicId(myTopicData.getList().get(i).getTopicId());
                bean.setType(myTopicData.getList().get(i).getType());
                bean.setCollectionIds(myTopicData.getList().get(i).getCollectionIds());
                myListBeanData.add(bean);
            }
            adapter.setFriendCircleBeans(myListBeanData);
            adapter.notifyDataSetChanged();
        }
        // Runs on both the empty and the non-empty path, so the empty view follows the rebuilt
        // list.
        initNoitUI();
    }

    /**
     * Shows the empty view and hides the whole refresh layout when there are no rows; otherwise
     * the reverse.
     */
    private void initNoitUI() {
        if (myListBeanData == null || myListBeanData.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    //删除
    @Override
    public void onDeteleClick(int position) {
        detelePosition = position;
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.setContent("是否确认删除本条动态？")
                        .setCancel("确定", "#4A90E2", 23)
                        .setSure_Double("取消", "#999999", 23)
                        .setContentSize2(20);
            } else {
                confirmDialog.setContent("是否确认删除本条动态？")
                        .setCancel("确定", "#4A90E2", 23)
                        .setSure_Double("取消", "#999999", 23)
                        .setContentSize2(20)
                        .show();
            }
        }
    }

    @Override
    public void onCommentClick(int position) {
        toCommunicationDetailsActivity(position);
    }

    @Override
    public void onPraiseClick(int position) {
        mPraisePosition = position;
        if (myListBeanData.get(position).getCollectionIds().equals("1")) {//收藏了取消
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {//没收藏的话去添加
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    @Override
    public void showTopicAddMyCollecFail(String msg) {
        T.showShortCenter(getContext(), "" + msg);
    }

    @Override
    public void showTopicAddMyCollecSuccess() {
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.add(myListBeanData.get(mPraisePosition).getTopicId());
        }
        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() + 1);
        adapter.setFriendCircleBeans(myListBeanData);
        adapter.notifyItemChanged(mPraisePosition);
    }

    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        T.showShortCenter(getContext(), "" + msg);
    }

    @Override
    public void showTopicCancelMyCollecSuccess() {
        if (collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            // Integer.valueOf makes this remove the id by value rather than treating it as a list
            // index.
            collectionIds.remove(Integer.valueOf(myListBeanData.get(mPraisePosition).getTopicId()));
        }
        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        // The count is lowered only when positive, so it never drops below zero.
        if (myListBeanData.get(mPraisePosition).getCollectionTimes()>0){
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() - 1);
        }
        adapter.setFriendCircleBeans(myListBeanData);
        adapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * Replaces the id set with the event's list, then starts a refresh after 300 ms so the marks
     * are recomputed against it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists lists) {
        collectionIds = lists.getList();
        refreshLayout.autoRefresh(300);
    }

    /**
     * Only starts a delayed refresh; the collected ids are left as they are.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventBrowe) {
        refreshLayout.autoRefresh(300);
    }

    /**
     * Only starts a delayed refresh; the collected ids are left as they are.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_my_send_comment")
    private void onEventMySendCommentThread(EventMySendComment sendComment) {
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void showDeteleTopicFail(String msg) {

    }

    @Override
    public void showDeteleTopicSuccess() {
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Holds the fragment weakly, so queued messages do not keep it alive; messages that arrive
     * after it has been collected are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<MySubjectFragment_sub> weakReference;

        public MyHandler(MySubjectFragment_sub activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_sub activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1://删除成功
                        // Removes the same index from both lists so they stay aligned for later
                        // rebuilds and row lookups.
                        activity.myListBeanData.remove(activity.detelePosition);
                        activity.myTopicData.getList().remove(activity.detelePosition);
                        activity.adapter.setFriendCircleBeans(activity.myListBeanData);
                        activity.adapter.notifyDataSetChanged();
                        T.showShortCenter(activity.getContext(), "删除成功");
                        break;
                    case 2:
                        // Second step of the load chain; its success or failure posts message 3.
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 3:
                        // Requests the page currently held in pageNum.
                        activity.presenter.postTopic(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                        break;
                    case 200:
                        // Path posted by showLoadingImage from the long-press thread.
                        String path = (String) msg.obj;
                        SavePicByUrlUtils.getBitmap(activity.getContext(), path);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag makes the next initData call run its setup again.
        isRequest = false;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }


    /**
     * Its run only queues message 200 through showLoadingImage; any exception raised while posting
     * is printed.
     */
    public class loadDataThread extends Thread {
        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row whose image was tapped last, set by the adapter's pick listener; starts at 0.
     */
    private int pickPosition = 0;

    /**
     * Supplies the viewer's header: the author name and avatar of the row at pickPosition, plus a
     * page counter.
     */
    public class MyIndexProvider implements ImageWatcher.IndexProvider {

        TextView tCurrentIdx;
        CircleImageView myIndex_image;
        TextView myIndex_name;
        View viewProvider;

        @Override
        public View initialView(Context context) {
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item, null);
            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            myIndex_name = viewProvider.findViewById(R.id.tv_name);

            LinearLayout.LayoutParams lpCurrentIdx = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpCurrentIdx.topMargin = 10;
            lpCurrentIdx.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            tCurrentIdx.setTextColor(0xffffffff);

            viewProvider.setLayoutParams(lpCurrentIdx);

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float tCurrentIdxTransY = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 35, displayMetrics) + 0.5f;
            viewProvider.setTranslationY(tCurrentIdxTransY);
            return viewProvider;
        }

        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
            //自行处理，如下只改变顶部文字
            myIndex_name.setText(myListBeanData.get(pickPosition).getName() == null ? "" : myListBeanData.get(pickPosition).getName() + "");
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(getActivity())
                    .asDrawable()
                    .load(myListBeanData.get(pickPosition).getHeadPortrait())
                    .apply(options)
                    .into(myIndex_image);
            if (dataList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String idxInfo = (position + 1) + " / " + dataList.size();
                tCurrentIdx.setText(idxInfo);
            } else tCurrentIdx.setVisibility(View.GONE);
        }
    }

    /**
     * Either passed to the constructor or found in bindView; initAdapter hands it to the adapter
     * and configures it.
     */
    ImageWatcher mImageWatcher;

}
