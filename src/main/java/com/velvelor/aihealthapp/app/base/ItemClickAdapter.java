/*
 * Holds the context and the row list shared by the app's list adapters, and wires a row's tap to
 * one listener. A subclass inflates rows with inflate and calls reportTaps when binding a holder.
 */
package com.velvelor.aihealthapp.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.app.inter.OnItemClickListener;

import java.util.List;

/**
 * A list adapter over the caller's list whose rows report a tap with their position.
 */
public abstract class ItemClickAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    protected final Context context;
    protected final List<? extends T> data;
    private OnItemClickListener onItemClickListener;

    protected ItemClickAdapter(Context context, List<? extends T> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    protected void reportTaps(H holder) {
        // The listener is read at tap time, so one set after binding still gets taps. The position
        // is the holder's current layout position, not the one it had at bind time, and with no
        // listener set a tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
