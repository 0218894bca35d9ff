/*
 * Feeds a RecyclerView with topic rows from a list of MyMineTopicBean, and shows a single
 * placeholder row when the list is empty. getItemCount and getItemViewType agree on that case: an
 * empty list yields one item of TYPE_EMPTY, inflated as empty_layout, and otherwise every position
 * is a data row. The type string given at construction picks which timestamp a row shows and the
 * text of its delete button. The tap and long-press listeners are read at bind time, but the
 * delete listener is read at click time.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.MyMineTopicBean;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.SwipeItemLayout;

import java.util.ArrayList;

public class SubHeartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced as a whole by setData; getItemCount reads its size, so it must not be null.
     */
    private ArrayList<MyMineTopicBean> data;
    private Context context;
    public final static int TYPE_EMPTY = 0;
    public final static int TYPE_DATA = 1;
    RequestOptions options;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    private OnItemDeteleClickListener onItemDeteleClickListener;
    /**
     * Compared with "sub" and "heart" in onBindViewHolder, so it must not be null; any other value
     * leaves tv_time and the delete label unset by this adapter.
     */
    private String mType;

    /**
     * Swaps in the new list and redraws every row; an empty list switches the view to the single
     * placeholder row.
     */
    public void setData(ArrayList<MyMineTopicBean> list){
        data=list;
        notifyDataSetChanged();
    }


    public SubHeartAdapter(Context context, ArrayList<MyMineTopicBean> datas, String type) {
        this.context = context;
        this.data = datas;
        this.mType=type;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null for an unknown view type, but getItemViewType only ever returns the two
        // constants.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_EMPTY:
                View emptyView = inflater.inflate(R.layout.empty_layout, parent, false);
                holder = new MyEmptyViewHolder(emptyView);
                break;
            case TYPE_DATA:
                View dataView = inflater.inflate(R.layout.sub_heart_layout, parent, false);
                holder = new MyDataViewHolder(dataView);
                break;
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Data rows show the title and content, with null values shown as empty text. Placeholder
        // rows need no binding.
        if (holder instanceof MyDataViewHolder){
            // "sub" shows the creation time and the label 删除, and "heart" shows the collection
            // time and the label 取消收藏; both times use the pattern yyyy-MM-dd HH:mm.
            if (mType.equals("sub")){
                ((MyDataViewHolder) holder).tv_time.setText(""+ MyDataUtils.getDateToString(data.get(position).getCreatetime(),"yyyy-MM-dd HH:mm"));
                ((MyDataViewHolder) holder).delete.setText("删除");
            }else if (mType.equals("heart")){
                ((MyDataViewHolder) holder).delete.setText("取消收藏");
                ((MyDataViewHolder) holder).tv_time.setText(""+ MyDataUtils.getDateToString(data.get(position).getCollecTime(),"yyyy-MM-dd HH:mm"));

            }

            ((MyDataViewHolder) holder).tv_title.setText((data.get(position).getTitle() == null ? "" : data.get(position).getTitle())+"");
            ((MyDataViewHolder) holder).tv_content.setText((data.get(position).getContent() == null ? "" : data.get(position).getContent())+"");
            ((MyDataViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemDeteleClickListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so a row that has moved since binding still reports its current index.
                        int position = holder.getLayoutPosition();
                        // Passes the topic id of that row, so the callback can identify the topic
                        // without looking up the list itself.
                        onItemDeteleClickListener.onItemDeteleClick(position,data.get(position).getTopicId());
                    }
                }
            });
            // The first child of the swipe layout is the visible content area
            View itemview=((SwipeItemLayout) holder.itemView).getChildAt(0);

            // A listener set after a row was bound reaches only rows bound later, because this
            // check runs at bind time.
            if (onItemClickListener!=null){
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position=holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView,position);
                    }
                });
            }

            if (onLongItemClickListener!=null){
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position=holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView,position);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });

            }
        }else if (holder instanceof MyEmptyViewHolder){


        }
    }

    @Override
    public int getItemCount() {
        // The empty list counts as one item, the placeholder. For example, 0 beans gives 1 row and
        // 3 beans give 3 rows.
        if (data.size()==0){
            return 1;
        }else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount, so the single position in the empty case gets the placeholder
        // type.
        if (data.size()==0)
            return TYPE_EMPTY;
        return TYPE_DATA;
    }

    public class MyEmptyViewHolder extends RecyclerView.ViewHolder {
        public MyEmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Its four fields are filled by the matching _ViewBinding class that ButterKnife.bind creates.
     */
    public class MyDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.luck.picture.lib.R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.delete)
        TextView delete;

        public MyDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores one object as both the tap and the long-press listener, so it receives both
     * onItemClick and onLongItemClick.
     */
    public void setOnItenClickListener(OnItemClickListener listener){
        this.onItemClickListener=listener;
        this.onLongItemClickListener=listener;
    }

    public void setOnItenDeteleClickListener(OnItemDeteleClickListener listener){
        this.onItemDeteleClickListener=listener;
    }

    /**
     * Receives the row's current adapter position and the topic id of that row.
     */
    public interface OnItemDeteleClickListener{
        void onItemDeteleClick(int position,int id);
    }

}
