/*
 * Turns each RechargeData into a row of title, creation time and amount, using the context, list,
 * inflate helper and reportTaps from ItemClickAdapter. RecordConAdapter subclasses this unchanged,
 * so edits to the row layout or binding here change usage records too.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.recharge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.ItemClickAdapter;
import com.velvelor.aihealthapp.modle.bean.RechargeData;

import java.util.ArrayList;

/**
 * Rows of wallet records: what, when and how much. Shares the caller's list.
 */
public class RechargeAdapter extends ItemClickAdapter<RechargeData, RechargeAdapter.RecordHolder> {

    public RechargeAdapter(Context context, ArrayList<RechargeData> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordHolder(inflate(R.layout.item_mine_record, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        // Every text is set on each bind because holders are reused for other positions; skipping
        // one would show a previous record's value.
        RechargeData item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreateTimeStr());
        holder.money.setText(item.getMoney());
        // The holder is handed to the base class on each bind, including rebinds of recycled
        // holders.
        reportTaps(holder);
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView money;

        RecordHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_record_title);
            time = itemView.findViewById(R.id.tv_record_time);
            money = itemView.findViewById(R.id.tv_record_money);
        }
    }
}
