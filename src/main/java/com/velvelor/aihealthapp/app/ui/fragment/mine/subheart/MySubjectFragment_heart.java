/*
 * Shows the signed-in user's collected topics as a paged, refreshable list, and lets the user
 * collect or uncollect each topic, open it, or view and save its images full screen. Loading has
 * two steps. A delayed handler message first fetches the set of collected topic ids, and however
 * that ends, a second message fetches a page of topic details whose rows are then flagged against
 * that set. Presenter callbacks rebuild the adapter's backing list from all pages loaded so far,
 * and click handlers store a row position that later callbacks read back. Event-bus events and
 * pull-to-refresh restart paging at page one.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MyCollectTopicData;
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;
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
 * Serves as the presenter's view, the adapter's comment, collect and delete listener, and the
 * image watcher's long-press handler and image loader. All of these callbacks work on positions in
 * the same myListBeanData list.
 */
@SuppressLint("ValidFragment")
public class MySubjectFragment_heart extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView, MineSubjectAdapter.OnCommentClickListener, MineSubjectAdapter.OnPraiseClickListener, ImageWatcher.OnPictureLongPressListener,ImageWatcher.Loader,MineSubjectAdapter.OnDeteleTopicListener {

    RecyclerView recyclerView;
    private MineSubjectAdapter adapter;
    RequestOptions options;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rl_empty;

    /**
     * Rows handed to the adapter. The list is rebuilt from myCollectTopicData on each successful
     * page, so its positions match the adapter's positions.
     */
    private ArrayList<MyListBeanData> myListBeanData;
    /**
     * Accumulates every page loaded since the last page-one response. Its list is replaced on page
     * one and appended to on later pages.
     */
    private MyCollectTopicData myCollectTopicData;
    /**
     * Ids of the topics the user has collected, used to set each row's "1" or "0" flag and passed
     * to the details screen. Both the id response and the collection-lists event replace it
     * wholesale.
     */
    private ArrayList<Integer> collectionIds;
    /**
     * Row whose collect or uncollect request was sent last. The success callbacks update whatever
     * position is stored here when the reply arrives.
     */
    private int mPraisePosition;
    ImageWatcher mImageWatcher;
    private loadDataThread loadDataThread;

    private Handler mHandler;
    private int pageNum = 1; //翻页索引
    private int pages = 1;   //总页数
    private int pageSize = 20;//每页最大显示条数
    private LodingDialog dialog;
    private int pickPosition = 0;//当前被点击的的position
    private CommunicaPresenter presenter = new CommunicaPresenter();//presenter对象
    private ApiService apiService;
    /**
     * Set by the first successful page and cleared in onResume. While it is set, initData skips
     * the first-load setup and only installs the refresh listener.
     */
    private boolean isRequest = false;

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
        // dialog is created in bindView, so this relies on bindView having run before the view is
        // detached.
        dialog.setNull();
    }

    /**
     * The ImageWatcher reaches this fragment through this constructor and is kept in a field.
     * The arguments Bundle built in newInstance is empty, so nothing about the watcher is stored
     * there.
     */
    @SuppressLint("ValidFragment")
    public MySubjectFragment_heart(ImageWatcher image_watcher) {
        mImageWatcher = image_watcher;
    }

    /** Used when the system makes the fragment anew; the watcher is then the host's, found in bindView. */
    public MySubjectFragment_heart() {
    }

    public static MySubjectFragment_heart newInstance(ImageWatcher imageWatcher) {

        Bundle args = new Bundle();

        MySubjectFragment_heart fragment = new MySubjectFragment_heart(imageWatcher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (mImageWatcher == null) {
            mImageWatcher = getActivity().findViewById(R.id.image_watcher);
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_empty = view.findViewById(R.id.rl_empty);

        // The loading dialog is created here, before initData shows it and before any presenter
        // callback dismisses it.
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        // The handler, API service, empty lists and adapter are created only while isRequest is
        // false.
        if (!isRequest) {
            dialog.show();
            // A no-argument Handler binds to the calling thread's looper, so every message below
            // is handled on that thread, including the save-image message.
            mHandler = new MyHandler(this);
            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
            myListBeanData = new ArrayList<>();
            myListBeanData.clear();
            collectionIds = new ArrayList<>();
            collectionIds.clear();
            myCollectTopicData = new MyCollectTopicData();

            /**
             *第一个接口为请求  全部收藏话题
             */
            Message message = Message.obtain();
            // What 2 starts the chain, sent after 300 ms. The handler requests all collected topic
            // ids, and both id callbacks then send what 3 to request the first page of details.
            message.what = 2;
            mHandler.sendMessageDelayed(message, 300);

            initAdapter();
        }


        // This listener is installed on every initData call, not only on first load.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pages comes from the last successful response. With pages 3 and pageNum 3, for
                // example, load-more stops with a toast instead of requesting page 4.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postCollectTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                // Resetting both counters to 1 makes showCollectTopicSuccess replace the
                // accumulated list instead of appending. A refresh does not fetch the collected
                // ids again; it uses collectionIds as currently held.
                pageNum = 1;
                pages = 1;
                presenter.postCollectTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });

    }

    /**
     * 初始化数据显示适配器，和点击事件
     */
    private void initAdapter() {

        // The adapter receives the same myListBeanData instance that showCollectTopicSuccess later
        // refills in place.
        adapter = new MineSubjectAdapter(getContext(), recyclerView, mImageWatcher, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setFriendCircleBeans(myListBeanData);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnCommentClickListener(this);
        adapter.setOnPraiseClickListener(this);
        adapter.setOnPickImageClickListener(new MineSubjectAdapter.OnPickImageClickListener() {
            @Override
            public void onPickClick(int position) {
                // Stored so that MyIndexProvider can show the author of the row whose image was
                // opened.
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
        /*加上滚动选择文字*/
        mImageWatcher.setIndexProvider(new MyIndexProvider());
        /*为了使大图支持加载网络图，图片Loader*/
        mImageWatcher.setLoader(this);
    }

    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        // The details screen receives the topic id, the current collected-id list, and -1 as
        // commentId.
        intent.putExtra("topicId", myListBeanData.get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    /**
     * 大图内容加载方式
     * @param ctx   应用程序Context
     * @param uri   图片uri
     * @param loadCallback  图片加载完成回调
     *
     */
    @Override
    public void load(Context ctx, Uri uri, final ImageWatcher.LoadCallback loadCallback) {
        // Each Glide target callback is forwarded one to one to the ImageWatcher callback, so the
        // watcher shows the placeholder, image or error as Glide reports it.
        Glide.with(ctx).load(uri).into(new SimpleTarget<Drawable>() {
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

    /**
     * 图片长按
     * @param v 图片View
     * @param uri 图片Uri
     * @param pos 当前图片位置
     */
    @Override
    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
        Log.e("wudi", "onPictureLongPress: uri" + uri);
        final String path = uri.toString();
        // The sheet has a single save item, and touching outside it does not dismiss it.
        new ActionSheetDialog(getContext())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("保存本地", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Each tap starts a new thread. That thread only hands the URI
                                // string to showLoadingImage, which posts it to mHandler.
                                loadDataThread = new loadDataThread(uri.toString());
                                loadDataThread.start();
                            }
                        }).setTestSize(28, "").show();
    }

    /**
     * 显示加载图片的方法
     *
     * @param urlPath 加载图片的链接
     */
    public void showLoadingImage(String urlPath) {
        // The save itself runs in MyHandler case 200 on the handler's thread, not on the thread
        // that calls this method.
        Message message = mHandler.obtainMessage();
        message.what = 200;
        message.obj = urlPath;
        mHandler.sendMessage(message);
    }

    /**
     * 显示全部收藏话题TopicIds失败数据
     *
     * @param msg
     */
    @Override
    public void showMyTopicIdsFail(String msg) {
        // A failed id request still moves on to the details request (what 3). collectionIds is
        // left as it was, so the rows are flagged against the previous ids, or against none on
        // first load.
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    /**
     * 显示全部收藏话题TopicIds列表数据
     *
     * @param data
     */
    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        /**
         * 第一个接口为请求  全部收藏话题 , 获得收藏话题列表
         * 再调用全部收藏话题详细内容的接口
         */
        collectionIds.clear();
        // The ids are replaced before what 3 is sent, so the page that follows is flagged against
        // this new set.
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    /**
     * 显示 收藏的全部话题 信息失败
     *
     * @param msg
     */
    @Override
    public void showCollectTopicFail(String msg) {
        // On failure the spinners and dialog are stopped, but the rows already shown are left as
        // they were. A failed load-more page is requested again next time.
        if (pageNum > 1) {
            // For example, a load-more that raised pageNum from 2 to 3 and then failed puts it
            // back to 2.
            pageNum--;
        }
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    /**
     * 显示 收藏的全部话题 信息成功
     *
     * @param data
     */
    @Override
    public void showCollectTopicSuccess(MyCollectTopicData data) {
        // Marks the first load as done; onResume clears this again.
        isRequest = true;
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();

        // A null response or an empty first page clears every row shown, and initNoitUI then
        // switches to the empty view. An empty later page keeps the rows.
        if (data == null || data.getList().size() == 0) {
            if (pageNum == 1) {
                myListBeanData.clear();
                myCollectTopicData.setList(null);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The row list is always rebuilt from the whole accumulated list, not just the new
            // page. After pages of 20 and 15 topics, myListBeanData holds 35 beans.
            myListBeanData.clear();
            myCollectTopicData.setPageNum(data.getPageNum());
            myCollectTopicData.setPages(data.getPages());
            myCollectTopicData.setPageSize(data.getPageSize());
            myCollectTopicData.setTotal(data.getTotal());

            if (pageNum == 1) {
                // Page one replaces the list, so a refresh drops the rows of later pages.
                myCollectTopicData.setList(data.getList());
            } else {
                myCollectTopicData.getList().addAll(data.getList());
            }

            // Every accumulated row is flagged again on each pass, so rows from earlier pages also
            // pick up changes in collectionIds. The type is "image" when img is a non-empty string
            // and "word" otherwise.
            for (int i = 0; i < myCollectTopicData.getList().size(); i++) {
                if (myCollectTopicData.getList().get(i).getImg() != null &&
                        !myCollectTopicData.getList().get(i).getImg().equals("")) {
                    myCollectTopicData.getList().get(i).setType("image");
                } else {
                    myCollectTopicData.getList().get(i).setType("word");
                }

                if (collectionIds.contains(myCollectTopicData.getList().get(i).getTopicId())) {
                    myCollectTopicData.getList().get(i).setCollectionIds("1");
                } else {
                    myCollectTopicData.getList().get(i).setCollectionIds("0");
                }

            }

            // The counters follow the server's reply, so load-more continues from the pageNum the
            // server returned.
            pages = data.getPages();
            pageNum = data.getPageNum();
            for (int i = 0; i < myCollectTopicData.getList().size(); i++) {
                // Copies each topic's fields into a new bean. Fields not set here keep the bean's
                // defaults.
                MyListBeanData bean = new MyListBeanData();
                bean.setCollecTime(myCollectTopicData.getList().get(i).getCollecTime());
                bean.setCollectionTimes(myCollectTopicData.getList().get(i).getCollectionTimes());
                bean.setCommentTimes(myCollectTopicData.getList().get(i).getCommentTimes());
                bean.setContent(myCollectTopicData.getList().get(i).getContent());
                bean.setCreatetime(myCollectTopicData.getList().get(i).getCreatetime());
                bean.setHeadPortrait(myCollectTopicData.getList().get(i).getHeadPortrait());
                bean.setImg(myCollectTopicData.getList().get(i).getImg());
                bean.setName(myCollectTopicData.getList().get(i).getName());
                bean.setIsVip(myCollectTopicData.getList().get(i).getIsVip());
                bean.setScannedCount(myCollectTopicData.getList().get(i).getScannedCount());
                bean.setTopicId(myCollectTopicData.getList().get(i).getTopicId());
                bean.setType(myCollectTopicData.getList().get(i).getType());
                bean.setCollectionIds(myCollectTopicData.getList().get(i).getCollectionIds());
                myListBeanData.add(bean);
            }
            adapter.setFriendCircleBeans(myListBeanData);
            adapter.notifyDataSetChanged();
        }
        // Runs on both branches, so a non-empty page also brings the list back from the empty
        // view.
        initNoitUI();
    }

    private void initNoitUI() {
        // The empty view and the list are never visible together; the refresh layout is hidden
        // while there are no rows.
        if (myListBeanData == null || myListBeanData.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击删除按钮
     *
     * @param position
     */
    @Override
    public void onDeteleClick(int position) {

    }

    /**
     * 进行评论操作
     *
     * @param position
     */
    @Override
    public void onCommentClick(int position) {
        toCommunicationDetailsActivity(position);
    }

    /**
     * 进行收藏 / 取消收藏操作
     *
     * @param position
     */
    @Override
    public void onPraiseClick(int position) {
        mPraisePosition = position;
        // The "1" flag was set from collectionIds when the page was built, and the matching
        // success callback flips it.
        if (myListBeanData.get(position).getCollectionIds().equals("1")) {
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    /**
     * 显示添加话题到我的收藏话题失败
     *
     * @param msg
     */
    @Override
    public void showTopicAddMyCollecFail(String msg) {
        T.showShortCenter(getContext(), "" + msg);
    }

    /**
     * 显示添加话题到我的收藏话题成功
     *
     */
    @Override
    public void showTopicAddMyCollecSuccess() {
        // The contains check keeps the id list free of duplicates when the topic is already in it.
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.add(myListBeanData.get(mPraisePosition).getTopicId());
        }

        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        // The count on the row goes up by one locally; no reload is made.
        myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() + 1);
        adapter.setFriendCircleBeans(myListBeanData);
        adapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * 显示删除我收藏的话题失败
     *
     * @param msg
     */
    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        T.showShortCenter(getContext(), "" + msg);
    }

    /**
     * 显示删除我收藏的话题成功
     *
     */
    @Override
    public void showTopicCancelMyCollecSuccess() {
        if (collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            // Integer.valueOf makes this call remove(Object), so the id is removed by value
            // instead of being taken as a list index.
            collectionIds.remove(Integer.valueOf(myListBeanData.get(mPraisePosition).getTopicId()));
        }

        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        // The guard keeps the shown count at zero or above.
        if (myListBeanData.get(mPraisePosition).getCollectionTimes() > 0) {
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() - 1);
        }
        adapter.setFriendCircleBeans(myListBeanData);
        adapter.notifyItemChanged(mPraisePosition);
    }

    //添加收藏事件完成
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists lists) {
        // The event's list becomes the new id set, and the refresh that follows rebuilds every
        // row's flag from it.
        collectionIds = lists.getList();
        // autoRefresh fires the onRefresh set in initData after 300 ms, which reloads from page
        // one.
        refreshLayout.autoRefresh(300);
    }

    //阅读事件完成
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventBrowe) {

        // Reloads from page one and keeps the current collected ids.
        refreshLayout.autoRefresh(300);
    }

    //发送评论事件完成
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_my_send_comment")
    private void onEventMySendCommentThread(EventMySendComment sendComment) {

        // Same page-one reload as the other two events.
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets the next initData call repeat the first-load setup, including a
        // new id request.
        isRequest = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    static class MyHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding the fragment reachable. If the
         * fragment has been collected, the message is dropped.
         */
        private WeakReference<MySubjectFragment_heart> weakReference;

        public MyHandler(MySubjectFragment_heart activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_heart activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 200:
                        String path = (String) msg.obj;
                        // The path is the full image URI string passed from the long-press sheet.
                        SavePicByUrlUtils.getBitmap(activity.getContext(), path);
                        break;

                    case 2:
                        /**
                         * 第一个接口为请求  全部收藏话题
                         * 再调用全部收藏话题详细内容的接口
                         */
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());

                        break;

                    case 3:
                        /**
                         *再请求  全部收藏话题详细内容
                         */
                        activity.presenter.postCollectTopic(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);

                        break;

                }
            }
        }
    }

    //下载大图线程
    public class loadDataThread extends Thread {

        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                // Any exception thrown while posting is printed, and the thread then ends.
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class MyIndexProvider implements ImageWatcher.IndexProvider {
        View viewProvider;
        TextView tCurrentIdx;//哪一张图/总多少张的文本
        CircleImageView myIndex_image;
        TextView myIndex_name;


        @Override
        public View initialView(Context ctx) {
            //在这里自定义你想要加上的"页数Index"布局
            viewProvider = LayoutInflater.from(ctx).inflate(R.layout.com_watcher_title_item, null);
            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            myIndex_name = viewProvider.findViewById(R.id.tv_name);

            LinearLayout.LayoutParams lpCurrentIdx = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpCurrentIdx.topMargin = 10;
            lpCurrentIdx.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            tCurrentIdx.setTextColor(Color.WHITE);

            viewProvider.setLayoutParams(lpCurrentIdx);

            DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
            // Converts 35 dp to pixels and adds 0.5. At density 3 that gives 105.5 px, which moves
            // the header down from the top edge.
            float tCurrentIdxTransY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, displayMetrics) + 0.5f; //四舍五入哟
            viewProvider.setTranslationY(tCurrentIdxTransY);
            return viewProvider;
        }

        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
            // The name and avatar come from the row at pickPosition, not from the image position.
            // A null name is shown as empty text.
            myIndex_name.setText((myListBeanData.get(pickPosition).getName() == null ? "" : myListBeanData.get(pickPosition).getName()) + "");


            // The options are rebuilt on each page change. The placeholder is shown until the
            // avatar loads.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(getActivity()).asDrawable().load(myListBeanData.get(pickPosition).getHeadPortrait())
                    .apply(options)
                    .into(myIndex_image);

            // With a single image the index is hidden. For the first of three images the text
            // reads "1 / 3".
            if (dataList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String idxInfo = position + 1 + " / " + dataList.size();
                tCurrentIdx.setText(idxInfo);
            } else {
                tCurrentIdx.setVisibility(View.GONE);
            }
        }
    }
}
