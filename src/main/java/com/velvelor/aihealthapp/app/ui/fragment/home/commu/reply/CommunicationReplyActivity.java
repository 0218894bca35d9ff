/*
 * Shows one topic comment as a header row above a paged list of its replies, and lets the user
 * like or unlike the header comment or any reply and open a reply dialog. initData reads the
 * comment from the intent, fills the header, then asks the presenter for the IDs the user has
 * liked and the user's comment IDs. When the liked IDs arrive, message 7 on MyHandler loads the
 * reply page and paints the header's like state, and each reply row is flagged liked by membership
 * in priseIds. Like taps go through the presenter, and the success callbacks update priseIds and
 * counts locally. A posted reply arrives as an event, which becomes message 5 and reloads from
 * page 1.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.reply;

import static com.velvelor.aihealthapp.app.net.ApiConstants.getCurrentLanguage;
import static com.velvelor.aihealthapp.app.net.ApiConstants.isDebug;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.CollapsibleTextView;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.TopicComment;
import com.velvelor.aihealthapp.modle.bean.TopicCommentDetails;
import com.velvelor.aihealthapp.modle.event.EventDialogFrag;
import com.velvelor.aihealthapp.modle.event.EventUpCommentDetails;
import com.velvelor.aihealthapp.modle.event.EventZan;
import com.velvelor.aihealthapp.utils.CustomDialogFragment;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.velvelor.aihealthapp.utils.T;
import com.velvelor.aihealthapp.utils.Timeutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Receives every network result through the CommunicaContract.mView callbacks below, which the
 * presenter invokes once attachView has linked it to this activity.
 */
public class CommunicationReplyActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {
    private static final String TAG = "CommunicationReplyActivity";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_replys_count)
    TextView tv_replys_count;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_showKeys)
    TextView tv_showKeys;
    /**
     * Created at field initialisation, so the null checks in attachView and detachView only matter
     * if the field is reassigned.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    private ApiService apiService;
    private TopicCommentDetails topicCommentDetails;
    /**
     * The header comment passed in the intent under "data"; its id is the parent id for every
     * reply-page request and the target of header likes.
     */
    private TopicComment.ListBean data;
    private int commontPos = 0;
    CircleImageView iv_image;
    TextView tv_my_name;
    ImageView iv_vip;
    ImageView iv_my_priase;
    TextView tv_prise;
    TextView tv_my_time;
    CollapsibleTextView tv_my_communs;
    RequestOptions options;
    private CommunReplysAdapter adapter;
    /**
     * pageNum is the page last requested or loaded and pages is the page count the server last
     * reported; load-more runs only while pageNum is below pages.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    private int topicId = 0;
    private View headView;

    /**
     * Mirrors whether the header comment's id is in priseIds; set by messages 7 and 8 and read on
     * tap to choose action 1 (like) or 2 (cancel).
     */
    private boolean isMyPrise = false;
    /**
     * Direction of the reply like in flight, fixed at tap time so showZanCommentSuccess knows
     * whether to add or remove.
     */
    private boolean isPrise;
    /**
     * priseIds holds the IDs the user has liked in this topic and drives the like state of the
     * header and every row; commentIds is replaced whole by showMyCommentsIdsSuccess.
     */
    private ArrayList<Integer> commentIds, priseIds;
    private MyHandler handler;

    CustomDialogFragment dialogFragment;
    FragmentManager manager;
    private LodingDialog dialog;
    /**
     * Row index of the reply whose like request is pending; showZanCommentSuccess reads it to find
     * the row to update.
     */
    private int mPosition;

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
        // The loading dialog is created in bindView and used here without a null check.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_communication_reply;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // initData shows this dialog at once, and each presenter callback dismisses it.
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick(R.id.tv_showKeys)
    @SuppressLint("LongLogTag")
    public void onViewClicked(View view) {
        // Opens the reply dialog as type 1 for this topic and the header comment's id;
        // dialogFragment and manager are created in initData.
        if (view.getId() == R.id.tv_showKeys) {
            dialogFragment.setType(1, topicId, data.getId());
            dialogFragment.show(manager, "custom");
        }
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    @Override
    public void initData() {
        dialog.show();
        manager = getSupportFragmentManager();
        dialogFragment = new CustomDialogFragment();

        handler = new MyHandler(this);
        topicId = getIntent().getIntExtra("topicId", 0);
        headView = View.inflate(this, R.layout.communication_details_item, null);
        iv_image = headView.findViewById(R.id.iv_image);
        tv_my_name = headView.findViewById(R.id.tv_my_name);
        iv_vip = headView.findViewById(R.id.iv_vip);
        iv_my_priase = headView.findViewById(R.id.iv_my_priase);
        tv_prise = headView.findViewById(R.id.tv_prise);
        tv_my_time = headView.findViewById(R.id.tv_my_time);
        tv_my_communs = headView.findViewById(R.id.tv_my_communs);
        // On the header like icon, action 2 is sent when the comment is already liked and 1
        // otherwise, matching the debug logs; showZanMyCommentSuccess later reads the same
        // isMyPrise to know which way the toggle went.
        iv_my_priase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyPrise) {
                    if (isDebug) {
                        Log.e(TAG, "onViewClicked: 已经被点赞----去取消");
                    }
                    presenter.postZanMyComment(apiService, (long) data.getId(), (long) topicId, getCurrentLanguage(),
                            Constants.getToken(), 2);
                } else {
                    if (isDebug) {
                        Log.e(TAG, "onViewClicked: 没有被点赞----去点赞");
                    }
                    presenter.postZanMyComment(apiService, (long) data.getId(), (long) topicId, getCurrentLanguage(),
                            Constants.getToken(), 1);
                }
            }
        });
        // The click listener above reads apiService only when tapped, so assigning it here after
        // the listener is attached still gives the listener a built service.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The intent must carry this extra. Only a null name is guarded (shown as empty text); the
        // other fields are used directly.
        data = (TopicComment.ListBean) getIntent().getSerializableExtra("data");
        tv_my_name.setText((data.getName() == null ? "" : data.getName()) + "");
        tv_my_time.setText("" + Timeutils.getChatTime(false, data.getCreateTm()));
        tv_my_communs.setText("" + data.getContent());
        // An isVip of 0 hides the badge; any other value shows it.
        if (data.getIsVip() == 0) iv_vip.setVisibility(View.GONE);
        else iv_vip.setVisibility(View.VISIBLE);
        options = new RequestOptions()
                .placeholder(R.mipmap.notice_no_data) // 加载预占位图
                .skipMemoryCache(false) // 不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存原始图片和转换后的图片
        Glide.with(this).asDrawable()
                .load(data.getHeadPortrait())
                .apply(options)
                .into(iv_image);

        topicCommentDetails = new TopicCommentDetails();
        commentIds = new ArrayList<>();
        priseIds = new ArrayList<>();
        // The adapter starts on the empty list of a fresh TopicCommentDetails; loaded pages are
        // handed over later through setTopicComment.
        adapter = new CommunReplysAdapter(this, topicCommentDetails.getList());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //默认是（垂直）LinearLayoutManager.VERTICAL
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                commontPos = position;
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.setOnReplysClickListener(new CommunReplysAdapter.OnReplyClickListener() {
            @Override
            public void onReplysClick(int position, int prise) {
                // Stored before the request so the success callback can find the same row.
                mPosition = position;
                switch (prise) {
                    case 1:
                        // A reply counts as liked when its id is in priseIds, so a tap on a liked
                        // row sends 2 (cancel) and otherwise 1 (like).
                        if (priseIds.contains(topicCommentDetails.getList().get(position).getId())) {
                            isPrise = true;
                            if (isDebug) {
                                Log.e(TAG, "onReplysClick: 已经被点赞----去取消");
                            }
                            presenter.postZanComment(apiService, (long) topicCommentDetails.getList().get(position).getId(),
                                    (long) topicId, getCurrentLanguage(), Constants.getToken(), 2);
                        } else {
                            isPrise = false;
                            if (isDebug) {
                                Log.e(TAG, "onReplysClick: 没有被点赞----去点赞");
                            }
                            presenter.postZanComment(apiService, (long) topicCommentDetails.getList().get(position).getId(),
                                    (long) topicId, getCurrentLanguage(), Constants.getToken(), 1);
                        }
                        break;
                    case 2:
                        if (commentIds.contains(topicCommentDetails.getList().get(position).getId())) {

                        }
                        break;
                }
            }
        });
        adapter.notifyDataSetChanged();

        adapter.addHeadView(headView);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 20, ContextCompat.getColor
                (this, R.color.white)));
        //点赞ID列表
        presenter.postPriseIds(apiService, (long) topicId, getCurrentLanguage(), Constants.getToken());
        //评论ID列表
        presenter.postCommentIds(apiService, getCurrentLanguage(), Constants.getToken());
        // Refresh does not request replies directly: it resets paging and refetches liked IDs, and
        // page 1 is loaded by message 7 once showPriseIdsSuccess runs.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 3, load-more asks for page 2, then page 3; at page 3 it ends
                // the load and shows a no-more-data toast.
                if (pageNum < pages) {
                    pageNum += 1;
                    presenter.postTopicCommentDetails(apiService, (long) topicId, (long) data.getId(),
                            getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(CommunicationReplyActivity.this, "暂无更多数据");
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // If the liked-ID request fails, showPriseIdsFail ends this refresh instead.
                dialog.show();
                pageNum = 1;
                pages = 1;
                //点赞ID列表
                presenter.postPriseIds(apiService, (long) topicId, getCurrentLanguage(), Constants.getToken());
                //评论ID列表
                presenter.postCommentIds(apiService, getCurrentLanguage(), Constants.getToken());
            }
        });
    }

    @Override
    public void showTopicCommentDetailsFail(String msg) {
        dialog.dismiss();
        // A failed page above 1 steps pageNum back so the next load-more retries it; for example,
        // failing page 2 returns pageNum to 1.
        if (pageNum == 1) refreshLayout.finishRefresh();
        else {
            pageNum -= 1;
            refreshLayout.finishLoadmore();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showTopicCommentDetailsSuccess(TopicCommentDetails data) {
        dialog.dismiss();
        // Reads pageNum before it is overwritten from the response, so the spinner that was
        // started is the one stopped.
        if (pageNum == 1) refreshLayout.finishRefresh();
        else refreshLayout.finishLoadmore();
        // A null or empty response leaves the current rows in place and only redraws.
        if (data == null || data.getList().size() == 0) {
            adapter.notifyDataSetChanged();
        } else {
            topicCommentDetails.setPageNum(data.getPageNum());
            topicCommentDetails.setPages(data.getPages());
            topicCommentDetails.setPageSize(data.getPageSize());
            topicCommentDetails.setTotal(data.getTotal());
            // Page 1 replaces the list and later pages append to it; pageNum and pages then follow
            // the server's values.
            if (pageNum == 1) topicCommentDetails.setList(data.getList());
            else topicCommentDetails.getList().addAll(data.getList());
            pages = data.getPages();
            pageNum = data.getPageNum();
            // Every loaded row, not only the new page, gets its like flag recomputed from
            // priseIds, so rows from earlier pages pick up the latest liked set.
            for (int i = 0; i < topicCommentDetails.getList().size(); i++) {
                if (priseIds.contains(topicCommentDetails.getList().get(i).getId())) {
                    topicCommentDetails.getList().get(i).setPrise(1);
                } else {
                    topicCommentDetails.getList().get(i).setPrise(0);
                }
            }
            adapter.setTopicComment(topicCommentDetails.getList());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counts the rows loaded so far rather than getTotal, so two full pages of 20
                    // read 40 whatever the total is.
                    tv_replys_count.setText(topicCommentDetails.getList().size() + "条回复");
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMyCommentsIdsFail(String msg) {
        dialog.dismiss();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showMyCommentsIdsSuccess(ArrayList<Integer> data) {
        dialog.dismiss();
        // Replaced rather than merged, so IDs from an earlier fetch do not linger.
        commentIds.clear();
        commentIds.addAll(data);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showPriseIdsFail(String msg) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showPriseIdsSuccess(ArrayList<Integer> ids) {
        dialog.dismiss();
        // priseIds must be filled before replies load; sending message 7 only after this lets the
        // loop in showTopicCommentDetailsSuccess flag rows correctly.
        priseIds.clear();
        priseIds.addAll(ids);
        Message message = Message.obtain();
        message.what = 7;
        handler.sendMessage(message);
    }

    @Override
    public void showZanCommentFail(String msg) {

    }

    @Override
    public void showZanMyCommentSuccess() {
        // isMyPrise still holds the state from before the tap: if it was liked the id is removed,
        // otherwise it is added, and message 8 redraws the header from the new set.
        if (isMyPrise) {
            if (priseIds.contains(data.getId())) {
                // Integer.valueOf makes this call remove(Object) by value; a plain int would call
                // remove(int) and remove by index.
                priseIds.remove(Integer.valueOf(data.getId()));
            }
            Message message = Message.obtain();
            message.what = 8;
            handler.sendMessage(message);
        } else {
            if (!priseIds.contains(data.getId())) {
                priseIds.add(data.getId());
            }
            Message message = Message.obtain();
            message.what = 8;
            handler.sendMessage(message);
        }
    }

    @Override
    public void showZanCommentSuccess() {
        // The like count is adjusted locally instead of refetched; unliking never goes below 0.
        // Example: zan 3 becomes 2 on cancel, and a row at 0 stays 0.
        if (isPrise) {
            if (priseIds.contains(topicCommentDetails.getList().get(mPosition).getId())) {
                // Boxed for the same reason as in showZanMyCommentSuccess: remove by value, not by
                // index.
                priseIds.remove(Integer.valueOf(topicCommentDetails.getList().get(mPosition).getId()));
            }
            topicCommentDetails.getList().get(mPosition).setPrise(0);
            if (topicCommentDetails.getList().get(mPosition).getZan() > 0) {
                topicCommentDetails.getList().get(mPosition).setZan(topicCommentDetails.getList().get(mPosition).getZan() - 1);
            }
            adapter.setTopicComment(topicCommentDetails.getList());
            adapter.notifyDataSetChanged();
            T.showShort(this, "取消点赞");
        } else {
            if (!priseIds.contains(topicCommentDetails.getList().get(mPosition).getId())) {
                priseIds.add(topicCommentDetails.getList().get(mPosition).getId());
            }
            topicCommentDetails.getList().get(mPosition).setPrise(1);
            topicCommentDetails.getList().get(mPosition).setZan(topicCommentDetails.getList().get(mPosition).getZan() + 1);
            adapter.setTopicComment(topicCommentDetails.getList());
            adapter.notifyDataSetChanged();
            T.showShort(this, "点赞成功");
        }
    }

    /**
     * Runs on the main thread for EventDialogFrag posted under the tag "event_dialogfragment" and
     * turns it into message 5, which reloads replies from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_dialogfragment")
    @SuppressLint("LongLogTag")
    private void onEventDialogThread(EventDialogFrag eventDialogFrag) {
        Message message = Message.obtain();
        message.what = 5;
        handler.sendMessage(message);
    }

    /**
     * Static, so messages queued after the activity is collected find a null reference and are
     * dropped by the check in handleMessage.
     */
    static class MyHandler extends Handler {
        // 用弱引用持有 Activity，避免内存泄漏
        private WeakReference<CommunicationReplyActivity> weakReference;

        public MyHandler(CommunicationReplyActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunicationReplyActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Resets paging to page 1 with 20 rows so the new reply shows, then posts
                    // EventUpCommentDetails under "event_comment_details" for subscribers
                    // elsewhere.
                    case 5:
                        if (isDebug) {
                            Log.e(TAG, "handleMessage: 评论成功");
                        }
                        activity.pageNum = 1;
                        activity.pageSize = 20;
                        activity.presenter.postTopicCommentDetails(activity.apiService, (long) activity.topicId, (long) activity.data.getId(),
                                getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                        EventBus.getDefault().post(new EventUpCommentDetails(), "event_comment_details");
                        break;
                    case 7:
                        // Uses the current pageNum, which is 1 both on first load and after a
                        // refresh resets it, then sets the header's count, icon, colour and
                        // isMyPrise from priseIds.
                        activity.presenter.postTopicCommentDetails(activity.apiService, (long) activity.topicId, (long) activity.data.getId(),
                                getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                        // A zero count hides the number; otherwise it is shown as text.
                        if (activity.data.getZan() == 0) {
                            activity.tv_prise.setVisibility(View.GONE);
                        } else {
                            activity.tv_prise.setVisibility(View.VISIBLE);
                            activity.tv_prise.setText("" + activity.data.getZan());
                        }
                        activity.iv_my_priase.setVisibility(View.VISIBLE);
                        if (activity.priseIds.contains(activity.data.getId())) {
                            activity.isMyPrise = true;
                            activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                            activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.textE40));
                        } else {
                            activity.isMyPrise = false;
                            activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                            activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.text999999));
                        }
                        break;
                    // priseIds has already been updated by showZanMyCommentSuccess, so membership
                    // here tells the new state and the header count is moved to match. Example:
                    // zan 4 becomes 5 on like; a cancel at 0 stays 0.
                    case 8:
                        activity.iv_my_priase.setVisibility(View.VISIBLE);
                        if (activity.priseIds.contains(activity.data.getId())) {
                            activity.isMyPrise = true;
                            activity.data.setZan(activity.data.getZan() + 1);
                            activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                            activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.textE40));
                            T.showShort(activity, "点赞成功");
                        } else {
                            activity.isMyPrise = false;
                            if (activity.data.getZan() > 0) {
                                activity.data.setZan(activity.data.getZan() - 1);
                            }
                            activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                            activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.text999999));
                            T.showShort(activity, "取消点赞");
                        }

                        // The count is reapplied after the change, so going from 1 to 0 hides it
                        // and going from 0 to 1 shows it.
                        if (activity.data.getZan() == 0) {
                            activity.tv_prise.setVisibility(View.GONE);
                        } else {
                            activity.tv_prise.setVisibility(View.VISIBLE);
                            activity.tv_prise.setText("" + activity.data.getZan());
                        }
                        // Posts EventZan under the tag "event_zan" after each header toggle, for
                        // subscribers elsewhere.
                        EventBus.getDefault().post(new EventZan(), "event_zan");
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
