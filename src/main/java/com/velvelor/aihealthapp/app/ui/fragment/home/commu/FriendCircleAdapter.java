/*
 * Feeds a RecyclerView with a list of MyListBeanData posts, each shown in one of two layouts: a
 * text-only layout when getType() is "word", and a text-plus-images layout for any other type.
 * Callers either replace the list with setFriendCircleBeans or append to it with
 * addFriendCircleBeans. onBindViewHolder fills in the name, time, counts, avatar, VIP badge and
 * like state, then wires the comment, like and image taps to the registered listener interfaces
 * using the bound position. An image post's comma-separated image field becomes a URL list for the
 * nine-grid view and a Uri list for the shared ImageWatcher. Item click and long click are
 * registered together through setOnItenClickListener.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;
import com.velvelor.aihealthapp.utils.DensityUtils;
import com.velvelor.aihealthapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: FriendCircleAdapter
 * Description:朋友圈适配器，处理纯文字和文字加图片两种消息
 */
public class FriendCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Both item listeners are filled from the same object by setOnItenClickListener; this one
     * receives onItemClick.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Receives onLongItemClick, which is called from the long-press handlers in onBindViewHolder.
     */
    private OnItemClickListener onLongItemClickListener;

    /**
     * These two values are the only view types getItemViewType returns, and onCreateViewHolder
     * switches on them to choose a layout.
     */
    public  final static int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;//只有文字的消息
    public  final static int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;//文字+一张或者多张图的消息
    private final static String TAG = "FriendCircleAdapter";

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Cast from the RecyclerView's layout manager in the constructor, so the RecyclerView must use
     * a LinearLayoutManager or none at all.
     */
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private int mAvatarSize;
    /**
     * Rebuilt on every bind before the avatar load and applied to that load.
     */
    RequestOptions options;
    /**
     * Center-crop options and a cross-fade transition, built once and handed to every
     * NineImageAdapter this adapter creates.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * One viewer shared by all image rows; tapping an image in any row opens that row's images in
     * it.
     */
    private ImageWatcher mImageWatcher;

    /**
     * The click handlers call these three listeners with no null check, so each must be set before
     * the user can tap the matching view.
     */
    private OnPraiseClickListener mOnPraiseClickListener;
    private OnCommentClickListener mOnCommentClickListener;
    private OnPickImageClickListener mOnPickImageClickListener;

    /**
     * Held by reference, so addFriendCircleBeans appends into the caller's list that was passed to
     * setFriendCircleBeans; a null list counts as empty.
     */
    private List<MyListBeanData> mFriendCircleBeans;

    public interface OnPraiseClickListener {
        void onPraiseClick(int position);
    }

    public interface OnCommentClickListener{
        void onCommentClick(int position);
    }

    public interface OnPickImageClickListener{
        void onPickClick(int position);
    }

    public void setOnPraiseClickListener(OnPraiseClickListener listener){
        mOnPraiseClickListener = listener;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener){
        mOnCommentClickListener = listener;
    }

    public void setOnPickImageClickListener(OnPickImageClickListener listener){
        mOnPickImageClickListener = listener;
    }

    /**
     * The RecyclerView must have its layout manager set before it is passed here, because the
     * constructor reads it at once.
     */
    public FriendCircleAdapter(Context context, RecyclerView recyclerView, ImageWatcher imageWatcher) {
        mContext = context;
        mImageWatcher=imageWatcher;
        mRecyclerView = recyclerView;
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mAvatarSize = DensityUtils.dp2px(mContext, 44.0F);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    /**
     * Replaces the whole data set and redraws every row; passing null leaves the list empty, with
     * an item count of 0.
     */
    public void setFriendCircleBeans(List<MyListBeanData> friendCircleBeans) {
        mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored; otherwise the items are appended and only the new range is
     * announced, so existing rows are not rebound.
     */
    public void addFriendCircleBeans(List<MyListBeanData> friendCircleBeans) {
        if (friendCircleBeans!=null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            // The start index is read before addAll; for example, with 10 existing items and 5 new
            // ones this gives notifyItemRangeInserted(10, 5).
            int positionStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(positionStart, friendCircleBeans.size());
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        RecyclerView.ViewHolder itemViewHolder = null;
        View itemView = null;
        switch (type){
            case FRIEND_CIRCLE_TYPE_ONLY_WORD://纯文字
                itemView = mLayoutInflater.inflate(R.layout.friend_circle_word,viewGroup,false);
                itemViewHolder = new MyWordViewHolder(itemView);
                break;
            case FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES://文字加图片
                itemView = mLayoutInflater.inflate(R.layout.friend_circle_image,viewGroup,false);
                itemViewHolder = new MyImageViewHolder(itemView);
                break;
        }
        return itemViewHolder;
    }
    @Nullable
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the data, selects the branch, and it always matches the type
        // chosen in onCreateViewHolder.
        if (holder instanceof MyWordViewHolder){
            ((MyWordViewHolder)holder).word_username.setText(""+mFriendCircleBeans.get(position).getName());
            ((MyWordViewHolder)holder).word_pushtime.setText(""+ Timeutils.getChatTime(false,mFriendCircleBeans.get(position).getCreatetime()));
            ((MyWordViewHolder)holder).word_content.setText(""+(mFriendCircleBeans.get(position).getContent()==null?"":mFriendCircleBeans.get(position).getContent())+"");

            ((MyWordViewHolder)holder).tv_looks.setText(""+mFriendCircleBeans.get(position).getScannedCount());
            ((MyWordViewHolder)holder).tv_communs.setText(""+mFriendCircleBeans.get(position).getCommentTimes());
            ((MyWordViewHolder)holder).tv_fabulous.setText(""+mFriendCircleBeans.get(position).getCollectionTimes());
            // An isVip of 0 hides the badge, and any other value shows it.
            if (mFriendCircleBeans.get(position).getIsVip()==0){
                ((MyWordViewHolder)holder).iv_vip.setVisibility(View.GONE);
            }else {
                ((MyWordViewHolder)holder).iv_vip.setVisibility(View.VISIBLE);
            }
            // Shows a placeholder image until the avatar loads and allows both memory and disk
            // caching.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).asDrawable().load(mFriendCircleBeans.get(position).getHeadPortrait()).apply(options).into(((MyWordViewHolder) holder).word_headimage);
            // A collection value of exactly "1" gives the pressed like icon and highlighted count
            // colour, and any other value gives the normal style; the value must not be null.
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")){
                ((MyWordViewHolder)holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                ((MyWordViewHolder)holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            }else {
                ((MyWordViewHolder)holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                ((MyWordViewHolder)holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }

            ((MyWordViewHolder)holder).ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, unlike the item click below,
                    // which reads the holder's position at the moment of the click.
                    mOnCommentClickListener.onCommentClick(position);
                }
            });
            ((MyWordViewHolder)holder).ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });
            // The item click goes on the first child of the row rather than the row itself, and
            // the text layout's root must be a LinearLayout for this cast.
            View itemview= ((LinearLayout)holder.itemView).getChildAt(0);
            // Listeners are attached only if one was registered before this bind, so rows bound
            // earlier pick them up only when they are rebound.
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time so the position reflects any inserts or removals made
                        // since the bind.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        // Returning true consumes the long press, so a normal click does not also
                        // fire.
                        return true;
                    }
                });
            }

        }else if (holder instanceof MyImageViewHolder){
            ((MyImageViewHolder)holder).image_username.setText(""+mFriendCircleBeans.get(position).getName());
            ((MyImageViewHolder)holder).image_pushtime.setText(""+ Timeutils.getChatTime(false,mFriendCircleBeans.get(position).getCreatetime()));
            ((MyImageViewHolder)holder).image_content.setText(""+(mFriendCircleBeans.get(position).getContent()==null?"":mFriendCircleBeans.get(position).getContent())+"");

            ((MyImageViewHolder)holder).tv_image_looks.setText(""+mFriendCircleBeans.get(position).getScannedCount());
            ((MyImageViewHolder)holder).tv_communs.setText(""+mFriendCircleBeans.get(position).getCommentTimes());
            ((MyImageViewHolder)holder).tv_fabulous.setText(""+mFriendCircleBeans.get(position).getCollectionTimes());
            // Same VIP rule as the text row: 0 hides the badge, and anything else shows it.
            if (mFriendCircleBeans.get(position).getIsVip()==0){
                ((MyImageViewHolder)holder).iv_vip.setVisibility(View.GONE);
            }else {
                ((MyImageViewHolder)holder).iv_vip.setVisibility(View.VISIBLE);
            }
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loads the avatar with the options rebuilt just above, the same as in the text
            // branch.
            Glide.with(mContext).asDrawable().load(mFriendCircleBeans.get(position).getHeadPortrait()).apply(options).into(((MyImageViewHolder) holder).image_headimage);
            // Same like-state rule as the text row: only "1" counts as liked, and the value must
            // not be null.
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")){
                ((MyImageViewHolder)holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                ((MyImageViewHolder)holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            }else {
                ((MyImageViewHolder)holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                ((MyImageViewHolder)holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));

            }
            // Both lists are built fresh for each bind: the URLs feed the grid adapter, and the
            // Uris are captured by the image click handler for the viewer.
            final List<String> imageUrls = new ArrayList<>();
            List<Uri> imageuri = new ArrayList<>();
            imageUrls.clear();
            imageuri.clear();
            // Splits the image field on commas, so "u1,u2,u3" gives three entries, and a value
            // without a comma gives one entry; the field must not be null.
            if (mFriendCircleBeans.get(position).getImg().contains(",")){
                String[] imagesSplit = ((mFriendCircleBeans.get(position).getImg()).split(","));
                for (int i = 0; i < imagesSplit.length; i++) {
                    imageUrls.add(""+imagesSplit[i]+"");
                    imageuri.add(Uri.parse(""+imagesSplit[i]+""));
                }
            }else {
                imageUrls.add(""+mFriendCircleBeans.get(position).getImg()+"");
                imageuri.add(Uri.parse(""+mFriendCircleBeans.get(position).getImg()+""));
            }
            ((MyImageViewHolder)holder).nineGridView.setAdapter(new NineImageAdapter(mContext,mRequestOptions,mDrawableTransitionOptions,imageUrls));
            ((MyImageViewHolder)holder).nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position1, View view) {
                    // Reports the row position captured at bind time before the viewer opens.
                    mOnPickImageClickListener.onPickClick(position);
                    mImageWatcher.show((ImageView) view, ((MyImageViewHolder) holder).nineGridView.getImageViews(), imageuri);

                }
            });

            ((MyImageViewHolder)holder).ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCommentClickListener.onCommentClick(position);
                }
            });
            ((MyImageViewHolder)holder).ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });
            // The image layout's root must be a RelativeLayout for this cast; as in the text row,
            // the item listeners go on its first child.
            View itemview= ((RelativeLayout)holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // Same long-press handling as the text row: the position is read when pressed, and
            // returning true consumes the event.
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        return true;
                    }
                });
            }

        }

    }
    @Nullable
    @Override
    public int getItemCount() {
        // Returns 0 before any list is set, so the view can lay out before data arrives.
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }
    @Nullable
    @Override
    public int getItemViewType(int position) {
        //如果是纯文字的类型
        if (mFriendCircleBeans.get(position).getType().equals("word")){
            return FRIEND_CIRCLE_TYPE_ONLY_WORD;
        }else {
            return FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES;
        }

    }

    /**
     * Looks up its views once at creation so that binding only sets values on them.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder{
        CircleImageView word_headimage;
        TextView word_username;
        TextView word_pushtime;
        TextView word_content;
        TextView tv_looks;
        TextView tv_communs;
        ImageView iv_fabulous;
        TextView tv_fabulous;
        ImageView iv_vip;
        LinearLayout ll_communica;
        LinearLayout ll_fabulous;

        public MyWordViewHolder(View itemView) {
            super(itemView);
            word_headimage =  itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            word_username =  itemView.findViewById(R.id.tv_friendcircle_word_username);
            word_pushtime =  itemView.findViewById(R.id.tv_friendcircle_word_time);
            word_content =  itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_looks =  itemView.findViewById(R.id.tv_looks);
            tv_communs =  itemView.findViewById(R.id.tv_communs);
            tv_fabulous =  itemView.findViewById(R.id.tv_fabulous);
            iv_fabulous =  itemView.findViewById(R.id.iv_fabulous);
            ll_communica =  itemView.findViewById(R.id.ll_communica);
            ll_fabulous =  itemView.findViewById(R.id.ll_fabulous);
            iv_vip =  itemView.findViewById(R.id.iv_vip);
        }
    }
    /**
     * The header, name, time and content views use the same ids as the text layout, so both
     * layouts must define them; the view-count text has its own id.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder{
        CircleImageView image_headimage;
        TextView image_username;
        TextView image_pushtime;
        TextView image_content;
        TextView tv_image_looks;
        TextView tv_communs;
        ImageView iv_fabulous;
        TextView tv_fabulous;
        ImageView iv_vip;
        NineGridView nineGridView;
        LinearLayout ll_communica;
        LinearLayout ll_fabulous;

        public MyImageViewHolder(View itemView) {
            super(itemView);
            image_headimage =  itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            image_username =  itemView.findViewById(R.id.tv_friendcircle_word_username);
            image_pushtime =  itemView.findViewById(R.id.tv_friendcircle_word_time);
            image_content =  itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_image_looks =  itemView.findViewById(R.id.tv_image_looks);
            tv_communs =  itemView.findViewById(R.id.tv_communs);
            iv_fabulous =  itemView.findViewById(R.id.iv_fabulous);
            tv_fabulous =  itemView.findViewById(R.id.tv_fabulous);
            nineGridView =  itemView.findViewById(R.id.nine_grid_view);
            ll_communica =  itemView.findViewById(R.id.ll_communica);
            ll_fabulous =  itemView.findViewById(R.id.ll_fabulous);
            iv_vip =  itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Registers one object for both tap and long press; it takes effect only for rows bound after
     * this call.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }
}
