/*
 * Feeds a RecyclerView grid from two parallel arrays, an icon resource id and a label for each
 * item. Each row inflates gridview_item, and MyViewHolder gets its views from ButterKnife. The
 * item count follows the image array, so data needs at least as many entries. One listener set
 * through setOnItenClickListener handles both clicks and long clicks, and it is attached to the
 * row's first child when the row is bound.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine;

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
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;

public class GridViewAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    private String[] data;
    private int[] image;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    public GridViewAdapter(int[] image, String[] data, Context context) {
        this.image =  image;
        this.data = data;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_function)
        TextView textView;
        @BindView(R.id.iv_function)
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the item root's layout_* attributes are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).textView.setText("" +data[position]);
        // The int is boxed so Glide takes its load(Integer) overload, which treats the value as a
        // drawable resource id.
        Glide.with(context).load((Integer) image[position]).into(((MyViewHolder)holder).imageView);
        // Assumes the item root is a RelativeLayout; the listeners go on its first child, not on
        // the root.
        View itemview = ((RelativeLayout)holder.itemView).getChildAt(0);
        // Listeners are attached only if one was set before binding, so rows bound earlier get
        // none until they are bound again.
        if (onItemClickListener != null) {
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured from the bind call,
                    // so it stays correct after items move.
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
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return image == null ? 0 : image.length;
    }

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }
}
