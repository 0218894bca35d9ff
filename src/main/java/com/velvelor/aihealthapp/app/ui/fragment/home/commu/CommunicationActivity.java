/*
 * Shows one discussion circle: a collapsing header with its cover image, title, description and
 * follower and post counts, and below it a paged list of posts that the user can open, favourite,
 * zoom into, save images from or share to WeChat. The header comes from a serializable intent
 * extra. A delayed handler message then chains two presenter calls: first the user's collected
 * topic ids, then the current page of posts. Each successful page is merged into circleTopicData,
 * tagged with its display type and collected flag, and copied into myListBeanData, which the
 * adapter renders. Both lists are kept index-aligned, and event-bus events or a pull-to-refresh
 * restart loading from page 1.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.input.InputCommunicaActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.CircleTopicData;
import com.velvelor.aihealthapp.modle.bean.HotsData;
import com.velvelor.aihealthapp.modle.bean.ListBean;
import com.velvelor.aihealthapp.modle.bean.MyCollectionData;
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;
import com.velvelor.aihealthapp.modle.event.EventBrowe;
import com.velvelor.aihealthapp.modle.event.EventCollectionLists;
import com.velvelor.aihealthapp.modle.event.EventInput;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.DensityUtils;
import com.velvelor.aihealthapp.utils.DoubleClickBackToContentTopListener;
import com.velvelor.aihealthapp.utils.SavePicByUrlUtils;
import com.velvelor.aihealthapp.utils.T;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the image viewer's loader and long-press handler, the adapter's
 * praise and comment listener, and the target of the toolbar double-tap that scrolls back to the
 * top.
 */
public class CommunicationActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView, View.OnClickListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, FriendCircleAdapter.OnPraiseClickListener, FriendCircleAdapter.OnCommentClickListener, DoubleClickBackToContentTopListener.IBackToContentTopView {
    /**
     * Upper bound in bytes for the WeChat thumbnail that getThumbData produces; 32768 is 32 ×
     * 1024.
     */
    public static final int IMAGE_SIZE = 32768;
    private static final String TAG = "CommunicationActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_persons)
    TextView tv_persons;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Holds every topic loaded so far, across all pages. After each successful load, row i here
     * and row i in myListBeanData describe the same post, and clicks, praise updates and the image
     * viewer all index into it by adapter position.
     */
    private CircleTopicData circleTopicData = new CircleTopicData();
    private FriendCircleAdapter mFriendCircleAdapter;
    private int mOffset = 0;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    /**
     * These two flags record which header style is applied, so the offset listener only re-inits
     * ImmersionBar and swaps icons when it crosses the threshold. They are not re-applied on every
     * scroll callback.
     */
    boolean isblack = false;
    boolean iswhite = true;
    @BindView(R.id.tv_check_hint)
    TextView tv_check_hint;
    /**
     * Ids of topics the user has collected. Each loaded row gets its "1"/"0" flag from this list,
     * and it is passed on to the details screen.
     */
    private ArrayList<Integer> collectionIds;
    private ListBean data;
    /**
     * Selects which serializable bean initData reads from the "data" extra: "follow" or "popular".
     */
    private String type;
    /**
     * Circle id from the intent, defaulting to 0. It is sent with every page request and passed to
     * the post-input screen.
     */
    private int sortId = 0;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rl_active_back)
    LinearLayout rl_active_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * pageNum is the 1-based page last requested or loaded, and pages is the page count the server
     * last reported. Load-more is allowed only while pageNum < pages.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    /**
     * Backing list handed to the adapter. It is the same instance throughout, so clearing or
     * refilling it and then notifying the adapter is how rows change.
     */
    private ArrayList<MyListBeanData> myListBeanData;
    @BindView(R.id.tv_countComment)
    TextView tv_countComment;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    /**
     * Glide options for the header cover; MyIndexProvider later replaces this field with its own
     * avatar options.
     */
    RequestOptions options;
    private ApiService apiService;
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView tv_title;
    /**
     * Adapter row whose images were last opened in the viewer, set by the pick callback.
     * MyIndexProvider reads the poster name and avatar for the viewer from this row.
     */
    private int pickPosition = 0;
    private loadDataThread loadDataThread;
    private LodingDialog dialog;
    /**
     * Presenter created at field initialisation, so attachView always has an instance to attach.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * Created in initData. Every presenter callback and the save-image thread post to it, so it
     * must exist before the first request.
     */
    private MyHandler handler;
    private PopupWindow popupWindow;

    private WindowManager.LayoutParams lp;
    /**
     * Row index of the last favourite toggle; both success callbacks update the row at this index.
     */
    private int mPraisePosition;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * The loading dialog created in bindView is released here along with the presenter.
     */
    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_communication;
    }

    /**
     * Installs the toolbar as action bar without an up arrow and makes a double tap on it scroll
     * the list to the top. It gives rl_active_back status-bar padding through titleBar. It also
     * creates and shows the loading dialog, which initData and detachView later use.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        //在toolbar上面添加双击事件
        toolbar.setOnClickListener(new DoubleClickBackToContentTopListener(this));
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(rl_active_back)
                .init();
        dialog = new LodingDialog(this, "正在加载");
        dialog.show();
    }

    /**
     * The join button opens the post-input screen for this circle, passing sortId and the header
     * title that initData put into data.
     */
    @OnClick({R.id.iv_back, R.id.iv_join, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_join:
                Intent intent = new Intent(this, InputCommunicaActivity.class);
                intent.putExtra("sortId", sortId);
                intent.putExtra("title", data.getTitle());
                startActivity(intent);
                break;
            case R.id.iv_share:
                showPopupWindow(iv_share);
                break;
        }
    }


    /**
     * Rebuilds state from the intent and fills the header. It then schedules the first load, wires
     * the list adapter and image viewer, and installs the collapse and refresh listeners. Paging
     * is reset to page 1 of 1 so the first request is always page 1.
     */
    @Override
    public void initData() {
        dialog.show();
        handler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        pageNum = 1;
        pages = 1;
        data = new ListBean();
        // The type extra must be present. Only "follow" and "popular" copy fields into data; any
        // other value leaves the header fields as ListBean's defaults.
        sortId = getIntent().getIntExtra("sortId", 0);
        type = getIntent().getStringExtra("type");
        collectionIds = new ArrayList<>();
        if (type.equals("follow")) {
            MyCollectionData.ListBean listBean = (MyCollectionData.ListBean) getIntent().getSerializableExtra("data");
            data.setImg(listBean.getImg());
            data.setJoin(listBean.getJoin());
            data.setTitle(listBean.getTitle());
            data.setActiveCount(listBean.getTopicsCount());
            data.setContent(listBean.getContent() == null ? "" : listBean.getContent());
        } else if (type.equals("popular")) {
            HotsData.ListBean listBean = (HotsData.ListBean) getIntent().getSerializableExtra("data");
            data.setImg(listBean.getImg());
            data.setJoin(listBean.getJoinCount());
            data.setTitle(listBean.getTitle());
            data.setActiveCount(listBean.getTopicsCount());
            data.setContent(listBean.getContent() == null ? "" : listBean.getContent());
        }

        // The leading spaces indent the first line of the description text.
        tv_content.setText("      " + data.getContent());


        myListBeanData = new ArrayList<>();
        options = new RequestOptions()
                .placeholder(R.mipmap.banner_default)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Loads the circle image into the header background rather than an ImageView, so the cover
        // fills the collapsing area behind the title.
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @SuppressLint("NewApi")
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                rl_active_back.setBackground(resource);
            }
        };
        Glide.with(this).load(data.getImg())
                .apply(options)
                .into(simpleTarget);
        // Null titles become empty strings, so the toolbar title and the hint never show the text
        // "null".
        tv_title.setText((data.getTitle() == null ? "" : data.getTitle()) + "");
        tv_check_hint.setText((data.getTitle() == null ? "" : data.getTitle()) + "");
        tv_count.setText("已有" + data.getJoin() + "人关注");
        tv_countComment.setText(data.getActiveCount() + "动态");

        // Starts the load chain after 300 ms. Message 1 fetches the collected ids, and both of its
        // callbacks post message 2, which fetches the posts. The ids are therefore known before
        // the first page is tagged.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessageDelayed(message, 300);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives the same list instance that showCircleTopicSuccess clears and
        // refills, so the notify calls are enough to redraw.
        mFriendCircleAdapter = new FriendCircleAdapter(this, recyclerView, mImageWatcher);
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        recyclerView.setAdapter(mFriendCircleAdapter);
        mFriendCircleAdapter.notifyDataSetChanged();
        mFriendCircleAdapter.setOnCommentClickListener(this);
        mFriendCircleAdapter.setOnPraiseClickListener(this);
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


        // The viewer is offset by the status bar height, uses this activity to load images and
        // handle long presses, and shows MyIndexProvider's title bar over each image.
        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setIndexProvider(new MyIndexProvider());

        mImageWatcher.setLoader(this);

        // i is the vertical offset, zero when expanded and negative while collapsing. Once its
        // magnitude exceeds six toolbar heights, the header switches to its collapsed look: white
        // scrim, title shown, description hidden and, if the status bar can take dark text, dark
        // icons. For example, with a 56 px toolbar the switch happens past 336 px of scroll.
        // Scrolling back below that restores the light icons, transparent scrim and description.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (Math.abs(i) > toolbar.getHeight() * 6) {
                    if (iswhite) {
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            mImmersionBar
                                    .statusBarDarkFont(true)
                                    .init();
                            isblack = true;
                            iswhite = false;
                            iv_back.setImageResource(R.mipmap.back);
                            iv_share.setImageResource(R.mipmap.active_share);
                        }
                        tv_content.setVisibility(View.INVISIBLE);
                    }
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    if (isblack) {
                        mImmersionBar
                                .statusBarDarkFont(false)
                                .init();
                        isblack = false;
                        iswhite = true;
                        iv_back.setImageResource(R.mipmap.iv_back_white);
                        iv_share.setImageResource(R.mipmap.active_share_new);
                    }
                    tv_content.setVisibility(View.VISIBLE);
                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    tv_title.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Load-more asks for the next page only while pages remain. For example, with pages = 3
        // and pageNum = 3 it just stops the spinner and shows a toast. Refresh clears both lists
        // and the adapter at once, then requests page 1 with the existing collectionIds, which are
        // not fetched again.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postCircleTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize, sortId);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(CommunicationActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                dialog.show();
                pageNum = 1;
                pages = 1;
                circleTopicData.setList(null);
                myListBeanData.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
                presenter.postCircleTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize, sortId);
            }
        });

    }

    /**
     * A failure to fetch the collected ids still goes on to load the posts; rows are then tagged
     * against whatever collectionIds already holds, an empty list on first load.
     */
    @Override
    public void showMyTopicIdsFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showMyidsFail: 我收藏的ids接口错误 msg=" + msg);
        }
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * The ids are replaced in place, then message 2 loads the current page so every row can be
     * tagged against them.
     */
    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        collectionIds.clear();
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * pageNum is rolled back so the next load-more asks for the same page again. For example,
     * onLoadmore moved it from 2 to 3, and a failure returns it to 2. Page 1 is never decremented.
     */
    @Override
    public void showCircleTopicFail(String msg) {
        dialog.dismiss();
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }

    @Override
    public void showCircleTopicSuccess(CircleTopicData data) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A null or empty first page clears circleTopicData's list and the rows; an empty later
        // page keeps the rows already shown. A null data object is checked first, so getList is
        // not called on it.
        if (data == null || data.getList().size() == 0) {
            if (pageNum == 1) {
                circleTopicData.setList(null);
                myListBeanData.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
            }
        } else {
            // Paging metadata is taken from the response. Page 1 replaces the topic list; later
            // pages are appended to the list that page 1 installed.
            circleTopicData.setPageNum(data.getPageNum());
            circleTopicData.setPages(data.getPages());
            circleTopicData.setPageSize(data.getPageSize());
            circleTopicData.setTotal(data.getTotal());
            if (pageNum == 1) {
                circleTopicData.setList(data.getList());
            } else {
                circleTopicData.getList().addAll(data.getList());
            }

            // Every accumulated row is re-tagged, not only the new ones, so a changed
            // collectionIds is reflected everywhere. A non-empty img string gives the type
            // "image", anything else "word"; a topic id found in collectionIds gives "1",
            // otherwise "0".
            for (int i = 0; i < circleTopicData.getList().size(); i++) {
                if (circleTopicData.getList().get(i).getImg() != null && !circleTopicData.getList().get(i).getImg().equals("")) {
                    circleTopicData.getList().get(i).setType("image");
                } else {
                    circleTopicData.getList().get(i).setType("word");

                }

                if (collectionIds.contains(circleTopicData.getList().get(i).getTopicId())) {
                    circleTopicData.getList().get(i).setCollectionIds("1");
                } else {
                    circleTopicData.getList().get(i).setCollectionIds("0");
                }
            }
            // The local paging counters follow what the server reports, not what was requested.
            pages = data.getPages();
            pageNum = data.getPageNum();

            List<CircleTopicData.ListBean> list = circleTopicData.getList();
            // The adapter list is rebuilt from scratch from the full accumulated list, copying
            // only the fields the rows display. This keeps row i aligned with circleTopicData's
            // row i.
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
                beanData.setScannedCount(list.get(i).getScannedCount());
                beanData.setIsVip(list.get(i).getIsVip());
                beanData.setTopicId(list.get(i).getTopicId());
                beanData.setType(list.get(i).getType());
                beanData.setCollectionIds(list.get(i).getCollectionIds());
                myListBeanData.add(beanData);
            }

            mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
            mFriendCircleAdapter.notifyDataSetChanged();

        }
    }

    /**
     * After a new post, the list jumps to the top and a refresh starts 300 ms later, which reloads
     * from page 1.
     */
    @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.MAIN,
            tag = "event_input")
    private void onEventInputThread(EventInput eventInput) {
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(300);
    }

    /**
     * The collection list sent by another screen replaces collectionIds outright, and the refresh
     * that follows re-tags every row with it.
     */
    @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.MAIN,
            tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists lists) {
        collectionIds = lists.getList();
        refreshLayout.autoRefresh(300);
    }

    @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.MAIN,
            tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventBrowe) {
        refreshLayout.autoRefresh(300);
    }


    /**
     * position is an adapter row and indexes circleTopicData's list directly. The details screen
     * receives the topic id, the current collected ids and a comment id of -1.
     */
    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(this, CommunicationDetailsActivity.class);
        intent.putExtra("topicId", circleTopicData.getList().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    /**
     * Does nothing while the share sheet is already showing. Otherwise it shows a full-screen
     * popup from the bottom and dims the window to 0.4. A tap on its background or on either share
     * option dismisses it through onClick, which restores full opacity.
     */
    private void showPopupWindow(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View upView = LayoutInflater.from(this).inflate(R.layout.weixin_share_layout, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(upView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimUp);
        changeBack(0.4f);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        RelativeLayout pop_layout = upView.findViewById(R.id.pop_layout);
        pop_layout.setOnClickListener(this);
        LinearLayout ll_share_wechat = upView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechat_moments = upView.findViewById(R.id.ll_share_wechat_moments);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_moments.setOnClickListener(this);

    }

    /**
     * The window's attributes are fetched once and cached in lp, then reused for every change. 0.4
     * dims the window behind the share sheet and 1.0 restores it.
     */
    public void changeBack(float f) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Only results whose type is 2 are examined, and the success, cancel and denied codes are only
     * logged in debug builds. No other action is taken on any result.
     */
    @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.MAIN,
            tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler weixinHandler) {
        WeiXin weiXin = weixinHandler.getWeiXin();
        if (weiXin.getType() == 2) {
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onEventWeiXinShareThread: 微信分享成功.....");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onEventWeiXinShareThread: 微信分享取消.....");
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onEventWeiXinShareThread: 微信分享关闭.....");
                    }
                    break;
            }
        }

    }


    /**
     * Each share option sends first and then closes the sheet; tapping the background only closes
     * it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_layout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;

            case R.id.ll_share_wechat:
                share(false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;

            case R.id.ll_share_wechat_moments:
                share(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Builds a webpage share with a fixed link, title and compressed logo thumbnail. true targets
     * the WeChat timeline and false a chat session. The current time in milliseconds is used as
     * the transaction tag, and the request goes through the application-wide WeChat API instance.
     */
    public void share(boolean isFriends) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://m.healthapp.example/w/downapp";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "AI健康";
        msg.description = "AI健康";
        msg.thumbData = getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isFriends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        ApplicationLike.Companion.getIWXAPI().sendReq(req);
    }

    /**
     * Draws the logo into a bitmap and JPEG-compresses it at quality 100. While the bytes exceed
     * IMAGE_SIZE, it recompresses at 100, 90, 80 and so on down to 20, stopping as soon as the
     * size fits. When quality reaches 10 the loop ends, and the last output is returned even if
     * still too large. The bitmap is recycled once the bytes are taken.
     */
    private byte[] getThumbData() {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = 2;
        Bitmap bitmap = getBitmap(this, R.mipmap.logo);
        ByteArrayOutputStream o = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, o);
        int quality = 100;
        while (o.toByteArray().length > IMAGE_SIZE && quality != 10) {
            o.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, o);
            quality -= 10;
        }
        bitmap.recycle();
        byte[] result = o.toByteArray();
        try {
            o.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * From API 22 upward, the drawable is rendered onto an ARGB_8888 canvas at its intrinsic size,
     * which also works for vector drawables. On API 21 and below, the resource is decoded as a
     * bitmap file.
     */
    private static Bitmap getBitmap(Context context, int VectorDrawableId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(VectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), VectorDrawableId);
        }
        return bitmap;
    }

    /**
     * While the share popup is showing, the back key closes it, restores window opacity and
     * consumes the event. In every other case the key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                    return true;
                } else {

                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The image viewer gets the first chance to consume back, so an open viewer closes before the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void backToContentTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Bridges Glide to the viewer: the start, success and failure of each load are forwarded to
     * the viewer's callback.
     */
    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        lc.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        lc.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        lc.onLoadStarted(placeholder);
                    }
                });
    }


    /**
     * A long press on a viewer image offers a single save action. Choosing it starts a
     * loadDataThread, whose only work is to post the URI to the handler; the save itself runs in
     * the handler's case 200.
     */
    @Override
    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
        if (ApiConstants.isDebug) {
            Log.e("tester", "onPictureLongPress: uri" + uri);
        }
        final String content = uri.toString();
        new ActionSheetDialog(this)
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
     * Runs showLoadingImage on a background thread and prints any exception instead of letting it
     * reach the thread.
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
     * The path goes to the handler as message 200, so SavePicByUrlUtils.getBitmap runs on the
     * handler's thread rather than this one.
     */
    public void showLoadingImage(String urlPath) {
        if (ApiConstants.isDebug) {
            Log.e("tester", "showLoadingImage: urlPath=" + urlPath);
        }
        Message message = handler.obtainMessage();
        message.what = 200;
        message.obj = urlPath;
        handler.sendMessage(message);
    }

    /**
     * ImageWatcher自定义页面标签
     */
    public class MyIndexProvider implements ImageWatcher.IndexProvider {

        View viewProvider;
        TextView tCurrentIdx;
        CircleImageView myIndex_image;
        TextView myIndex_name;

        /**
         * The bar is inflated once per viewer and given wrap-content size, a 10 px top margin and
         * white index text. It is moved down by 35 dp plus 0.5 px; for example, at density 3.0
         * that is 105.5 px.
         */
        @Override
        public View initialView(Context context) {
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item, null);

            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            myIndex_name = viewProvider.findViewById(R.id.tv_name);


            LinearLayout.LayoutParams lpCurrentIdx = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lpCurrentIdx.topMargin = 10;
            lpCurrentIdx.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            tCurrentIdx.setTextColor(0xffffffff);
            viewProvider.setLayoutParams(lpCurrentIdx);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float tCurrentIdxTransY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    35.0f, displayMetrics) + 0.5f;
            viewProvider.setTranslationY(tCurrentIdxTransY);
            return viewProvider;
        }

        /**
         * Every page shows the same poster, the one at pickPosition: a default avatar first, then
         * the loaded head portrait. The "n / total" index appears only when there is more than one
         * image; for example, position 0 of 3 images shows "1 / 3", and a single image hides it.
         */
        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
            myIndex_image.setImageResource(R.mipmap.defale_man);
            myIndex_name.setText((circleTopicData.getList().get(pickPosition).getName() == null ? "" : circleTopicData.getList().get(pickPosition).getName()) + "");
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(CommunicationActivity.this)
                    .asDrawable()
                    .load(circleTopicData.getList().get(pickPosition).getHeadPortrait())
                    .apply(options)
                    .into(myIndex_image);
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
     * A row flagged "1" sends a cancel request and any other flag sends an add. The row is
     * remembered so the matching success callback knows which row to update.
     */
    @Override
    public void onPraiseClick(int position) {
        mPraisePosition = position;
        if (myListBeanData.get(position).getCollectionIds().equals("1")) {
            //取消点赞
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    @Override
    public void onCommentClick(int position) {
        Log.e(TAG, "onCommentClick: " + position);
        toCommunicationDetailsActivity(position);
    }

    @Override
    public void showTopicAddMyCollecFail(String msg) {
        T.showShortCenter(this, "" + msg);
    }

    /**
     * The id is added only if absent, so repeated successes add no duplicates. Both lists get flag
     * "1" and one more collection; only that row is redrawn.
     */
    @Override
    public void showTopicAddMyCollecSuccess() {
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.add(myListBeanData.get(mPraisePosition).getTopicId());
        }
        circleTopicData.getList().get(mPraisePosition).setCollectionIds("1");
        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        circleTopicData.getList().get(mPraisePosition).setCollectionTimes(circleTopicData.getList().get(mPraisePosition).getCollectionTimes() + 1);
        myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() + 1);
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        T.showShortCenter(this, "" + msg);
    }

    /**
     * Integer.valueOf makes these calls remove the id as an element rather than the element at
     * that index. The count is decremented only while above zero, so it never goes negative.
     */
    @Override
    public void showTopicCancelMyCollecSuccess() {
        if (collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.remove(Integer.valueOf(circleTopicData.getList().get(mPraisePosition).getTopicId()));
            collectionIds.remove(Integer.valueOf(myListBeanData.get(mPraisePosition).getTopicId()));
        }

        circleTopicData.getList().get(mPraisePosition).setCollectionIds("0");
        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        if (myListBeanData.get(mPraisePosition).getCollectionTimes() > 0) {
            circleTopicData.getList().get(mPraisePosition).setCollectionTimes(circleTopicData.getList().get(mPraisePosition).getCollectionTimes() - 1);
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() - 1);
        }
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; if the activity has been collected, messages are dropped. Message 1 fetches the
     * collected ids, 2 fetches page pageNum of this circle, and 200 saves the image at the given
     * path.
     */
    static class MyHandler extends Handler {
        private WeakReference<CommunicationActivity> weakReference;

        public MyHandler(CommunicationActivity activity) {
            weakReference = new WeakReference<CommunicationActivity>(activity);
        }

        @Override
        @SuppressLint("LongLogTag")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunicationActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 2:
                        activity.presenter.postCircleTopic(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize, activity.sortId);
                        break;

                    case 200:
                        String path = (String) msg.obj;
                        SavePicByUrlUtils.getBitmap(activity, path);
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
