/*
 * Holds the pictures picked for a new post as LocalMedia and shows them in a grid, with a trailing
 * add cell only while fewer than selectMax are picked. Positions below list.size() are pictures,
 * and the position equal to list.size() is the add cell. A delete tap removes the entry from the
 * list, notifies the grid and the delete listener, and sets InputCommunicaActivity.isDeteleing.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.velvelor.aihealthapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures of a new post, each with a delete mark, plus an "add" cell while fewer than
 * the maximum are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener addListener;
    /**
     * setList replaces this with the caller's own list, so deletions here change that list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItenDeteleClickListener deleteListener;
    private OnItemClickListener itemListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItenDeteleClickListener {
        void onItemDeteleClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemDeteleClickListener(OnItenDeteleClickListener listener) {
        deleteListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * True only for the extra cell after the last picture.
     */
    private boolean isAdd(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 9 with 4 pictures gives 5 cells, the last being the add cell; with 9
        // pictures there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean add = isAdd(position);
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // A recycled holder may still show an earlier picture, so the image is cleared.
            holder.image.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is used when present; otherwise the original path is used.
        Glide.with(context).load(media.getCompressPath() != null ? media.getCompressPath() : media.getPath()).into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // Reads the position at tap time because earlier removals shift later items. Taps on a
            // removed position or on the add position are ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index >= list.size()) return;
            InputCommunicaActivity.isDeteleing = true;
            list.remove(index);
            notifyItemRemoved(index);
            // Going from max to max - 1 pictures brings back the add cell at the end; for example,
            // going from 9 to 8 inserts it at position 8.
            if (list.size() == selectMax - 1) notifyItemInserted(list.size());
            // Rebinds from the removed index to the end so shifted cells and the add cell show
            // their new state.
            notifyItemRangeChanged(index, list.size() + 1);
            if (deleteListener != null) deleteListener.onItemDeteleClick(index);
        });
        holder.itemView.setOnClickListener(v -> {
            // Only picture cells get this listener; the add cell's itemView gets the add listener
            // instead.
            if (itemListener != null) itemListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add, delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            add = view.findViewById(R.id.tv_add);
            delete = view.findViewById(R.id.ll_del);
        }
    }
}
