/*
 * Lists second-level category rows in a RecyclerView, each showing a title over a background image
 * loaded by Glide, or shows a single empty-state row when there is no data. `getItemCount` and
 * `getItemViewType` both test the same null-or-empty condition, so the count and the view type
 * always agree. `onBindViewHolder` cancels any earlier image request on a reused holder before
 * starting a new one. It also wires click and long-click on the row's first child to the listener
 * passed to `setOnItenClickListener`.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.HotsData;

import java.util.List;

/*
 * @ProjectName：ChoseSubAdapter
 * @PackageName：com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose
 * @Description： 二级分类适配器
 */
public class ChoseSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MonHotsAdapter";
    /**
     * View-type codes returned by `getItemViewType`: 0 for the empty-state row, 1 for data rows.
     */
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    private Context context;
    private List<HotsData.ListBean> dataBeans;

    /**
     * Swaps in a new list and redraws every row; null or empty switches the adapter to the single
     * empty row.
     */
    public void setData(List<HotsData.ListBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    public ChoseSubAdapter(Context context, List<HotsData.ListBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case DATAVIEW:
                View view = layoutInflater.inflate(R.layout.chose_sub_layout, parent, false);
                holder = new MyViewHolder(view);
                break;
            case EmptyVIEW:
                View view_empty = layoutInflater.inflate(R.layout.empty_layout, parent, false);
                holder = new MyViewEmptyHolder(view_empty);
            default:
                break;
        }
        return holder;

    }

    RequestOptions options;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {//正常返回数据
            // Disables both the memory and disk cache, so every bind requests the image again.
            options = new RequestOptions()
                    .placeholder(R.mipmap.banner_default)                //加载成功之前占位图
                    .skipMemoryCache(true)  //跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE);  //不缓存到磁盘
            MyViewHolder myHolder = (MyViewHolder) holder;
            // A recycled holder may still have a request in flight for its old row. Clearing it
            // stops that image from landing on the new row, and the background falls back to
            // colorPrimary until the new image arrives.
            if (myHolder.imageTarget != null) {
                Glide.with(context).clear(myHolder.imageTarget);
                myHolder.rl_backshow.setBackgroundResource(R.color.colorPrimary);
            }
            // Uses a custom target because the image becomes the background of a RelativeLayout,
            // not the content of an ImageView.
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @SuppressLint("NewApi")
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    (((MyViewHolder) holder).rl_backshow).setBackground(resource);
                }
            };
            Glide.with(context).asDrawable(

            ).load(dataBeans.get(position).getImg()).apply(options).into(simpleTarget);
            // Kept on the holder so the next bind of this holder can cancel this request.
            myHolder.imageTarget = simpleTarget;
            ((MyViewHolder) holder).tv_addressName.setText("" + dataBeans.get(position).getTitle());
            // Listeners go on the first child of the item root, which must be a RelativeLayout or
            // this cast throws.
            View itemview = ((RelativeLayout) holder.itemView).getChildAt(0);
            // 如果设置了回调，则设置点击事件
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // it stays correct after the list shifts.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyViewEmptyHolder) {
            ((MyViewEmptyHolder) holder).tv_empty.setText(context.getResources().getString(R.string.empty));
        }


    }

    @Override
    public int getItemCount() {
        // Reports one row when there is no data, e.g. an empty list gives a count of 1, and that
        // row is bound as the empty view.
        if (dataBeans == null || dataBeans.size() == 0) {
            return 1;
        } else {
            return dataBeans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is one type at a time: all rows are data rows, or the only row is the
        // empty row.
        if (dataBeans == null || dataBeans.size() == 0) {
            return EmptyVIEW;
        } else {
            return DATAVIEW;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_addressName)
        TextView tv_addressName;
        @BindView(R.id.rl_backshow)
        RelativeLayout rl_backshow;
        /**
         * Glide target last started for this holder; null until the first data bind.
         */
        SimpleTarget<Drawable> imageTarget;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyViewEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty)
        TextView tv_empty;

        public MyViewEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 点击和长按事件的回调
    private OnItemClickListener onItemClickListener;
    /**
     * Receives the same listener as `onItemClickListener` (see `setOnItenClickListener`), so long
     * presses go to that listener's `onLongItemClick`.
     */
    private OnItemClickListener onLongItemClickListener;

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;

        // One listener serves both events. A long press calls its `onLongItemClick` and returns
        // true, so the press is consumed.
        this.onLongItemClickListener = onItemClickListener;
    }
}
