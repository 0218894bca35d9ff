/*
 * Binds each RechangeData package to a row and colours it from the item's own select flag. The
 * adapter never changes that flag, so the screen must update the items and refresh before a new
 * selection shows. The list, context, inflate and reportTaps come from ItemClickAdapter.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.ItemClickAdapter;
import com.velvelor.aihealthapp.modle.bean.RechangeData;

import java.util.ArrayList;

/**
 * Recharge packages: name and price; the selected one is drawn in the theme colour.
 */
public class MyAdapter extends ItemClickAdapter<RechangeData, MyAdapter.PackageHolder> {

    public MyAdapter(Context context, ArrayList<RechangeData> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageHolder(inflate(R.layout.item_wallet_package, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageHolder holder, int position) {
        RechangeData item = data.get(position);
        boolean select = item.isSelect();
        // Both colours are chosen on every bind, because a recycled row may still carry the
        // selected colours. Example: a selected item gives white text on colorTheme; an unselected
        // one gives text333333 on white.
        int text = ContextCompat.getColor(context, select ? R.color.white : R.color.text333333);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, select ? R.color.colorTheme : R.color.white));
        holder.name.setTextColor(text);
        holder.price.setTextColor(text);
        holder.name.setText(item.getName());
        // The price is prefixed with ¥, so a price of 98 shows as ¥98.
        holder.price.setText("¥" + item.getPrice());
        reportTaps(holder);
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
