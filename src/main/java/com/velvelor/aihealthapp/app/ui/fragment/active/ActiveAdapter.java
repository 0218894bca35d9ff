/*
 * Binds one activity per row on top of ItemClickAdapter, which owns the list and the tap listener;
 * this adapter only maps a MyActives item onto the three row views.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.ItemClickAdapter;
import com.velvelor.aihealthapp.modle.bean.MyActives;
import com.velvelor.aihealthapp.utils.MyDataUtils;

import java.util.ArrayList;

/**
 * Rows of an activity list (ActivesMyData on offer, or MyActives joined): picture, name and start
 * time; a tap reports the row's position.
 */
public class ActiveAdapter extends ItemClickAdapter<MyActives, ActiveAdapter.Holder> {

    /**
     * Takes a list of MyActives or of any subtype, so the same adapter serves lists of
     * ActivesMyData. The list is held, not copied, so the caller must notify the adapter after
     * changing it.
     */
    public ActiveAdapter(Context context, ArrayList<? extends MyActives> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflate(R.layout.active_list_item, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        MyActives item = data.get(position);
        holder.tv_name.setText(item.getName());
        // The start time is formatted to the minute by MyDataUtils.
        holder.tv_time.setText(MyDataUtils.getDateToString(item.getBeginTime(), "yyyy-MM-dd HH:mm"));
        // The placeholder shows while the picture loads, so a recycled row does not keep showing
        // the previous item's image in the meantime.
        Glide.with(context).load(item.getImage()).placeholder(R.mipmap.banner_default).into(holder.iv_image);
        reportTaps(holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView iv_image;
        final TextView tv_name;
        final TextView tv_time;

        Holder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
