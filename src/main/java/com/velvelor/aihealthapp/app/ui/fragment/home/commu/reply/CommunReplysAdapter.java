/*
 * Shows a RecyclerView of topic comments, with an optional header view at adapter position 0 and
 * one row per comment after it. A header shifts every comment index by one. getItemViewType,
 * getItemCount and onBindViewHolder all take this into account through ViewHead and isAddHeadView.
 * Each data row is filled from its comment bean, and its avatar is loaded with Glide. Taps on the
 * praise and comment icons go to OnReplyClickListener. Taps and long presses on the row go to
 * OnItemClickListener.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.velvelor.aihealthapp.modle.bean.TopicCommentDetails;
import com.velvelor.aihealthapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunReplysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The header row's view. Null means there is no header row, and the same view object is
     * wrapped every time a header holder is created.
     */
    public  View  ViewHead;

    private Context context;
    private List<TopicCommentDetails.ListBean> data;

    /**
     * 每个item的条目
     */
    public static final int DATAVIEW = 1;
    /**
     * 指定是头部的头条
     */
    public static final int HEADVIEW = 2;
    /**
     * setOnItenClickListener assigns the same listener to this field and the long-click field
     * below.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    /**
     * Receives praise and comment icon taps along with the comment's index in data.
     */
    private OnReplyClickListener onReplyClickListener;
    private static final String TAG = "CommunReplysAdapter";

    /**
     * Rebuilt on every data-row bind. The last options built are kept here.
     */
    RequestOptions options;


    /**
     * data may be null. getItemCount then reports only the header row, if one is set.
     */
    public CommunReplysAdapter(Context context, List<TopicCommentDetails.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns DATAVIEW or HEADVIEW, so one of these cases matches.
        switch (viewType) {
            case DATAVIEW:
                View view1 = inflater.inflate(R.layout.commun_replys_com_item,parent,false);
                holder = new MyViewHolder(view1);
                break;
            case HEADVIEW:
                // The header is not inflated here; the view passed to addHeadView is reused as it
                // is.
                holder = new MyHeadViewHolder(ViewHead);
                break;

        }
        return holder;
    }

    /**
     * Keeps the caller's list reference instead of a copy, then redraws every row.
     */
    public void setTopicComment(List<TopicCommentDetails.ListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }


    /**
     * No notify call is made, so the header only shows once the adapter is next refreshed or
     * attached.
     */
    public void addHeadView(View headView) {
        ViewHead = headView;
    }

    public boolean isAddHeadView(int position) {
        return ViewHead != null && position == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // A header row needs no binding; its content lives in ViewHead.
        if (!isAddHeadView(position)) {
            // Converts the adapter position to a data index. With a header, position 3 becomes
            // index 2; without one, 3 stays 3.
            final int finalPosition = ViewHead == null ? position : --position;
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).tv_name.setText((data.get(finalPosition).getName() == null ? "" : data.get(finalPosition).getName()) + "");
                ((MyViewHolder) holder).tv_communs.setText(data.get(finalPosition).getContent() + "");
                ((MyViewHolder) holder).tv_time.setText(Timeutils.getChatTime(false, data.get(finalPosition).getCreateTm()) + "");
                //普通 0的话  0 就是普通数据  1 是VIP数据
                if (data.get(finalPosition).getIsVip() == 0) {
                    ((MyViewHolder) holder).iv_vip.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
                }
                //赞的数量为0时不显示
                if (data.get(finalPosition).getZan() == 0) {
                    ((MyViewHolder) holder).tv_prise.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder) holder).tv_prise.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tv_prise.setText(data.get(finalPosition).getZan() + "");
                }
                // A praise flag of 1 shows the pressed icon and colour; any other value shows the
                // plain ones.
                if (data.get(finalPosition).getPrise() == 1) {
                    ((MyViewHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                    ((MyViewHolder) holder).tv_prise.setTextColor(context.getResources().getColor(R.color.textE40));
                } else {
                    ((MyViewHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                    ((MyViewHolder) holder).tv_prise.setTextColor(context.getResources().getColor(R.color.text999999));
                }

                //这个是回复信息  咱们这块也是只显示一条回复的数据
                if (data.get(finalPosition).getChildComments() != null && data.get(finalPosition).getChildComments().size() > 0) {
                    ((MyViewHolder) holder).tv_replys.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tv_replys.setText(((data.get(finalPosition).getChildComments().get(0)).getName() == null ? "" : (data.get(finalPosition).getChildComments().get(0)).getName()) + ": " + ((data.get(finalPosition).getChildComments().get(0)).getContent() == null ? "" : (data.get(finalPosition).getChildComments() == null ? "" : (data.get(finalPosition).getChildComments().get(0)).getContent())) + "");
                } else {
                    ((MyViewHolder) holder).tv_replys.setVisibility(View.GONE);
                }
                //用glid去请求图片
                options = new RequestOptions()
                        .placeholder(R.mipmap.notice_no_data)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The avatar shows the placeholder until the load finishes. Results may be served
                // from the memory cache, and both source and transformed images are kept on disk.
                Glide.with(context).asDrawable()
                        .load(data.get(finalPosition).getHeadPortrait())
                        .apply(options)
                        .into(((MyViewHolder) holder).iv_image);
                ((MyViewHolder) holder).iv_priase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finalPosition is fixed when the row is bound and is already a data
                        // index, so it excludes the header. Type 1 marks a praise tap.
                        onReplyClickListener.onReplysClick(finalPosition, 1);
                    }
                });
                ((MyViewHolder) holder).iv_commun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 marks a comment tap for the same data index.
                        onReplyClickListener.onReplysClick(finalPosition, 2);
                    }
                });


                // The row's root view must be a RelativeLayout. The click handlers go on its first
                // child, not on the root itself.
                View itemview = ((RelativeLayout) holder.itemView).getChildAt(0);
                if (onItemClickListener != null) {
                    itemview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This position is read at tap time and counts the header row. With a
                            // header it is one higher than the data index passed to onReplysClick.
                            int position = holder.getLayoutPosition();
                            onItemClickListener.onItemClick(holder.itemView, position);
                        }
                    });
                }

                if (onLongItemClickListener != null) {
                    itemview.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            int position = holder.getLayoutPosition();
                            onLongItemClickListener.onLongItemClick(holder.itemView, position);
                            // Returning true consumes the long press, so no ordinary click follows
                            // it.
                            return true;
                        }
                    });
                }

            }
        }
    }

    /**
     * 所有的view种类
     *
     * @param position
     * @return view的种类
     */
    @Override
    public int getItemViewType(int position) {
        return isAddHeadView(position) ? HEADVIEW : DATAVIEW;
    }

    @Override
    public int getItemCount() {
        // With null data only the header row, if any, is reported.
        int size = ViewHead == null ? 0 : 1;
        // With null data, the count is only the header row, or zero without one.
        if (data == null) {
            return size;
        } else {
            // For example, 5 comments plus a header give 6 rows.
            return data.size() + size;
        }
    }

    /**
     * Both click and long-click callbacks go to this one listener. Passing null turns off both for
     * rows bound afterwards.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        onLongItemClickListener = listener;
    }

    public void setOnReplysClickListener(OnReplyClickListener listener) {
        this.onReplyClickListener = listener;
    }

    /**
     * Wraps ViewHead with no fields of its own.
     */
    private class MyHeadViewHolder extends RecyclerView.ViewHolder {
        public MyHeadViewHolder(View viewHead) {
            super(viewHead);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        CircleImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_communs)
        CollapsibleTextView tv_communs;
        @BindView(R.id.iv_priase)
        ImageView iv_priase;
        @BindView(R.id.tv_prise)
        TextView tv_prise;
        @BindView(R.id.tv_replys)
        TextView tv_replys;
        @BindView(R.id.iv_commun)
        ImageView iv_commun;
        @BindView(R.id.tv_communcount)
        TextView tv_communcount;

        /**
         * The view fields below are set by ButterKnife.bind. onBindViewHolder reads them only
         * after this constructor has run.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * In this adapter, postCommentType is 1 for a praise tap and 2 for a comment tap. position is
     * an index into the comment list.
     */
    public interface OnReplyClickListener {
        void onReplysClick(int position, int postCommentType);

    }
}
