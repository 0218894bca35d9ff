/*
 * Feeds a RecyclerView with topic comments, optionally preceded by one header view supplied by the
 * caller. getItemViewType picks each comment's row kind: comments with no child comments use the
 * praise layout, and those with at least one use the layout that also shows the first reply.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it with name, text,
 * time, VIP badge, counts, praise state and avatar. Taps on the reply text, comment button and
 * praise button go to OnReplyClickListener with codes 1, 2 and 3 plus the data index. Taps and
 * long presses on the row body go to OnItemClickListener with the layout position.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.views.CollapsibleTextView;
import com.velvelor.aihealthapp.modle.bean.TopicComment;
import com.velvelor.aihealthapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunDetailsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Used for colors and for the Glide request that loads avatars.
     */
    private Context context;

    /**
     * Comment list, indexed by data index, which is the adapter position minus one when a header
     * is set.
     */
    private List<TopicComment.ListBean> data;

    /**
     * Both fields hold the same object, assigned together by setOnItenClickListener.
     */
    private  OnItemClickListener onItemClickListener, onLongItemClickListener;
    private OnReplyClickListener onReplyClickListener;

    /**
     * Data index of the row drawn with the highlight color; -1 matches no index, so every row is
     * white.
     */
    private int commendIdPosition=-1;
    /**
     * Replaced with a new instance on each bind rather than built once.
     */
    RequestOptions options;


    /**
     * Header shown at position 0 when non-null; it also shifts every comment down by one.
     */
    public View ViewHead;
    public static final int PRAISEVIEW=0,DATAVIEW=1,HEADVIEW=3;//条目类型







    /**
     * The list is stored as given, so later changes to it need a setTopicComment or notify call.
     */
    public CommunDetailsAdapter(Context context, List<TopicComment.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the two comment layouts are inflated here. The header reuses the single ViewHead
        // instance.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder = null;
        //点赞
        switch (viewType) {
            // PRAISEVIEW: a comment with no child comments.
            case 0:
                View view=inflater.inflate(R.layout.commun_details_com_praise_item, parent, false);
                holder = new MyViewPraiseHolder(view);
                break;
            // DATAVIEW: a comment with at least one child comment, shown with its first reply.
            case 1:
                //评论
                View view1=inflater.inflate(R.layout.commun_details_com_item, parent, false);
                holder = new MyViewHolder(view1);
                break;
            // HEADVIEW is returned only when ViewHead is non-null, so this never wraps a null
            // view.
            case 3:
                holder = new MyHeadViewHolder(ViewHead);
                break;

        }
        return holder;
    }

    /**
     * Binds by holder class, not by view type. The position is first turned into a data index,
     * then every field and listener is reset on each bind, since recycled holders keep old state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is static content, so there is nothing to bind.
        if (isAddHeadView(position)) {
            return;
        }
        // Removes the header offset: with a header, adapter position 3 becomes data index 2.
        if (ViewHead!=null){
            position--;
        }
        // A MyViewHolder only exists for DATAVIEW rows, whose child list is non-empty, so reading
        // child comment 0 for the reply text stays in range.
        if (holder instanceof MyViewHolder){
            ((MyViewHolder) holder).tv_name.setText(data.get(position).getName() == null ? "" : data.get(position).getName() + "");
            ((MyViewHolder) holder).tv_communs.setText(data.get(position).getContent()+"");
            ((MyViewHolder) holder).tv_time.setText(Timeutils.getChatTime(false,data.get(position).getCreateTm())+"");
            ((MyViewHolder) holder).tv_replys.setText(data.get(position).getChildComments().get(0).getName()+":"+data.get(position).getChildComments().get(0).getContent());

            // Every visibility is set in both branches so a recycled row never keeps the previous
            // comment's badge state.
            if(data.get(position).getIsVip()==0){
                ((MyViewHolder) holder).iv_vip.setVisibility(View.GONE);
            }else {
                ((MyViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }


            // Compared with the data index. For example, commendIdPosition 2 with a header
            // highlights adapter position 3.
            if (commendIdPosition==position){
                ((MyViewHolder) holder).rl_layout.setBackgroundColor(context.getResources().getColor(R.color.commentbackcolor));
            }else{
                ((MyViewHolder) holder).rl_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }


            // A zero praise count hides the number rather than showing "0".
            if (data.get(position).getZan()==0){
                ((MyViewHolder) holder).tv_priases.setVisibility(View.GONE);
            }else {
                ((MyViewHolder) holder).tv_priases.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tv_priases.setText(data.get(position).getZan()+"");
            }

            // Same rule for the comment count: zero hides it, any other value is shown as text.
            if (data.get(position).getCommentTimes()==0){
                ((MyViewHolder) holder).tv_communCounts.setVisibility(View.GONE);
            }else {
                ((MyViewHolder) holder).tv_communCounts.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tv_communCounts.setText(data.get(position).getCommentTimes()+"");
            }

            //判断是否点赞
            if (data.get(position).getPrise()==1){
                ((MyViewHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                ((MyViewHolder) holder).tv_priases.setTextColor(context.getResources().getColor(R.color.textE40));
            }else{
                ((MyViewHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                ((MyViewHolder) holder).tv_priases.setTextColor(context.getResources().getColor(R.color.text999999));
            }

            // Glide uses the mipmap placeholder while loading and caches both the original and the
            // transformed image on disk.
            options = new RequestOptions().placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).
                    asDrawable().
                    load(data.get(position).getHeadPortrait()).apply(options).
                    into(((MyViewHolder) holder).iv_image);

            //点击回复内容
            int finalPosition = position;
            ((MyViewHolder) holder).tv_replys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 means the reply text was tapped.
                    onReplyClickListener.onReplysClick(1, finalPosition);
                }
            });

            //评论按钮
            int finalPosition1 = position;
            ((MyViewHolder) holder).ll_communs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 means the comment button was tapped.
                    onReplyClickListener.onReplysClick(2, finalPosition1);
                }
            });

            //点赞
            int finalPosition2 = position;
            ((MyViewHolder) holder).ll_priase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 means the praise button was tapped.
                    onReplyClickListener.onReplysClick(3, finalPosition2);
                }
            });


            // Assumes the row root is a RelativeLayout and attaches the row-body handlers to its
            // first child, so taps on the buttons above do not reach them.
            View itemview= ((RelativeLayout)holder.itemView).getChildAt(0);
            //点击事件
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at tap time, so it reflects the row's current place. Unlike the
                        // button codes, it includes the header offset.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);

                    }
                });
            }

            //长按事件
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    }
                });
            }
        }else if (holder instanceof  MyViewPraiseHolder){

            ((MyViewPraiseHolder) holder).tv_name.setText(data.get(position).getName() == null ? "" : data.get(position).getName() + "");
            ((MyViewPraiseHolder) holder).tv_communs.setText(data.get(position).getContent());
            ((MyViewPraiseHolder) holder).tv_time.setText(Timeutils.getChatTime(false,data.get(position).getCreateTm())+"");


            if (data.get(position).getIsVip()==0){
                ((MyViewPraiseHolder) holder).iv_vip.setVisibility(View.GONE);
            }else {
                ((MyViewPraiseHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }

            // Same highlight rule as the reply row: the data index is compared with
            // commendIdPosition.
            if (commendIdPosition==position){
                ((MyViewPraiseHolder) holder).rl_layout.setBackgroundColor(context.getResources().getColor(R.color.commentbackcolor));
            }else{
                ((MyViewPraiseHolder) holder).rl_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            if (data.get(position).getCommentTimes()==0){
                ((MyViewPraiseHolder) holder).tv_communCounts.setVisibility(View.GONE);
            }else {
                ((MyViewPraiseHolder) holder).tv_communCounts.setVisibility(View.VISIBLE);
                ((MyViewPraiseHolder) holder).tv_communCounts.setText(data.get(position).getCommentTimes()+"");
            }

            if (data.get(position).getZan()==0){
                ((MyViewPraiseHolder) holder).tv_priases.setVisibility(View.GONE);
            }else {
                ((MyViewPraiseHolder) holder).tv_priases.setVisibility(View.VISIBLE);
                ((MyViewPraiseHolder) holder).tv_priases.setText(data.get(position).getZan()+"");
            }


            //判断是否点赞
            if (data.get(position).getPrise()==1){
                ((MyViewPraiseHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                ((MyViewPraiseHolder) holder).tv_priases.setTextColor(context.getResources().getColor(R.color.textE40));
            }else{
                ((MyViewPraiseHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                ((MyViewPraiseHolder) holder).tv_priases.setTextColor(context.getResources().getColor(R.color.text999999));
            }

            // The same Glide placeholder and caching are applied to the praise row's avatar.
            options = new RequestOptions().placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).
                    asDrawable().
                    load(data.get(position).getHeadPortrait()).apply(options).
                    into(((MyViewPraiseHolder) holder).iv_image);



          //评论按钮
            int finalPosition = position;
            ((MyViewPraiseHolder) holder).ll_communs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplyClickListener.onReplysClick(2, finalPosition);
                }
            });

            //点赞
            int finalPosition1 = position;
            ((MyViewPraiseHolder) holder).ll_priase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplyClickListener.onReplysClick(3, finalPosition1);
                }
            });


            // Same RelativeLayout precondition as the reply row: body handlers go on the root's
            // first child.
            View itemview= ((RelativeLayout)holder.itemView).getChildAt(0);
            //点击事件
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Layout position, header included: with a header, the first comment
                        // reports 1.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);

                    }
                });
            }

            //长按事件
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        return true;
                    }
                });
            }

        }

    }



    /**
     * The count is the comments plus one when a header is set, e.g. 5 comments with a header gives 6 rows. A
     * null list still reports one row.
     */
    @Override
    public int getItemCount() {
        if (data==null){
            return 1;
        }else {
            return (data.size())+(ViewHead != null ? 1 : 0);
        }
    }



    /**
     * Maps a non-header position to its data index, removing the header offset when a header is
     * set. A null or empty child list gives PRAISEVIEW; otherwise the type is DATAVIEW.
     */
    @Override
    public int getItemViewType(int position) {
        int index = ViewHead != null ? position - 1 : position;
        if (isAddHeadView(position)) {
            return HEADVIEW;
        } else if (index >= 0 && index < data.size()){

            if (data.get(index).getChildComments()==null||data.get(index).getChildComments().size()==0){
                return PRAISEVIEW;
            }else {
                return  DATAVIEW;
            }

        }
        // Reached for indexes outside the list; RecyclerView's default returns 0, which
        // onCreateViewHolder treats as the praise layout.
        return super.getItemViewType(position);
    }

    /**
     * Does not notify the adapter, so call it before the list is first shown or follow it with a
     * refresh.
     */
    public void addHeadView(View headView) {
        ViewHead = headView;
    }

    /**
     * True only for position 0 and only while a header is set.
     */
    public boolean isAddHeadView(int position) {
        return null != ViewHead && position == 0;
    }


    /**
     * Wraps the caller's header view as it is; no fields are bound.
     */
    private class MyHeadViewHolder extends RecyclerView.ViewHolder {

        public MyHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the list and the highlighted data index together, then redraws every row.
     */
    public void setTopicComment(List<TopicComment.ListBean> list,int commendIdPosition) {
        this.data = list;
        this.commendIdPosition=commendIdPosition;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current highlight index, so a stale index can highlight a different comment in the
     * new list.
     */
    public void setTopicComment(List<TopicComment.ListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Pass -1 to clear the highlight. Any data index moves it to that comment.
     */
    public void setBackWhite(int commendIdPosition) {
        this.commendIdPosition=commendIdPosition;
        notifyDataSetChanged();
    }


    /**
     * Holder for comments with no child comments; its fields are filled by ButterKnife when it is
     * built.
     */
    public class MyViewPraiseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;
        @BindView(R.id.iv_image)
        CircleImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.tv_communs)
        CollapsibleTextView tv_communs;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_communs)
        LinearLayout ll_communs;
        @BindView(R.id.iv_communs)
        ImageView iv_communs;
        @BindView(R.id.tv_communCounts)
        TextView tv_communCounts;
        @BindView(R.id.ll_priase)
        LinearLayout ll_priase;
        @BindView(R.id.iv_priase)
        ImageView iv_priase;
        @BindView(R.id.tv_priases)
        TextView tv_priases;

        /**
         * Binding here fails at once if the praise layout lacks one of the twelve ids.
         */
        public MyViewPraiseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Holder for comments with child comments; it adds the tv_replys field for the first reply.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;
        @BindView(R.id.iv_image)
        CircleImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.tv_communs)
        CollapsibleTextView tv_communs;
        @BindView(R.id.tv_replys)
        TextView tv_replys;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_communs)
        LinearLayout ll_communs;
        @BindView(R.id.iv_communs)
        ImageView iv_communs;
        @BindView(R.id.tv_communCounts)
        TextView tv_communCounts;
        @BindView(R.id.ll_priase)
        LinearLayout ll_priase;
        @BindView(R.id.iv_priase)
        ImageView iv_priase;
        @BindView(R.id.tv_priases)
        TextView tv_priases;

        /**
         * The reply layout must supply all thirteen bound ids, including tv_replys.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }




    /**
     * pos is the action code (1 reply text, 2 comment button, 3 praise); position is the data
     * index.
     */
    public interface OnReplyClickListener {
        void onReplysClick(int pos,int position);
    }

    /**
     * One listener serves both click and long click, so it must handle both calls.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        onLongItemClickListener = listener;
    }

    /**
     * Must be set before any button is tapped, since the click handlers call it without a null
     * check.
     */
    public void setOnReplysClickListener(OnReplyClickListener listener) {
        onReplyClickListener = listener;
    }

}
