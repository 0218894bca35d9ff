/*
 * Shows one post and its paged comments, using a CommunicaPresenter with the activity as its view.
 * initData reads the extras and builds a header row above the comment list. It then requests a
 * page-view record and the user's own posts, and through load it requests the post, its first
 * comment page and the user's own comment ids. Each result arrives in a show...Success or Fail
 * callback, which updates the shared state (comments, idsList, myTopicIds, commentIds,
 * collectionTimes) and redraws. Changes are broadcast over EventBus by tag, tagged events from
 * other screens trigger load again, and ImageWatcher shows the post's pictures, fetched by Glide
 * through this class's Loader method.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.NineGridView;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.NineImageAdapter;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.accusa.AccusationActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.reply.CommunicationReplyActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;
import com.velvelor.aihealthapp.modle.bean.MyTopicData;
import com.velvelor.aihealthapp.modle.bean.ToPicDetails;
import com.velvelor.aihealthapp.modle.bean.TopicComment;
import com.velvelor.aihealthapp.modle.event.EventBrowe;
import com.velvelor.aihealthapp.modle.event.EventCollectionLists;
import com.velvelor.aihealthapp.modle.event.EventDetele;
import com.velvelor.aihealthapp.modle.event.EventDialogFrag;
import com.velvelor.aihealthapp.modle.event.EventMySendComment;
import com.velvelor.aihealthapp.modle.event.EventUpCommentDetails;
import com.velvelor.aihealthapp.modle.event.EventZan;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.CustomDialogFragment;
import com.velvelor.aihealthapp.utils.T;
import com.velvelor.aihealthapp.utils.Timeutils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One post with its comments: page view, collect, comment and reply, like a comment, open a
 * comment's reply thread, report, and delete one's own post or comment. Extras: topicId,
 * idsList (collected topic ids), commentId (the comment to highlight, -1 for none).
 */
public class CommunicationDetailsActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView, ImageWatcher.Loader {
    /**
     * Attached in attachView. Every request passes apiService, so initData must create apiService
     * before the first call.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    private ApiService apiService;
    private LodingDialog dialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image_watcher)
    ImageWatcher imageWatcher;
    @BindView(R.id.iv_fabulous)
    ImageView iv_fabulous;
    @BindView(R.id.tv_fabulous)
    TextView tv_fabulous;
    /**
     * These views belong to the separately inflated header layout, so initData finds them in that
     * view rather than binding them by annotation.
     */
    private TextView tv_name, tv_time, tv_content, tv_looks, tv_communs;
    private ImageView iv_vip;
    private CircleImageView iv_head;
    private NineGridView nineGridView;
    private CommunDetailsAdapter adapter;
    /**
     * Comments from the loaded pages, in list order. The adapter shows them after one header row,
     * so adapter row = index + 1.
     */
    private final List<TopicComment.ListBean> comments = new ArrayList<>();
    /**
     * Topic ids the user has collected, taken from the idsList extra. Whether topicId is in this
     * list decides between collect and cancel, and which icon is shown.
     */
    private ArrayList<Integer> idsList;
    /**
     * commentIds holds the user's own comment ids from the server. myTopicIds holds the user's own
     * topic ids, gathered across all pages. Each one decides whether a sheet offers 删除.
     */
    private ArrayList<Integer> commentIds = new ArrayList<>(), myTopicIds = new ArrayList<>();
    /**
     * zanPosition is the comment index a like request was sent for, so that showZanCommentSuccess
     * updates the same entry.
     */
    private int topicId, commentId, collectionTimes, zanPosition;
    /**
     * pageNum and pages are overwritten by each comment response. pageSize is also used for the
     * topic requests.
     */
    private int pageNum = 1, pages = 1, pageSize = 20;

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        presenter.detachView();
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_communication_details;
    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick({R.id.tv_showKeys, R.id.ll_fabulous, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_showKeys:
                comment(0);
                break;
            case R.id.ll_fabulous:
                // The choice depends only on the local idsList. The matching success callback then
                // updates idsList and the count.
                if (idsList.contains(topicId)) {
                    presenter.postTopicCancelMyCollec(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());
                } else {
                    presenter.postTopicAddMyCollec(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());
                }
                break;
            case R.id.tv_more:
                // 删除 only on one's own posts, as the comments' sheet offers it on one's own comments.
                ActionSheetDialog sheet = new ActionSheetDialog(this).builder()
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, which -> toAccusation(1));
                if (myTopicIds.contains(topicId)) {
                    sheet.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, which ->
                            presenter.postDeteleTopic(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken()));
                }
                sheet.show();
                break;
        }
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // commentId defaults to -1, the same value onRefresh uses to clear the highlight.
        topicId = getIntent().getIntExtra("topicId", 0);
        commentId = getIntent().getIntExtra("commentId", -1);
        idsList = getIntent().getIntegerArrayListExtra("idsList");
        // If the caller omits idsList, it gets an empty list, so the contains and add calls later
        // never see null.
        if (idsList == null) idsList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View headView = getLayoutInflater().inflate(R.layout.commun_details_head, recyclerView, false);
        iv_head = headView.findViewById(R.id.iv_friend_circle_word_headimage);
        tv_name = headView.findViewById(R.id.tv_friendcircle_word_username);
        iv_vip = headView.findViewById(R.id.iv_vip);
        tv_time = headView.findViewById(R.id.tv_friendcircle_word_time);
        tv_content = headView.findViewById(R.id.tv_friendcircle_word_content);
        nineGridView = headView.findViewById(R.id.nine_grid_view);
        tv_looks = headView.findViewById(R.id.tv_looks);
        tv_communs = headView.findViewById(R.id.tv_communs);

        adapter = new CommunDetailsAdapter(this, comments);
        adapter.addHeadView(headView);
        recyclerView.setAdapter(adapter);
        // Callback code 1 opens the reply thread, 2 opens the comment box as a reply and 3 sends a
        // like request. Here position is used directly as a comment index, while the item-click
        // listener below subtracts one for the header.
        adapter.setOnReplysClickListener((pos, position) -> {
            TopicComment.ListBean bean = comments.get(position);
            if (pos == 1) {
                toReply(position);
            } else if (pos == 2) {
                comment(bean.getId());
            } else if (pos == 3) {
                zanPosition = position;
                // The last argument is 2 when prise is 1, and 1 otherwise. Example: a comment with
                // prise 0 and zan 5 sends 1, and on success it shows prise 1 and zan 6.
                presenter.postZanComment(apiService, (long) bean.getId(), (long) topicId, ApiConstants.getCurrentLanguage(),
                        Constants.getToken(), bean.getPrise() == 1 ? 2 : 1);
            }
        });
        // Item positions count the header row.
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toReply(position - 1);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                TopicComment.ListBean bean = comments.get(position - 1);
                ActionSheetDialog sheet = new ActionSheetDialog(CommunicationDetailsActivity.this).builder()
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, which -> toAccusation(2));
                // Only ids found in commentIds, the user's own comments, get the 删除 item.
                if (commentIds.contains(bean.getId())) {
                    sheet.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, which ->
                            presenter.postDeteleComment(apiService, (long) bean.getId(), ApiConstants.getCurrentLanguage(), Constants.getToken()));
                }
                sheet.show();
            }
        });
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        imageWatcher.setLoader(this);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last one received. For example, pageNum 2 of 3 asks
                // for page 3, while pageNum 3 of 3 stops the load and shows a message.
                if (pageNum < pages) {
                    presenter.postTopicComment(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum + 1, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(CommunicationDetailsActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the highlight before reloading, so the refreshed first page does not
                // scroll back to the linked comment.
                commentId = -1;
                adapter.setBackWhite(-1);
                load();
            }
        });
        // The dialog is created in bindView and is dismissed by the first details or comment
        // callback.
        dialog.show();
        presenter.postBrowse(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());
        // Starts the page-by-page fetch of the user's own topics, which showTopicSuccess
        // continues.
        presenter.postTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1, pageSize);
        load();
    }

    /** The post, its first page of comments and the ids of the user's own comments. */
    private void load() {
        presenter.postTopicDetails(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1, pageSize);
        // Always asks for page 1, so showTopicCommentSuccess clears the list and replaces it
        // rather than appending.
        presenter.postTopicComment(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1, pageSize);
        presenter.postCommentIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    /** Opens the comment box: on the post (parentId 0) or as a reply to one comment. */
    private void comment(int parentId) {
        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.setType(1, topicId, parentId);
        fragment.show(getSupportFragmentManager(), "custom");
    }

    private void toReply(int position) {
        Intent intent = new Intent(this, CommunicationReplyActivity.class);
        intent.putExtra("topicId", topicId);
        // Passes the whole comment entry as an extra, so position must be a comment index, not an
        // adapter row.
        intent.putExtra("data", comments.get(position));
        startActivity(intent);
    }

    private void toAccusation(int type) {
        // Called with 1 from the post's sheet and with 2 from a comment's sheet.
        startActivity(new Intent(this, AccusationActivity.class).putExtra("type", type));
    }

    private void showCollect() {
        boolean collected = idsList.contains(topicId);
        // The shown state follows idsList, not the server, and the count comes from
        // collectionTimes.
        iv_fabulous.setBackgroundResource(collected ? R.mipmap.home_communica_icon_fabulous_press : R.mipmap.home_communica_icon_fabulous);
        tv_fabulous.setText(collected ? "已收藏 " + collectionTimes : "收藏 " + collectionTimes);
    }

    @Override
    public void showTopicDetailsSuccess(ToPicDetails data) {
        dialog.dismiss();
        // A null result leaves the header unchanged, although the loading dialog has already been
        // dismissed.
        if (data == null) return;
        tv_name.setText(data.getName() == null ? "" : data.getName());
        tv_time.setText(Timeutils.getChatTime(false, data.getCreatetime()));
        tv_content.setText(data.getContent() == null ? "" : data.getContent());
        iv_vip.setVisibility(data.getIsVip() == 0 ? View.GONE : View.VISIBLE);
        tv_looks.setText("浏览 " + data.getScannedCount());
        tv_communs.setText("评论 " + data.getCommentTimes());
        Glide.with(this).load(data.getHeadPortrait()).apply(new RequestOptions().placeholder(R.mipmap.notice_no_data)).into(iv_head);
        List<String> urls = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        // img is a comma-separated list of URLs. For example, "a.jpg,b.jpg" gives two grid cells
        // and two Uris at the same indexes, so a tapped cell's position matches its Uri. A null or
        // empty img gives an empty grid.
        if (data.getImg() != null && !data.getImg().isEmpty()) {
            for (String url : data.getImg().split(",")) {
                urls.add(url);
                uris.add(Uri.parse(url));
            }
        }
        nineGridView.setAdapter(new NineImageAdapter(this, new RequestOptions().centerCrop(), DrawableTransitionOptions.withCrossFade(), urls));
        nineGridView.setOnImageClickListener((position, view) -> imageWatcher.show((ImageView) view, nineGridView.getImageViews(), uris));
        // The server value resets the count here; after that, each collect or cancel moves it by
        // one.
        collectionTimes = data.getCollectionTimes();
        showCollect();
    }

    @Override
    public void showTopicDetailsFail(String msg) {
        dialog.dismiss();
    }

    @Override
    public void showTopicCommentSuccess(TopicComment data) {
        dialog.dismiss();
        // Both are finished whether the request came from a refresh or from a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (data == null) return;
        pageNum = data.getPageNum();
        pages = data.getPages();
        // The server's page number decides: page 1 replaces the list, and later pages are
        // appended.
        if (pageNum == 1) comments.clear();
        if (data.getList() != null) comments.addAll(data.getList());
        int highlight = -1;
        // Finds the index whose id equals commentId. If there are duplicates, the last match wins;
        // if there is no match, the index stays -1. Example: a match at index 3 scrolls the list
        // to adapter row 4, one past for the header.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == commentId) highlight = i;
        }
        adapter.setTopicComment(comments, highlight);
        if (highlight >= 0) recyclerView.scrollToPosition(highlight + 1);
    }

    @Override
    public void showTopicCommentFail(String m) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showBrowseSuccess() {
        EventBus.getDefault().post(new EventBrowe(), "event_browe");
    }

    /** The user's own posts, page by page: the ones whose sheet offers 删除. */
    @Override
    public void showTopicSuccess(MyTopicData data) {
        if (data == null) return;
        // Adds this page's ids and then requests the next page until pageNum reaches pages. For
        // example, pages 3 leads to requests for pages 2 and 3.
        for (MyListBeanData topic : data.getList()) myTopicIds.add(topic.getTopicId());
        if (data.getPageNum() < data.getPages())
            presenter.postTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), data.getPageNum() + 1, pageSize);
    }

    @Override
    public void showMyCommentsIdsSuccess(ArrayList<Integer> data) {
        // Replaces the whole list; a null result keeps the previous one.
        if (data != null) commentIds = data;
    }

    @Override
    public void showTopicAddMyCollecSuccess() {
        // The check keeps idsList free of duplicates.
        if (!idsList.contains(topicId)) idsList.add(topicId);
        collectionTimes++;
        collectChanged("收藏成功");
    }

    @Override
    public void showTopicCancelMyCollecSuccess() {
        idsList.remove(Integer.valueOf(topicId));
        // The count never drops below zero.
        if (collectionTimes > 0) collectionTimes--;
        collectChanged("取消收藏");
    }

    private void collectChanged(String msg) {
        showCollect();
        T.showShortCenter(this, msg);
        // Subscribers receive a copy, so later changes to idsList here do not reach them.
        EventBus.getDefault().post(new EventCollectionLists(new ArrayList<>(idsList)), "event_collection_lists");
    }

    @Override
    public void showZanCommentSuccess() {
        // Uses the index saved when the like was sent. The entry is toggled locally without a
        // reload.
        TopicComment.ListBean bean = comments.get(zanPosition);
        if (bean.getPrise() == 1) {
            bean.setPrise(0);
            if (bean.getZan() > 0) bean.setZan(bean.getZan() - 1);
            T.showShort(this, "取消点赞");
        } else {
            bean.setPrise(1);
            bean.setZan(bean.getZan() + 1);
            T.showShort(this, "点赞成功");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeteleTopicSuccess() {
        T.showShort(this, "删除成功");
        // Other screens are told through event_detele before this screen closes.
        EventBus.getDefault().post(new EventDetele(), "event_detele");
        finish();
    }

    @Override
    public void showDeteleCommentSuccess() {
        T.showShort(this, "删除成功");
        commentsChanged();
    }

    private void commentsChanged() {
        // Reloads from page 1 and tells other screens through event_my_send_comment.
        load();
        EventBus.getDefault().post(new EventMySendComment(), "event_my_send_comment");
    }

    /**
     * Runs on the main thread and handles event_dialogfragment the same way as a comment deletion.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_dialogfragment")
    private void onEventDialogThread(EventDialogFrag event) {
        commentsChanged();
    }

    /**
     * event_comment_details, like event_zan below, reloads the post and the first comment page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_comment_details")
    private void onEventCommentThread(EventUpCommentDetails event) {
        load();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_zan")
    private void onEventZanThread(EventZan event) {
        load();
    }

    /**
     * Glide fetches the Uri and passes the drawable, or the error drawable, to ImageWatcher's
     * callback.
     */
    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback callback) {
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back reaches the activity only when handleBackPressed returns false.
        if (!imageWatcher.handleBackPressed()) super.onBackPressed();
    }
}
