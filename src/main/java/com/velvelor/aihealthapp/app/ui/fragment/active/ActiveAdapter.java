package com.velvelor.aihealthapp.app.ui.fragment.active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.ActivesMyData;
import com.velvelor.aihealthapp.utils.MyDataUtils;

import java.util.ArrayList;

/**
 * Rows of the health activity list: picture, name and start time; a tap reports the row's position.
 */
public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.Holder> {
    private final Context context;
    private final ArrayList<ActivesMyData> data;
    private OnItemClickListener onItemClickListener;

    public ActiveAdapter(Context context, ArrayList<ActivesMyData> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.active_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ActivesMyData item = data.get(position);
        holder.tv_name.setText(item.getName());
        holder.tv_time.setText(MyDataUtils.getDateToString(item.getBeginTime(), "yyyy-MM-dd HH:mm"));
        Glide.with(context).load(item.getImage()).placeholder(R.mipmap.banner_default).into(holder.iv_image);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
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
