/*
 * Shows a list of comment, like and topic notices in a RecyclerView, one row per
 * MineTopicCommentBean.PageBean. getItemViewType maps each item's flag to one of three row types,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills in name,
 * time, text and avatar and attaches tap and long-press handlers. The adapter owns the list in the
 * field data, which setFriendCircleBeans replaces and addFriendCircleBeans extends. The listener
 * passed to setOnItenClickListener is checked when a row is bound and read again when a click
 * fires.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.MineTopicCommentBean;
import com.velvelor.aihealthapp.utils.DensityUtils;
import com.velvelor.aihealthapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MineCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. The value 2 is skipped, so flag 1 maps to 0,
     * flag 2 maps to 1, and any other flag maps to 3.
     */
    public static final int COMMENT = 0;
    public static final int PRAISE = 1;
    public static final int TOPIC = 3;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private int mAvatarSize;
    private LayoutInflater mLayoutInflater;
    /**
     * May be null until the first set or add, and getItemCount treats null as zero rows. The
     * positions given to getItemViewType and onBindViewHolder index straight into this list.
     */
    private List<MineTopicCommentBean.PageBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * A shared field rebuilt on every bind, so each Glide load uses the instance built just before
     * it in the same branch.
     */
    RequestOptions options;

    public MineCommentAdapter(Context context, RecyclerView recyclerView) {
        super();
        mContext = context;
        mRecyclerView = recyclerView;
        // The cast needs the RecyclerView to have a LinearLayoutManager before this adapter is
        // built. Any other manager type throws ClassCastException here.
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mAvatarSize = DensityUtils.dp2px(mContext, 44.0F);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

    }

    /**
     * Keeps the caller's list by reference and redraws every row. Passing null leaves zero rows.
     */
    public void setFriendCircleBeans(List<MineTopicCommentBean.PageBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows and notifies only the new range: with 10 rows and 5 added,
     * this calls notifyItemRangeInserted(10, 5). A null argument changes nothing, and a null data
     * is first replaced by an empty list so the append has a target.
     */
    public void addFriendCircleBeans(List<MineTopicCommentBean.PageBean> list) {
        if (list != null) {
            if (data == null) data = new ArrayList<>();
            data.addAll(list);
            notifyItemRangeInserted(data.size() - list.size(), list.size());
        }
    }

    @io.reactivex.annotations.Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Stays null for any viewType other than 0, 1 or 3, and getItemViewType returns only those
        // three.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case COMMENT:
                // Passing the parent with attachToRoot false lets the layout's root params come
                // from the RecyclerView, which attaches the row itself.
                final View view0 = mLayoutInflater.inflate(R.layout.mine_fragment_comment, viewGroup, false);
                viewHolder = new MyWordViewHolder(view0);
                break;
            case TOPIC:
                final View view3 = mLayoutInflater.inflate(R.layout.mine_fragment_topic, viewGroup, false);
                viewHolder = new MyTopicViewHolder(view3);
                break;
            case PRAISE:
                final View view1 = mLayoutInflater.inflate(R.layout.mine_fragment_praise, viewGroup, false);
                // Like rows use MyImageViewHolder with the praise layout.
                viewHolder = new MyImageViewHolder(view1);
                break;
        }
        return viewHolder;
    }

    @io.reactivex.annotations.Nullable
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch matches the holder class that onCreateViewHolder built for this row's view
        // type.
        if (holder instanceof MyWordViewHolder) {
            ((MyWordViewHolder) holder).name.setText("" + data.get(position).getCustomerName());
            ((MyWordViewHolder) holder).time.setText("" + Timeutils.getChatTime(false, data.get(position).getCreateTime()));
            ((MyWordViewHolder) holder).content.setText(data.get(position).getCustomerContent() == null ? "" : data.get(position).getCustomerContent() + "");
            ((MyWordViewHolder) holder).tv_OldComment.setText(data.get(position).getCommentContent() == null ? "" : data.get(position).getCommentContent() + "");
            // The placeholder shows until the avatar loads. Memory caching stays on, and the disk
            // cache keeps every form of the image.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loads the avatar URL or path from getCustomerHead into the round image view, with
            // the request tied to mContext.
            Glide.with(mContext).asDrawable().load(data.get(position).getCustomerHead())
                    .apply(options)
                    .into(((MyWordViewHolder) holder).image);
            // The comment layout's root is cast to LinearLayout, and the handlers go on its first
            // child rather than on the whole row. A different root type in that layout would throw
            // ClassCastException.
            View itemview = ((LinearLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // a row moved by later inserts reports its current index.
                        int pos = holder.getLayoutPosition();
                        // The listener is checked again because it may have been set to null after
                        // this row was bound.
                        if (onItemClickListener != null) onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        if (onLongItemClickListener != null) onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        // Returning true consumes the long press so that no tap fires after it.
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyImageViewHolder) {
            ((MyImageViewHolder) holder).name.setText("" + data.get(position).getCustomerName());
            ((MyImageViewHolder) holder).time.setText("" + Timeutils.getChatTime(false, data.get(position).getCreateTime()));
            ((MyImageViewHolder) holder).tv_OldComment.setText(data.get(position).getCommentContent() == null ? "" : data.get(position).getCommentContent() + "");
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).asDrawable().load(data.get(position).getCustomerHead())
                    .apply(options)
                    .into(((MyImageViewHolder) holder).image);

            // The praise layout has a RelativeLayout root, and the same first-child rule applies.
            View itemview = ((RelativeLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        if (onItemClickListener != null) onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        if (onLongItemClickListener != null) onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyTopicViewHolder) {
            ((MyTopicViewHolder) holder).name.setText("" + data.get(position).getCustomerName());
            ((MyTopicViewHolder) holder).time.setText("" + Timeutils.getChatTime(false, data.get(position).getCreateTime()));
            ((MyTopicViewHolder) holder).content.setText(data.get(position).getCustomerContent() == null ? "" : data.get(position).getCustomerContent() + "");
            ((MyTopicViewHolder) holder).tv_OldTopic.setText(data.get(position).getTopicContent() == null ? "" : data.get(position).getTopicContent() + "");
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).asDrawable().load(data.get(position).getCustomerHead())
                    .apply(options)
                    .into(((MyTopicViewHolder) holder).image);
            // Topic rows use the same LinearLayout root and first-child handling as comment rows.
            // Their second text comes from getTopicContent instead of getCommentContent.
            View itemview = ((LinearLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        if (onItemClickListener != null) onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        if (onLongItemClickListener != null) onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        return true;
                    }
                });
            }
        }
    }

    @io.reactivex.annotations.Nullable
    @Override
    public int getItemCount() {
        // Zero rows while no list has been set.
        return data == null ? 0 : data.size();
    }

    @io.reactivex.annotations.Nullable
    @Override
    public int getItemViewType(int position) {
        // Flag 1 gives a comment row and flag 2 a like row. Any other value, including 0 or an
        // unknown code, gives a topic row. The literals 0 and 3 equal COMMENT and TOPIC.
        if (data.get(position).getFlag() == 1) {//评论流
            return 0;
        } else if (data.get(position).getFlag() == 2) {//点赞流
            return PRAISE;
        } else {//其他为帖子流
            return 3;
        }
    }

    /**
     * Holder for comment rows. Each child view is looked up once here, so binding does not search
     * the view tree again.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;
        private TextView name;
        private TextView time;
        private TextView content;
        private TextView tv_OldComment;
        private ImageView iv_vip;

        public MyWordViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            tv_OldComment = itemView.findViewById(R.id.tv_OldComment);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Holder for topic rows, with tv_OldTopic in place of tv_OldComment.
     */
    public class MyTopicViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;
        private TextView name;
        private TextView time;
        private TextView content;
        private TextView tv_OldTopic;
        private ImageView iv_vip;

        public MyTopicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            tv_OldTopic = itemView.findViewById(R.id.tv_OldTopic);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Holder for like rows built from the praise layout, with the same fields as MyWordViewHolder.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;
        private TextView name;
        private TextView time;
        private TextView content;
        private TextView tv_OldComment;
        private ImageView iv_vip;

        public MyImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            tv_OldComment = itemView.findViewById(R.id.tv_OldComment);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * One listener handles both taps and long presses. Passing null turns off both.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        // Rows bound while no listener was set get no handlers until they are bound again. Rows
        // that already have handlers read these fields at click time, so they pick up a new
        // listener at once.
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

}
