/*
 * Shows report reasons as rows, each with a check box, and keeps their ticked state in a map from
 * row index to flag, all false at first. A tap only reports the position to the listener;
 * setSelectItem flips that row's flag and redraws the row, and getMap hands the caller the result.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.accusa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Report reasons, each ticked or not; getMap holds the state of every row by its index.
 */
public class AccusaAdapter extends RecyclerView.Adapter<AccusaAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> data;
    private final Map<Integer, Boolean> map = new HashMap<>();
    private OnItemClickListener onItemClickListener;

    public AccusaAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
        // One entry per row as the list stands now; rows added to data later have no entry.
        for (int i = 0; i < data.size(); i++) map.put(i, false);
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public void setSelectItem(int position) {
        // position must have an entry; for example, with map {0=false, 1=false}, setSelectItem(1)
        // makes 1 true and a second call makes it false again.
        map.put(position, !map.get(position));
        notifyItemChanged(position);
    }

    public void setOnItenClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.accusa_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(data.get(position));
        holder.select.setChecked(map.get(position));
        holder.itemView.setOnClickListener(v -> {
            // Reads the adapter position at tap time, so it stays correct after rows above have
            // moved.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox select;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            select = view.findViewById(R.id.cb_select);
        }
    }
}
