/*
 * Shows a list of family-member entries in three row kinds chosen by position: the first entry is
 * the user's own row, the last entry becomes an add row, and every entry between is a swipeable
 * member row with a delete button. onCreateViewHolder inflates the layout for the kind
 * getItemViewType picks, and onBindViewHolder fills the avatar, name, gender, age and selection
 * mark from the shared data list. Clicks, long clicks and deletes go to listeners set through the
 * two setters, and each carries the row's current layout position.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;
import com.velvelor.aihealthapp.utils.DataCleanManager;
import com.velvelor.aihealthapp.utils.GlideCacheUtil;
import com.velvelor.aihealthapp.utils.SwipeItemLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChangeCheckPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "ChangeCheckPersonAdapter";
    private Context context;
    /**
     * The list is held by reference and its size sets the item count; its last entry is drawn as
     * the add row rather than as a member, so the list needs one extra entry at the end to stand
     * for that row.
     */
    private ArrayList<MyFamilyUser> data;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_My =0;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_ADD = 2;
    /**
     * setOnItenClickListener sets this and onItemClickListener together, so both hold the same
     * object.
     */
    private OnItemClickListener onLongItemClickListener;
    private OnItemClickListener onItemClickListener;
    private OnItemDeteleClickListener onItemDeteleClickListener;
    public ChangeCheckPersonAdapter(Context context, ArrayList<MyFamilyUser> data){
        this.context=context;
        this.data=data;
        // Each new adapter calls both cache-clearing helpers before any row is bound.
        DataCleanManager.clearAllCache(context);
        GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
        glideCacheUtil.clearImageDiskCache(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Stays null only for a viewType other than the three constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_My:
                // Inflating against the parent keeps the layout_ attributes declared on the item's
                // root view.
                View view0 = inflater.inflate(R.layout.change__health_check_item_myself, viewGroup, false);
                holder = new MyTypeMYViewHolder(view0);
                break;
            case TYPE_DATA:
                View view1 = inflater.inflate(R.layout.change__health_check_item, viewGroup, false);
                holder = new MyTypeViewHolder(view1);
                break;
            case TYPE_ADD:
                View view = inflater.inflate(R.layout.change__health_check_item_add, viewGroup, false);
                holder = new MyTypeAddViewHolder(view);
                break;
        }
        return holder;
    }
    /**
     * Rebuilt with the same settings on every bind of a self or member row. Skipping the memory
     * cache and turning off disk caching makes Glide load each avatar from its source every time.
     */
    RequestOptions options;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyTypeMYViewHolder){
            options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(data.get(position).getHeadPortrait()).apply(options).into(((MyTypeMYViewHolder)holder).headImage);
            ((MyTypeMYViewHolder)holder).name.setText(data.get(position).getName()+"(自己)");
            String sex = "";
            // "1" shows 男, and so does a null gender, as on the home page. Any other value shows 女.
            if(data.get(position).getGender() == null || data.get(position).getGender().equals("1")){
                sex="男";
            }else {
                sex="女";
            }
            ((MyTypeMYViewHolder)holder).sex.setText("("+sex+",  "+data.get(position).getAge()+" 岁)");
            if(data.get(position).isSelect()){
                ((MyTypeMYViewHolder)holder).select.setVisibility(View.VISIBLE);
            }else {
                ((MyTypeMYViewHolder)holder).select.setVisibility(View.GONE);
            }
            // The self row's root must be a RelativeLayout, or this cast throws; listeners go on
            // its first child, not on the root.
            View itemview = ((RelativeLayout)holder.itemView).getChildAt(0);
            //处理短按事件
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View view){
                        // The layout position is read at click time rather than taken from the
                        // bound position, so after rows above are inserted or removed it gives the
                        // current index; this local hides the bind parameter.
                        int position = ((MyTypeMYViewHolder) holder).getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            //处理长按事件
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public boolean onLongClick(View view){
                        int position = ((MyTypeMYViewHolder) holder).getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        // Returning true consumes the long press so no short click follows it.
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyTypeViewHolder){
            options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(data.get(position).getHeadPortrait()).apply(options).into(((MyTypeViewHolder)holder).headImage);
            ((MyTypeViewHolder)holder).name.setText(""+data.get(position).getName());
            String sex = "";
            if(data.get(position).getGender() == null || data.get(position).getGender().equals("1")){
                sex="男";
            }else {
                sex="女";
            }
            ((MyTypeViewHolder)holder).sex.setText("("+sex+",  "+data.get(position).getAge()+" 岁)");
            if(data.get(position).isSelect()){
                ((MyTypeViewHolder)holder).select.setVisibility(View.VISIBLE);
            }else {
                ((MyTypeViewHolder)holder).select.setVisibility(View.GONE);
            }

            ((MyTypeViewHolder)holder).delete.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onClick(View v) {
                    if (onItemDeteleClickListener != null) {
                        int position = ((MyTypeViewHolder) holder).getLayoutPosition();
                        onItemDeteleClickListener.onItemDeteleClick(position);
                    }
                }
            });
            // Member rows need a SwipeItemLayout root; only its first child receives the item
            // listeners.
            View itemview = ((SwipeItemLayout) holder.itemView).getChildAt(0);
            //处理短按事件
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View view){
                        int position = ((MyTypeViewHolder) holder).getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            //处理长按事件
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public boolean onLongClick(View view){
                        int position = ((MyTypeViewHolder) holder).getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        return true;
                    }
                });
            }
        }else if(holder instanceof MyTypeAddViewHolder){
            // The add row reports through the same item listeners as the other rows, so a click at
            // the last position comes from the add row.
            View itemview = ((RelativeLayout) holder.itemView).getChildAt(0);
            //处理短按事件
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View view){
                        int position = ((MyTypeAddViewHolder) holder).getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            //处理长按事件
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public boolean onLongClick(View view){
                        int position = ((MyTypeAddViewHolder) holder).getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        return true;
                    }
                });
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType, which reads data.size() without a
        // guard, is never asked for a position.
        return data == null ? 0 :data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first check wins: with one entry, position 0 is also the last but is shown as the
        // self row, and with two entries the rows are self then add. With five entries, positions
        // 1 to 3 are member rows and 4 is the add row.
        if (position == 0) {
            return TYPE_My;
        }else if(data.size()-1==position){
            return TYPE_ADD;
        }
        else {
            return TYPE_DATA;
        }
    }
    /**
     * The fields are package-private so that
     * ChangeCheckPersonAdapter$MyTypeMYViewHolder_ViewBinding in this package can assign them;
     * ButterKnife.bind finds that class by this holder's class name.
     */
    public class MyTypeMYViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.change_add_headImage)
        CircleImageView headImage;
        @BindView(R.id.tv_change_add_name)
        TextView name;
        @BindView(R.id.tv_change_add_sex)
        TextView sex;
        @BindView(R.id.iv_change_select)
        ImageView select;
        public MyTypeMYViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every @BindView field before onBindViewHolder reads
            // them, and a missing id throws here.
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for the member rows; besides the fields the self row has, its layout must also
     * contain the delete button.
     */
    public class MyTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.change_add_headImage)
        CircleImageView headImage;
        @BindView(R.id.tv_change_add_name)
        TextView name;
        @BindView(R.id.tv_change_add_sex)
        TextView sex;
        @BindView(R.id.iv_change_select)
        ImageView select;
        @BindView(R.id.delete)
        Button delete;
        public MyTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public class MyTypeAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_chose)
        RelativeLayout rl_chose;
        public MyTypeAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * One OnItemClickListener receives both onItemClick and onLongItemClick. Listeners are
     * attached only while rows bind, so rows bound before this call get them on their next bind.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }
    /**
     * Receives the layout position of the member row whose delete button was tapped.
     */
    public interface OnItemDeteleClickListener {
        void onItemDeteleClick(int position);
    }

    // 定义interface和set方法
    public void setOnItenDeteleClickListener(OnItemDeteleClickListener onItemDeteleClickListener) {
        this.onItemDeteleClickListener = onItemDeteleClickListener;
    }
}
