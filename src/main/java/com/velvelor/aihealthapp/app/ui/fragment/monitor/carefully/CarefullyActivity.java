/*
 * Shows a paged, pull-to-refresh list of topics from the presenter's postCareful request, and
 * marks each topic with whether the current user has collected it. Each load runs in two steps
 * through MyHandler. Message 1 fetches every collected topic ID. Its success or failure callback
 * then posts message 2, which fetches a page of topics, so the ID list is filled before rows are
 * flagged. Pages are merged into carefulData and copied in order into myListBeanData, which the
 * adapter shows, so a row position addresses the same topic in both lists. Collect and uncollect
 * clicks go to the presenter, and their success callbacks patch the remembered row. An
 * ImageWatcher shows pictures full size under a custom header, and a long press offers to save the
 * picture.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.carefully;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.FriendCircleAdapter;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.CarefulData;
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;
import com.velvelor.aihealthapp.modle.event.EventBrowe;
import com.velvelor.aihealthapp.modle.event.EventCollectionLists;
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
 * Serves as the presenter's view for list and collection results, the adapter's comment, praise
 * and pick listener, and the ImageWatcher's long-press handler and image loader.
 */
public class CarefullyActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView, FriendCircleAdapter.OnCommentClickListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, FriendCircleAdapter.OnPraiseClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    /**
     * Created in bindView, shown by initData and onRefresh, and dismissed by either topic-page
     * callback.
     */
    private LodingDialog dialog;
    /**
     * Drives the load chain (1 fetches collected IDs, 2 fetches a topic page) and picture saving
     * (200); created in initData before the first message is posted.
     */
    private MyHandler handler;
    private FriendCircleAdapter mFriendCircleAdapter;
    private ApiService apiService;
    /**
     * Holds every topic loaded so far: page 1 replaces its list, and later pages are appended to
     * it.
     */
    private CarefulData carefulData = new CarefulData();
    private loadDataThread loadDataThread;
    /**
     * Created with the field so that attachView has a presenter to attach before any request is
     * made.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * Page requested most recently, counted from 1; onLoadmore raises it, showCarefulFail rolls it
     * back, and a successful response overwrites it with the server's page number.
     */
    private int pageNum = 1;
    /**
     * Total page count reported by the server; onLoadmore requests another page only while pageNum
     * is below it.
     */
    private int pages = 1;
    private int pageSize = 20;
    /**
     * Same list instance handed to the adapter in initData; showCarefulSuccess clears and refills
     * it in place, always in carefulData's order.
     */
    private List<MyListBeanData> myListBeanData;
    /**
     * Row whose picture was last tapped; MyIndexProvider reads it to show that row's author in the
     * watcher header.
     */
    private int pickPosition = 0;
    /**
     * Topic IDs the user has collected; used to flag rows, passed to the details screen, and
     * updated locally after each collect or uncollect.
     */
    private ArrayList<Integer> collectionIds;
    /**
     * Row of the collect request in flight, needed because the success callbacks receive no
     * position.
     */
    private int mPraisePosition;
    /**
     * True from a praise click until its add or cancel callback arrives.
     */
    private boolean mPraisePending;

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
        // The dialog is created in bindView, so this relies on bindView having run first.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_carefully;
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
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        // initData and detachView both use this dialog, so it has to exist before either runs.
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick({R.id.tv_care_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_care_cancel:
                break;
        }

    }

    @Override
    public void initData() {
        // The dialog stays up until showCarefulSuccess or showCarefulFail dismisses it at the end
        // of the two-step chain.
        dialog.show();
        // Every request below and in the handler passes this service to the presenter.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        handler = new MyHandler(this);
        pageNum = 1;
        pages = 1;
        myListBeanData = new ArrayList<>();
        collectionIds = new ArrayList<>();
        // Starts the chain after 300 ms: message 1 requests collected IDs, and its callback posts
        // message 2 for page pageNum.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessageDelayed(message, 300);

        // Reused by MyIndexProvider when loading the author avatar into the watcher header.
        options = new RequestOptions()
                .placeholder(R.mipmap.notice_no_data)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mFriendCircleAdapter = new FriendCircleAdapter(this, recyclerView, mImageWatcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares this list, so later in-place refills show after a notify call.
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        recyclerView.setAdapter(mFriendCircleAdapter);
        mFriendCircleAdapter.notifyDataSetChanged();
        mFriendCircleAdapter.setOnCommentClickListener(this);
        mFriendCircleAdapter.setOnPraiseClickListener(this);
        // Records which row's image opened the watcher before onPageChanged needs it.
        mFriendCircleAdapter.setOnPickImageClickListener(new FriendCircleAdapter.OnPickImageClickListener() {
            @Override
            public void onPickClick(int position) {
                pickPosition = position;
            }
        });
        mFriendCircleAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        // Tells the watcher the status bar height so its content accounts for the translucent bar.
        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setIndexProvider(new MyIndexProvider());
        mImageWatcher.setLoader(this);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with pages = 3 a load-more at pageNum 2 requests page 3, while at
                // pageNum 3 it only stops the spinner and shows the no-more-data toast.
                if (pageNum < pages) {
                    pageNum = pageNum + 1;
                    presenter.postCareful(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(CarefullyActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at the collected-ID step, so every row's flag is recomputed
                // from fresh IDs before page 1 is requested.
                dialog.show();
                pageNum = 1;
                pages = 1;
                presenter.postAllMyCollecTopicIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });

    }

    /**
     * 获取全部收藏ID
     *
     * @param msg
     */
    @Override
    public void showMyTopicIdsFail(String msg) {
        // A failure still moves on to fetching topics, using whatever collectionIds already holds
        // (empty on the first load).
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * 获取全部收藏ID
     *
     * @param data
     */
    @Override

    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        // Cleared before the add so that IDs from an earlier fetch do not pile up as duplicates.
        collectionIds.clear();
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }


    /**
     * 我的关注数据
     *
     * @param msg 错误信息
     */
    @Override
    public void showCarefulFail(String msg) {
        // Both finish calls run because the request may have come from either a refresh or a
        // load-more.
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Undoes the increment from onLoadmore; a failed request for page 3 sets pageNum back to
        // 2, so the next load-more asks for page 3 again.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
    }

    /**
     * 我的关注数据
     *
     * @param data
     */
    @Override
    public void showCarefulSuccess(CarefulData data) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A non-empty page is merged. An empty response clears the screen only when it was for
        // page 1; otherwise the shown list stays as it is, and pages and pageNum are left
        // unchanged.
        if (data != null && data.getList().size() != 0) {
            carefulData.setPageNum(data.getPageNum());
            carefulData.setPages(data.getPages());
            carefulData.setPageSize(data.getPageSize());
            carefulData.setTotal(data.getTotal());
            // pageNum here is still the requested page, which decides between replacing and
            // appending.
            if (pageNum == 1) {
                carefulData.setList(data.getList());
            } else {
                carefulData.getList().addAll(data.getList());
            }
            // Reflags every accumulated row, not only the new page, so a refreshed collectionIds
            // also applies to earlier pages. A row with a null or empty img becomes "word" and any
            // other becomes "image"; its flag is "1" when its topicId is in collectionIds, else
            // "0".
            for (int i = 0; i < carefulData.getList().size(); i++) {
                if (carefulData.getList().get(i).getImg() == null || carefulData.getList().get(i).getImg().equals("")) {
                    carefulData.getList().get(i).setType("word");
                } else {
                    carefulData.getList().get(i).setType("image");
                }
                if (collectionIds.contains(carefulData.getList().get(i).getTopicId())) {
                    carefulData.getList().get(i).setCollectionIds("1");
                } else {
                    carefulData.getList().get(i).setCollectionIds("0");
                }
            }
            // The server's paging values replace the local ones, and onLoadmore compares against
            // them.
            pages = data.getPages();
            pageNum = data.getPageNum();
            List<CarefulData.ListBean> list = carefulData.getList();
            // Rebuilt from the whole accumulated list, so index i here is index i in carefulData.
            myListBeanData.clear();
            for (int i = 0; i < list.size(); i++) {
                MyListBeanData beanData = new MyListBeanData();
                beanData.setCollectionTimes(list.get(i).getCollectionTimes());
                beanData.setCommentTimes(list.get(i).getCommentTimes());
                beanData.setContent(list.get(i).getContent());
                beanData.setCreatetime(list.get(i).getCreatetime());
                beanData.setHeadPortrait(list.get(i).getHeadPortrait());
                beanData.setImg(list.get(i).getImg());
                beanData.setName(list.get(i).getName());
                beanData.setIsVip(list.get(i).getIsVip());
                beanData.setScannedCount(list.get(i).getScannedCount());
                beanData.setTopicId(list.get(i).getTopicId());
                beanData.setType(list.get(i).getType());
                beanData.setCollectionIds(list.get(i).getCollectionIds());
                myListBeanData.add(beanData);
            }
            mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
            mFriendCircleAdapter.notifyDataSetChanged();
        } else if (pageNum == 1) {
            carefulData.setList(null);
            myListBeanData.clear();
            mFriendCircleAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 跳转到评论
     *
     * @param position
     */
    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(CarefullyActivity.this, CommunicationDetailsActivity.class);
        // Indexes carefulData with the adapter position, which holds because both lists share the
        // same order; commentId -1 is sent with every call from this screen.
        intent.putExtra("topicId", carefulData.getList().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // A back press first closes an open picture viewer, and only leaves the screen when the
        // viewer does not consume it.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback loadCallback) {
        // Bridges Glide into the watcher: start, ready and failure are each forwarded to the
        // watcher's callback.
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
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
    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
        Log.e("imgdebug", "onPictureLongPress: uri" + uri);
        String string = uri.toString();
        // The sheet can only be closed through its item or cancel control, since both cancel paths
        // are disabled; choosing the item starts a loadDataThread with the picture URI.
        new ActionSheetDialog(CarefullyActivity.this).builder()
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
     * The thread does no saving itself; it only posts message 200 to the handler, so
     * SavePicByUrlUtils.getBitmap runs on the handler's thread.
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
     * Sends the URL as msg.obj with what = 200, which MyHandler casts back to String.
     */
    public void showLoadingImage(String urlPath) {
        Message message = handler.obtainMessage();
        message.what = 200;
        message.obj = urlPath;
        handler.sendMessage(message);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; messages that arrive after the activity is collected are dropped.
     */
    static class MyHandler extends Handler {
        //WeakReference to the outer class's instance.
        private WeakReference<CarefullyActivity> weakReference;

        public MyHandler(CarefullyActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarefullyActivity activity = weakReference.get();
            if (null != activity) {
                switch (msg.what) {
                    case 200: {
                        String path = (String) msg.obj;
                        SavePicByUrlUtils.getBitmap(activity, path);
                        break;
                    }
                    case 1://获取全部收藏ID
                        // Step one of the load chain; the result arrives in showMyTopicIdsSuccess
                        // or showMyTopicIdsFail, and both post message 2.
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 2://我的关注
                        // Step two reads pageNum at handling time, so it requests whatever page
                        // the activity holds when the message runs.
                        activity.presenter.postCareful(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                        break;
                }
            }

        }
    }

    RequestOptions options;

    /*加载自定义的标题View*/
    public class MyIndexProvider implements ImageWatcher.IndexProvider {
        CircleImageView myIndex_image;
        TextView tCurrentIdx, myIndex_name;
        View viewProvider;

        @Override
        public View initialView(Context context) {
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item, null);
            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            myIndex_name = viewProvider.findViewById(R.id.tv_name);
            LinearLayout.LayoutParams lpCurrentIdx = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpCurrentIdx.topMargin = 10;
            lpCurrentIdx.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            tCurrentIdx.setTextColor(Color.WHITE);
            viewProvider.setLayoutParams(lpCurrentIdx);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Converts 35 dp to pixels for the vertical offset; at density 3 that is 105 + 0.5 =
            // 105.5.
            float tCurrentIdxTransY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, displayMetrics) + 0.5f;// 加 0.5 四舍五入
            viewProvider.setTranslationY(tCurrentIdxTransY);
            return viewProvider;
        }

        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
            // Uses pickPosition rather than the page position, since every picture in the viewer
            // belongs to the one tapped row; a null name shows as empty text.
            myIndex_name.setText(carefulData.getList().get(pickPosition).getName() == null ? "" : carefulData.getList().get(pickPosition).getName() + "");
            Glide.with(CarefullyActivity.this)
                    .asDrawable()
                    .load(carefulData.getList().get(pickPosition).getHeadPortrait())
                    .apply(options)
                    .into(myIndex_image);
            // With five pictures and position 1 the counter reads "2 / 5", and a single picture
            // hides it.
            if (dataList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String idxInfo = (position + 1) + " / " + dataList.size();
                tCurrentIdx.setText(idxInfo);
            } else {
                tCurrentIdx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点赞
     *
     * @param position
     */
    @Override
    public void onPraiseClick(int position) {
        // The collection callbacks carry no position, so the row is remembered here. A second
        // click before the first response arrives is ignored.
        if (mPraisePending) {
            return;
        }
        mPraisePending = true;
        mPraisePosition = position;
        // A flag of "1" means the topic is already collected, so the click cancels; any other
        // value adds it.
        if (myListBeanData.get(position).getCollectionIds().equals("1")) {//1 收藏 需要取消收藏
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());

        } else {//0没收藏 需要收藏
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    @Override
    public void onCommentClick(int position) {
        toCommunicationDetailsActivity(position);
    }


    /**
     * 收藏
     */
    @Override
    public void showTopicAddMyCollecFail(String msg) {
        // Clears the lock so the row can be clicked again; the row's state is left unchanged.
        mPraisePending = false;
        T.showShortCenter(this, "" + msg);
    }

    /**
     * 收藏
     */
    @Override
    public void showTopicAddMyCollecSuccess() {
        mPraisePending = false;
        // Adds the ID only when it is absent, so collectionIds never holds it twice.
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.add(Integer.valueOf(myListBeanData.get(mPraisePosition).getTopicId()));
        }
        // Both lists are updated so that the adapter's row and the carefulData copy used for
        // navigation agree. notifyItemChanged redraws only that row, so a count of 4 shows as 5.
        carefulData.getList().get(mPraisePosition).setCollectionIds("1");
        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        carefulData.getList().get(mPraisePosition).setCollectionTimes(carefulData.getList().get(mPraisePosition).getCollectionTimes() + 1);
        myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() + 1);
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * 取消收藏
     */
    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        mPraisePending = false;
        T.showShortCenter(this, "" + msg);
    }

    /**
     * 取消收藏
     */
    @Override
    public void showTopicCancelMyCollecSuccess() {
        mPraisePending = false;
        // Integer.valueOf makes remove() drop the matching element instead of treating the ID as
        // an index.
        if (collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.remove(Integer.valueOf(myListBeanData.get(mPraisePosition).getTopicId()));
        }
        carefulData.getList().get(mPraisePosition).setCollectionIds("0");
        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        // The guard reads myListBeanData's count but lowers both copies; a count already at 0
        // stays 0.
        if (myListBeanData.get(mPraisePosition).getCollectionTimes() > 0) {
            carefulData.getList().get(mPraisePosition).setCollectionTimes(carefulData.getList().get(mPraisePosition).getCollectionTimes() - 1);
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() - 1);
        }

        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    //接收消息
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists eventCollectionLists) {
        // Takes the ID list carried by the event, then an automatic refresh after 300 ms runs
        // onRefresh, which fetches the IDs again before reloading page 1.
        collectionIds = eventCollectionLists.getList();
        refreshLayout.autoRefresh(300);
    }

    //浏览历史 event_browe
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventBrowe) {
        // A browse event also reloads from page 1 through onRefresh.
        refreshLayout.autoRefresh(300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
