/*
 * Adapter over a list of strings that shows a single empty-state row when the list is empty.
 * Otherwise it shows one notice row per string. getItemViewType and getItemCount both decide from
 * the list's size alone, so the two row kinds are never mixed. Notice rows show no string content.
 * Binding only attaches click and long-click handlers to the first child of each row's root
 * layout. The empty row gets the empty text from resources.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;

import java.util.ArrayList;

public class MyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    private Context context;
    /**
     * Read live by getItemCount and getItemViewType, so it must be non-null. Changes by the caller
     * only show after a notify call.
     */
    private ArrayList<String> dataBeans;

    public MyNoticeAdapter(Context context, ArrayList<String> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for any viewType other than EmptyVIEW or DATAVIEW. getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case EmptyVIEW:  //空视图
                View view0 = inflater.inflate(R.layout.empty_layout, parent, false);
                holder = new MyViewEmptyHolder(view0);
                break;
            case DATAVIEW://数据视图
                View view1 = inflater.inflate(R.layout.notice_layout, parent, false);
                holder = new MyViewHolder(view1);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            // Assumes notice_layout's root is a RelativeLayout, and puts the handlers on its first
            // child rather than the whole row.
            RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
            View itemview = relativeLayout.getChildAt(0);

            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when binding happens,
                        // so it follows rows that have moved since.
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
                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    }
                });
            }

        } else if (holder instanceof MyViewEmptyHolder) {

            ((MyViewEmptyHolder) holder).tv_empty.setText(context.getResources().getString(R.string.empty));

        }
    }

    @Override
    public int getItemCount() {

        // An empty list still yields one row, the empty-state row. Example: 0 strings gives count
        // 1 and type EmptyVIEW at position 0.
        if (dataBeans.size() == 0) {
            return 1;
        } else {
            return dataBeans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (dataBeans.size() == 0) {
            return EmptyVIEW;
        } else {
            return DATAVIEW;
        }
    }

    /**
     * One listener serves as both the click and the long-click handler.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        this.onLongItemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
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
}
