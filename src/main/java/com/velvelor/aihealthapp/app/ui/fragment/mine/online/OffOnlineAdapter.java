/*
 * Shows offline check records in a RecyclerView and passes taps to the screen through two
 * listeners. Row taps go to the item listener; upload and delete taps go to the delete listener
 * with a type code. When built with a MineOffOnlineActivity context, the adapter subscribes to
 * that activity's upload progress and redraws every row on each update, so one shared progress
 * number reaches whichever rows are marked as uploading. The list is held by reference, not
 * copied.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;

import java.util.ArrayList;

/**
 * Rows of the offline records, each with upload (type 2) and delete (type 1); the row being
 * uploaded shows the progress the activity reports.
 */
public class OffOnlineAdapter extends RecyclerView.Adapter<OffOnlineAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<ReportOffOnline> data;
    private OnDeteleListener onDeteleListener;
    private OnItemClickListener onItemClickListener;
    /**
     * One value for the whole adapter, last reported by the activity. Every row whose record is
     * uploading shows it.
     */
    private int progress;

    public interface OnDeteleListener {
        void onDetele(int type, int position);
    }

    public OffOnlineAdapter(Context context, ArrayList<ReportOffOnline> data) {
        this.context = context;
        this.data = data;
        // With any other context, progress stays 0, so uploading rows always read 上传中 0%.
        if (context instanceof MineOffOnlineActivity) {
            ((MineOffOnlineActivity) context).setOnUpProgressListener((state, progress) -> {
                this.progress = progress;
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh after swapping lists. Null is
     * allowed and shows no rows.
     */
    public void setData(ArrayList<ReportOffOnline> data) {
        this.data = data;
    }

    public void setOnDeteleListener(OnDeteleListener listener) {
        onDeteleListener = listener;
    }

    public void setOnItenClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_off_online, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportOffOnline item = data.get(position);
        holder.name.setText(item.getCheckUserName() + " " + item.getCheckUserSex());
        holder.checkName.setText(item.getCheckName());
        holder.time.setText(item.getCheckTime());
        // Example: a record with isUpload true while progress is 40 shows 上传中 40% (uploading 40%).
        // Other records show 上传 (upload).
        holder.upload.setText(item.getIsUpload() ? "上传中 " + progress + "%" : "上传");
        holder.upload.setOnClickListener(v -> click(2, holder));
        holder.delete.setOnClickListener(v -> click(1, holder));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getLayoutPosition());
        });
    }

    /**
     * Reads the holder's position at tap time, not the bound position, so a row that has moved
     * since binding still reports where it is now.
     */
    private void click(int type, ViewHolder holder) {
        if (onDeteleListener != null) onDeteleListener.onDetele(type, holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, checkName, time, upload, delete;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            checkName = itemView.findViewById(R.id.tv_check_name);
            time = itemView.findViewById(R.id.tv_time);
            upload = itemView.findViewById(R.id.tv_upload);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
