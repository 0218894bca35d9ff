package com.velvelor.aihealthapp.app.ui.fragment.mine.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.RechangeData;

import java.util.ArrayList;

/**
 * Recharge packages: name and price; the selected one is drawn in the theme colour.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.PackageHolder> {
    private final Context context;
    private final ArrayList<RechangeData> data;
    private OnItemClickListener onItemClickListener;

    public MyAdapter(Context context, ArrayList<RechangeData> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageHolder holder, int position) {
        RechangeData item = data.get(position);
        boolean select = item.isSelect();
        int text = ContextCompat.getColor(context, select ? R.color.white : R.color.text333333);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, select ? R.color.colorTheme : R.color.white));
        holder.name.setTextColor(text);
        holder.price.setTextColor(text);
        holder.name.setText(item.getName());
        holder.price.setText("¥" + item.getPrice());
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

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        PackageHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_package_name);
            price = itemView.findViewById(R.id.tv_package_price);
        }
    }
}
