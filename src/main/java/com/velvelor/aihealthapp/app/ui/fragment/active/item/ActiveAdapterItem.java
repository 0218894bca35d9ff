/*
 * Lists an activity's detail sections, one row per ActiveItemBean with its title above its text;
 * the list is held as given, and its size is the row count.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.modle.bean.ActiveItemBean;

import java.util.ArrayList;

/**
 * The titled sections (process, reward, address, mode, attention) of an activity's details.
 */
public class ActiveAdapterItem extends RecyclerView.Adapter<ActiveAdapterItem.Holder> {
    private final Context context;
    /**
     * Held, not copied, so rows change only when the caller edits this list and notifies the
     * adapter.
     */
    private final ArrayList<ActiveItemBean> data;

    public ActiveAdapterItem(Context context, ArrayList<ActiveItemBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.active_item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rows carry no click handling and only text is bound, so these two calls fully overwrite
        // a recycled row.
        holder.tv_title.setText(data.get(position).getTitle());
        holder.tv_content.setText(data.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up both text views once per inflated row, so binds avoid findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_content;

        Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
