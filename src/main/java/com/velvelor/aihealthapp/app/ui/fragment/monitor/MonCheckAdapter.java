/*
 * Lists report summaries from one ReportNewData and routes two kinds of tap. A tap on a row's
 * content area gives the item listener the whole row view and its position; a tap on the delete
 * button gives the delete listener the position alone. Both listeners are optional and set after
 * construction, and a tap with no listener set does nothing. Positions are read when the tap
 * happens.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.utils.MyDataUtils;

/**
 * Report rows (item, person, time, index) with a swipe-out delete button. Reads the list of the
 * ReportNewData it was given each time, so callers may replace or clear that list.
 */
public class MonCheckAdapter extends RecyclerView.Adapter<MonCheckAdapter.ViewHolder> {
    private final Context context;
    /**
     * Final, so the adapter always follows this one object; a new report list must be put into it,
     * not passed as a new ReportNewData.
     */
    private final ReportNewData data;
    private OnItemClickListener onItemClickListener;
    private OnItemDeteleClickListener onItemDeteleClickListener;

    public MonCheckAdapter(Context context, ReportNewData data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mon_check, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportNewData.ListBean bean = data.getList().get(position);
        // Concatenating with an empty string turns any value into text, and a null becomes the
        // word null rather than a crash.
        holder.name.setText("" + bean.getCheckItem());
        holder.person.setText("" + bean.getCustomerName());
        // The creation time goes through MyDataUtils with the pattern yyyy-MM-dd HH:mm, so minutes
        // are the finest unit shown.
        holder.time.setText(MyDataUtils.getDateToString(bean.getReportCreateTime(), "yyyy-MM-dd HH:mm"));
        String index = bean.getBodySynthesisIndex();
        // A null or empty index shows as --, so the column never appears blank.
        holder.index.setText(index == null || index.isEmpty() ? "--" : index);
        // Only the content view listens for item taps, yet the whole itemView is passed to the
        // listener.
        holder.content.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
        });
        holder.delete.setOnClickListener(v -> {
            if (onItemDeteleClickListener != null) onItemDeteleClickListener.onItemDeteleClick(holder.getLayoutPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but data itself must not be null.
        return data.getList() == null ? 0 : data.getList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View content;
        final View delete;
        final TextView name;
        final TextView person;
        final TextView time;
        final TextView index;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.ll_report_item);
            delete = itemView.findViewById(R.id.delete);
            name = itemView.findViewById(R.id.tv_check_name);
            person = itemView.findViewById(R.id.tv_check_person);
            time = itemView.findViewById(R.id.tv_check_time);
            index = itemView.findViewById(R.id.tv_check_index);
        }
    }

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemDeteleClickListener {
        void onItemDeteleClick(int position);
    }

    public void setOnItenDeteleClickListener(OnItemDeteleClickListener onItemDeteleClickListener) {
        this.onItemDeteleClickListener = onItemDeteleClickListener;
    }
}
