/*
 * Feeds a RecyclerView with the user's comment rows, or with a single empty-placeholder row when
 * the list is null or empty. getItemCount and getItemViewType apply the same emptiness test, so
 * the one placeholder row always gets the NO_DATA layout. Binding fills the texts, the VIP badge
 * and the Glide-loaded avatar. It then wires the shared right-hand button as either delete or
 * praise, depending on the constructor flag. Row taps and long presses go to the listener given to
 * setOnItenClickListener, and setCommentDataBeans swaps in a new list and redraws everything.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.MyCommentBean;
import com.velvelor.aihealthapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

import java.util.List;

/*
 * 我的评论列表适配器
 *
 * */
public class MineSubject_CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives praise taps, but only when the adapter was built with the delete flag off.
     */
    private OnPraiseClickListener mOnPraiseClickListener;
    private OnDeteleTopicListener mOnDeteleTopicListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<MyCommentBean.ListBean> data;
    /**
     * Fixed at construction: true turns rl_detele into a delete button, false into a praise toggle
     * showing the row's praise state.
     */
    private boolean isVisibleDetele = false;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; NO_DATA
     * is only used for the single placeholder row.
     */
    public static final int NO_DATA = 0;
    public static final int SHOWDATA = 1;
    /**
     * Rebuilt on every bind of a data row and shared by all avatar loads.
     */
    RequestOptions options;
    private OnItemClickListener onItemClickListener;
    /**
     * Always the same object as onItemClickListener, because the single setter assigns both.
     */
    private OnItemClickListener onLongItemClickListener;
    // 初始化

    public MineSubject_CommentAdapter (Context applicationContext, boolean isVisib) {

        // The context is kept for Glide loads, and the inflater is built from it once.
        this.mContext = applicationContext;
        this.mLayoutInflater = LayoutInflater.from(applicationContext);
        this.isVisibleDetele = isVisib;
    }

    public interface OnPraiseClickListener {
        void onPraiseClick(int position, int topicId ,int commentId,int Pri);
    }

    public void setOnPraiseClickListener(OnPraiseClickListener listener) {
        this.mOnPraiseClickListener = listener;
    }


    public interface OnDeteleTopicListener {
        void onDeteleClick(int position, int commentId);
    }

    public void setOnDeteleClickListener(OnDeteleTopicListener listener) {
        this.mOnDeteleTopicListener = listener;
    }


    //配置全局更新
    public void setCommentDataBeans(List<MyCommentBean.ListBean> data) {
        // Keeps the caller's list reference itself, so a caller that later changes that list must
        // notify the adapter again for the rows to follow.
        this.data = data;
        notifyDataSetChanged();
    }


    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case NO_DATA:
                View view1 = mLayoutInflater.inflate(R.layout.empty_layout, parent, false);
                viewHolder = new MyWordViewHolder(view1);
                break;
            case SHOWDATA:
                View view2 = mLayoutInflater.inflate(R.layout.my_comment_show_data, parent, false);
                viewHolder = new MyImageViewHolder(view2);
                break;
            default:
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@Nullable RecyclerView.ViewHolder holder, final  int position) {
        // The placeholder row has nothing to bind.
        if (holder instanceof MyWordViewHolder) {

        } else if (holder instanceof MyImageViewHolder) {
            ((MyImageViewHolder) holder).tv_name.setText(""+data.get(position).getCustomerName());
            ((MyImageViewHolder) holder).tv_time.setText(""+Timeutils.getChatTime(false, data.get(position).getTopicCreatm()));
            ((MyImageViewHolder) holder).tv_content.setText(data.get(position).getCommentContent()==null?"":data.get(position).getCommentContent()+"");
            ((MyImageViewHolder) holder).tv_title.setText(data.get(position).getTopicContent()==null?"":data.get(position).getTopicContent()+"");

            // An isVip value of 0 hides the badge; any other value shows it.
            if(data.get(position).getIsVip()==0){
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.GONE);
            }else{
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }
            //配置图片加载
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The placeholder drawable shows while the avatar loads, and results are kept in both
            // the memory and the disk cache.
            Glide.with(mContext).asDrawable().load(data.get(position).getHeadPortrait()).apply(options).into(((MyImageViewHolder) holder).iv_head);

            //选择两个中之一 显示
            if(isVisibleDetele){
                ((MyImageViewHolder) holder).iv_detele.setVisibility(View.VISIBLE);
                ((MyImageViewHolder) holder).iv_detele.setBackgroundResource(R.mipmap.topic_detele);
                ((MyImageViewHolder) holder).rl_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound, not the current
                        // layout position, to report the index and look up the comment id.
                        mOnDeteleTopicListener.onDeteleClick(position,data.get(position).getCommentId());
                    }
                });

            }else{
                ((MyImageViewHolder) holder).iv_detele.setVisibility(View.VISIBLE);
                // A praise value of 1 shows the pressed icon; any other value shows the plain one.
                // The tap below passes this current value along.
                if(data.get(position).getPrise()==1){
                    ((MyImageViewHolder) holder).iv_detele.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                }else{
                    ((MyImageViewHolder) holder).iv_detele.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                }
               ((MyImageViewHolder) holder).rl_detele.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Reports the bound position together with the row's topic id, comment id
                       // and current praise flag.
                       mOnPraiseClickListener.onPraiseClick(position,data.get(position).getTopicId(),data.get(position).getCommentId(),data.get(position).getPrise());
                   }
               });

            }

            //ItemView 设置 点击事件
            View itemView = ((RelativeLayout) holder.itemView).getChildAt(0);
            //单击
            if (onItemClickListener != null) {
                // The click is set on the first child of the row root, which must be a
                // RelativeLayout for the cast above. The position is read at tap time, so it
                // reflects later insertions or removals.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
            //长按
            if (onLongItemClickListener != null) {
                // Returning true consumes the long press, so no plain click fires after it.
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, layoutPosition);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 1 and an empty list gives 1, both for the placeholder; a list of 5
        // gives 5.
        return data == null ? 1 : (data.size() == 0 ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {

        int callViewType;
        // This matches the count rule: with no data, position 0 is NO_DATA; otherwise every
        // position is SHOWDATA.
        callViewType = (data != null && data.size() != 0) ?SHOWDATA : NO_DATA;
        return callViewType;
    }
    /**
     *  暴露接口
     * @param onItemClickListener
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        // One listener serves both taps and long presses.
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

    /**
     * Holds the child views of a data row, looked up once when the row view is created.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {
           CircleImageView iv_head;
           TextView tv_name;
           ImageView iv_vip;
           TextView tv_time;
           RelativeLayout rl_detele;
           ImageView iv_detele;
           TextView tv_content;
           TextView tv_title;

        public MyImageViewHolder(View itemView) {
            super(itemView);
            iv_head=itemView.findViewById(R.id.iv_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_vip=itemView.findViewById(R.id.iv_vip);
            tv_time=itemView.findViewById(R.id.tv_time);
            rl_detele=itemView.findViewById(R.id.rl_detele);
            iv_detele=itemView.findViewById(R.id.iv_detele);
            tv_content=itemView.findViewById(R.id.tv_content);
            tv_title=itemView.findViewById(R.id.tv_title);

        }
    }
    /**
     * Holder for the placeholder row, which has no child views to keep.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {
        public MyWordViewHolder(View itemView) {
            super(itemView);
        }
    }

}
