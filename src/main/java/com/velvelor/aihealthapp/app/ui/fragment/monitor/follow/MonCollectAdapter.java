/*
 * Shows collection entries in a RecyclerView. Each row has a background image, a title, follower
 * and post counts and a follow button; a null or empty list shows one placeholder row instead.
 * getItemCount and getItemViewType use the same emptiness test, and onCreateViewHolder picks the
 * layout and holder from the view type. onBindViewHolder fills a row from dataBeans at its
 * position and, depending on mType, sets the follow button from myFollowIds. Clicks go out through
 * the listeners the owner registers, and setData and setIds replace the lists and redraw every
 * row.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.follow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.MyCollectionData;

import java.util.ArrayList;
import java.util.List;

public class MonCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * These are view type codes; the value getItemViewType returns selects which case in
     * onCreateViewHolder runs.
     */
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    private List<MyCollectionData.ListBean> dataBeans;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    private OnFollowItemClickListener onFollowItemClickListener;
    /**
     * Rebuilt on every data-row bind and read only inside onBindViewHolder.
     */
    RequestOptions options;
    private String mType;
    /**
     * IDs already followed; in "follow" mode a row shows the followed label when its sortId is in
     * this list.
     */
    private ArrayList<Integer> myFollowIds;

    public MonCollectAdapter(final Context context, List<MyCollectionData.ListBean> dataBeans, String type,ArrayList<Integer> mMycollectiionIds) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.mType = type;
        this.myFollowIds = mMycollectiionIds;
    }

    /**
     * Replaces the list reference rather than its contents and rebinds every row. Passing null or
     * an empty list switches the adapter to the single placeholder row.
     */
    public void setData(List<MyCollectionData.ListBean> list){
        this.dataBeans = list;
        notifyDataSetChanged();
    }

    /**
     * A new ID list changes which rows read as followed, so every row is rebound.
     */
    public void setIds(ArrayList<Integer> mIds){
        this.myFollowIds = mIds;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // Only the two view type codes have a case, and each inflates its own layout into its own
        // holder class.
        switch (viewType) {
            case EmptyVIEW:
                View viewempty = inflater.inflate(R.layout.empty_layout, parent, false);
                holder = new MonCollectAdapter.MyViewEmptyHolder(viewempty);
                break;
            case DATAVIEW:
                View view = inflater.inflate(R.layout.mon_follow_layout, parent, false);
                holder = new MonCollectAdapter.MyViewHolder(view);
                break;
        }
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the position, decides the branch, so the placeholder row never
        // reads dataBeans.
        if (holder instanceof MonCollectAdapter.MyViewHolder) {

            // Skips both the memory and the disk cache, so each bind fetches the image again;
            // banner_default shows until it arrives.
            options = new RequestOptions()
                    .placeholder(R.mipmap.banner_default)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            // A recycled holder may still have a load pending for an earlier row. Clearing it
            // stops that image from landing on this row's background.
            if (((MyViewHolder) holder).backTarget != null) {
                Glide.with(context).clear(((MyViewHolder) holder).backTarget);
            }
            // The loaded drawable becomes the background of the row container rather than the
            // content of an ImageView.
            SimpleTarget target = new SimpleTarget<Drawable>() {

                @SuppressLint("NewApi")
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ((MonCollectAdapter.MyViewHolder) holder).rl_backshow.setBackground(resource);
                }
            };

            ((MyViewHolder) holder).backTarget = target;
            // This target was stored in backTarget just above, so the next bind of this holder can
            // cancel the request.
            Glide.with(context).asDrawable().load(dataBeans.get(position).getImg()).apply(options).into(target);
            ((MyViewHolder)holder).tv_addressName.setText(dataBeans.get(position).getTitle()+"");
            ((MyViewHolder)holder).tv_count.setText("已有"+ dataBeans.get(position).getJoin() +"人关注");
            ((MyViewHolder)holder).tv_countComment.setText(dataBeans.get(position).getTopicsCount()+"动态");

            // In "follow" mode the label reflects membership in myFollowIds. For example, sortId 7
            // with IDs [3, 7] shows the grey "已关注" label, while sortId 5 shows "关注". In "popular"
            // mode every row shows "关注". No other mode changes the button.
            if (mType.equals("follow")){
                if (myFollowIds.contains(dataBeans.get(position).getSortId())){
                    ((MyViewHolder)holder).tv_follow.setText("已关注");
                    ((MyViewHolder)holder).tv_follow.setTextColor(context.getResources().getColor(R.color.text999999));
                    ((MyViewHolder)holder).tv_follow.setBackgroundResource(R.drawable.text_bg);
                }else {
                    ((MyViewHolder)holder).tv_follow.setText("关注");
                    ((MyViewHolder)holder).tv_follow.setTextColor(context.getResources().getColor(R.color.white));
                    ((MyViewHolder)holder).tv_follow.setBackgroundResource(R.drawable.text_bg_press);
                }
            }else if (mType.equals("popular")){
                ((MyViewHolder)holder).tv_follow.setText("关注");
                ((MyViewHolder)holder).tv_follow.setTextColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder)holder).tv_follow.setBackgroundResource(R.drawable.text_bg_press);
            }

            ((MyViewHolder)holder).tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag sent out is taken from the label currently shown, so the branch
                    // above decides between 1 and 0. The position and sortId are the ones captured
                    // when this row was bound.
                    if (((MyViewHolder) holder).tv_follow.getText().toString().trim().equals("已关注")){
                        onFollowItemClickListener.onItemFollowClick(mType,position,dataBeans.get(position).getSortId(),1);
                    }else {
                        onFollowItemClickListener.onItemFollowClick(mType,position,dataBeans.get(position).getSortId(),0);
                    }
                }
            });

            // The tap targets are the first child of the row root, and the cast requires that root
            // to be a RelativeLayout.
            View itemview = ((RelativeLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position at click time rather than the position
                        // passed to this bind.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        // Returning true consumes the long press so no ordinary click follows it.
                        return true;
                    }
                });
            }
        } else if (holder instanceof MonCollectAdapter.MyViewEmptyHolder) {
            ((MyViewEmptyHolder) holder).tv_empty.setText(context.getResources().getString(R.string.empty));
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row when there is no data, which is what lets the placeholder appear: null
        // or [] gives 1, and three items give 3.
        return (dataBeans != null && dataBeans.size() != 0) ? dataBeans.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount, so the single row of an empty list is always the
        // placeholder type.
        if (dataBeans == null || dataBeans.size() == 0) {
            return EmptyVIEW;
        } else {
            return DATAVIEW;
        }
    }

    /**
     * Data-row holder; ButterKnife.bind fills the annotated fields from the inflated row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_backshow)
        RelativeLayout rl_backshow;

        @BindView(R.id.tv_addressName)
        TextView tv_addressName;

        @BindView(R.id.tv_count)
        TextView tv_count;

        @BindView(R.id.tv_countComment)
        TextView tv_countComment;

        @BindView(R.id.tv_follow)
        TextView tv_follow;

        /**
         * The image request target most recently started for this holder; it is cleared before the
         * next one starts.
         */
        SimpleTarget backTarget;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyViewEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty)
        TextView tv_empty;

        public MyViewEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener handles both taps and long presses. Rows are wired only when they are bound
     * while a listener is set, because onBindViewHolder checks for it at that moment.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        this.onLongItemClickListener = listener;
    }

    /**
     * Must be set before any follow button is tapped, because the click handler calls this
     * listener without a null check.
     */
    public void setOnFollowItenClickListener(OnFollowItemClickListener listener) {
        this.onFollowItemClickListener = listener;
    }

    public interface OnFollowItemClickListener{
        // isReverse is 1 when the item is already followed, 0 otherwise
        void onItemFollowClick(String type,int postions,int followId,int isReverse);
    }
}
