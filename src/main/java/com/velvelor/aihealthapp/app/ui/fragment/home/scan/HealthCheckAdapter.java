package com.velvelor.aihealthapp.app.ui.fragment.home.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.HealthCheck;

import java.util.ArrayList;

/**
 * Grid of the check packages; the selected one is highlighted, its cost shown to non-VIP users.
 */
public class HealthCheckAdapter extends RecyclerView.Adapter<HealthCheckAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<HealthCheck.DataBean> data;
    private int isVip;
    private OnItemClickListener onItemClickListener;

    public HealthCheckAdapter(Context context, ArrayList<HealthCheck.DataBean> data, int isVip) {
        this.context = context;
        this.data = data;
        this.isVip = isVip;
    }

    public void setOnItenClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setVip(int isVip) {
        this.isVip = isVip;
    }

    public ArrayList<HealthCheck.DataBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_check, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HealthCheck.DataBean bean = data.get(position);
        holder.name.setText(bean.getName());
        holder.consume.setText(bean.getConsume() + " 个华生豆");
        holder.consume.setVisibility(isVip == 0 && bean.getConsume() != 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(bean.isSelcet() ? R.drawable.textview_shape_back_press : R.drawable.textview_shape_back_unpress);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getLayoutPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, consume;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            consume = itemView.findViewById(R.id.tv_consume);
        }
    }
}
