/*
 * Lists MessageInfo notices in a RecyclerView, showing each one's time string and content, or a
 * single empty-state row when no list is held. getItemViewType picks the row layout from the state
 * of the whole list, and onCreateViewHolder inflates the matching holder. onBindViewHolder fills
 * that holder and wires tap and long-press callbacks to the message_rl area. setFriendCircleBeans
 * replaces the list and addFriendCircleBeans appends to it.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.views.ShowMoreTextView;
import com.velvelor.aihealthapp.modle.bean.MessageInfo;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MineNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE marks a notice row and DATA_NOT the empty-state row.
     */
    public static final int TYPE = 1;
    public static final int DATA_NOT = 0;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty list rather than null. setFriendCircleBeans can later set it to null,
     * which getItemCount reports as one row.
     */
    private List<MessageInfo> data = new ArrayList<MessageInfo>();
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    public MineNoticeAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    /**
     * Stores the list by reference and redraws everything. Passing null switches the view to the
     * single empty-state row.
     */
    public void setFriendCircleBeans(List<MessageInfo> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public void addFriendCircleBeans(List<MessageInfo> list) {
        if (list != null) {
            // While data is null the view shows one empty-state row, so a range insert would not
            // match the old count. Copying the list and doing a full refresh replaces that row.
            if (data == null) {
                data = new ArrayList<>(list);
                notifyDataSetChanged();
            } else {
                data.addAll(list);
                // For example, 3 rows plus 2 new ones gives notifyItemRangeInserted(3, 2).
                notifyItemRangeInserted(data.size() - list.size(), list.size());
            }
        }
    }

    @io.reactivex.annotations.Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE:
                final View view0 = mLayoutInflater.inflate(R.layout.mine_fragment_notice, viewGroup, false);
                viewHolder = new MyWordViewHolder(view0);
                break;
            case DATA_NOT:
                final View view1 = mLayoutInflater.inflate(R.layout.mine_fragment_notice_null, viewGroup, false);
                viewHolder = new MyDataNullViewHolder(view1);
                break;
        }
        return viewHolder;
    }

    @SuppressLint("NewApi")
    @io.reactivex.annotations.Nullable
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyWordViewHolder) {
            ((MyWordViewHolder) holder).time.setText(data.get(position).getCreate_time_str());
            ((MyWordViewHolder) holder).showMoreTextView.setContent(""+data.get(position).getNotice_content());
            if (onItemClickListener != null) {
                ((MyWordViewHolder) holder).messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up when the row is tapped, so a moved row reports
                        // its current index.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                ((MyWordViewHolder) holder).messageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        // Returning true consumes the long press so that no tap follows.
                        return true;
                    }
                });
            }
        }else if (holder instanceof MyDataNullViewHolder) {
            ((MyDataNullViewHolder) holder).tv_empty.setText(mContext.getResources().getString(R.string.empty));
        }
    }

    @io.reactivex.annotations.Nullable
    @Override
    public int getItemCount() {
        // A null list counts as one row so the empty-state holder has a slot. A non-null list
        // counts its own size.
        return data == null ? 1 : data.size();
    }

    @io.reactivex.annotations.Nullable
    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list, not on the position, so the rows are either all
        // notices or the lone empty-state row.
        if (data == null || data.size() == 0) {//无通知
            return DATA_NOT;
        } else {
            return TYPE;//存在通知
        }
    }

    /**
     * Holder for a notice row. The click handlers attach to messageView, and the text goes to the
     * ShowMoreTextView.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout messageView;
        private TextView time;
        private ImageView iv_check;
        private ShowMoreTextView showMoreTextView;
        public MyWordViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            iv_check = itemView.findViewById(R.id.iv_check);
            showMoreTextView = itemView.findViewById(R.id.showmore);
            messageView = itemView.findViewById(R.id.message_rl);
        }
    }
    /**
     * Holder for the empty-state row, which has only a text view.
     */
    public class MyDataNullViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_empty;
        public MyDataNullViewHolder(View itemView) {
            super(itemView);
            tv_empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * One object receives both taps and long presses, and it is checked as each row is bound. Rows
     * get handlers only if it is set before they bind.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }
}
