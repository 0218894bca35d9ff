/*
 * Shows a list of AllTopicData.ListBean posts in a RecyclerView, as either text-only rows or
 * text-with-images rows. getItemViewType picks the row kind from each post's type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in: author, VIP
 * badge, time, content, counters, liked state, a Glide-loaded avatar and, for image rows, up to
 * three pictures in a NineGridView. The posts live in one shared list that setFriendCircleBeans
 * replaces and addFriendCircleBeans appends to. Taps are sent to listeners registered through the
 * setters, and bound rows report the position they were bound at.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.commun;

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
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.NineGridView;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.NineImageAdapter;
import com.velvelor.aihealthapp.modle.bean.AllTopicData;
import com.velvelor.aihealthapp.utils.DensityUtils;
import com.velvelor.aihealthapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-row state beyond the view holders, so each bind reads the post straight from
 * mFriendCircleBeans at the given position.
 */
public class MonitorCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reassigned on every bind and used only for avatar loads: a placeholder image, memory caching
     * left on, and all disk caching enabled.
     */
    RequestOptions options;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private List<AllTopicData.ListBean> mFriendCircleBeans;
    private int mAvatarSize;// 头像的大小（单位是像素）
    private LayoutInflater mLayoutInflater;
    private OnPraiseClickListener mOnPraiseClickListener;
    private OnCommentClickListener mOnCommentClickListener;
    /**
     * These two view-type values are returned by getItemViewType and switched on in
     * onCreateViewHolder, so both places must change together.
     */
    public static final int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;
    public static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;
    private OnPickImageClickListener mOnPickImageClickListener;

    /**
     * The centre-crop options go only to NineImageAdapter for grid pictures. Avatars use options
     * instead.
     */
    private RequestOptions mRequestOptions;
    /**
     * 设置Drawable的动画参数的
     */
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * setOnItenClickListener assigns the same object to both fields, so one listener receives both
     * taps and long presses.
     */
    private OnItemClickListener onItemClickListener, onLongItemClickListener;

    public MonitorCircleAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        // The cast requires the RecyclerView to already have a LinearLayoutManager when the
        // adapter is built. A missing manager yields null, and any other manager type throws
        // ClassCastException.
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mAvatarSize = DensityUtils.dp2px(mContext, 44);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions()
                .centerCrop();

        // The cross-fade transition is handed to each NineImageAdapter together with
        // mRequestOptions.
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();


    }

    //---------------点赞、评论的点击回调-----------------
    public interface OnPraiseClickListener {
        /**
         * Receives the adapter position captured when the row was last bound.
         */
        public void onPraiseClick(int position);
    }

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        mOnPraiseClickListener = onPraiseClickListener;
    }

    public interface OnCommentClickListener {
        public void onCommentClick(int position);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        mOnCommentClickListener = onCommentClickListener;
    }

    //------------图片点击回调---------
    public interface OnPickImageClickListener {
        /**
         * Receives the post's position, not the index of the tapped picture.
         */
        public void onPickClick(int position);
    }

    public void setOnPickImageClickListener(OnPickImageClickListener onPickImageClickListener) {
        mOnPickImageClickListener = onPickImageClickListener;
    }

    /**
     * Stores the caller's list reference and redraws everything. addFriendCircleBeans later
     * appends into this same list object, so it must be mutable.
     */
    public void setFriendCircleBeans(List<AllTopicData.ListBean> friendCircleBeans) {
        mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of posts and animates only the new rows. A null argument does nothing, and an
     * empty one notifies a zero-length range. Example: with 10 posts held and 5 added, rows 10 to
     * 14 are reported as inserted.
     */
    public void addFriendCircleBeans(List<AllTopicData.ListBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            // The size is read before addAll, so it is the index of the first new post.
            int positionStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(positionStart, friendCircleBeans.size());
        }
    }

    /**
     * Returns null for any viewType other than the two constants, but getItemViewType never
     * produces another value.
     */
    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case FRIEND_CIRCLE_TYPE_ONLY_WORD:
                // Inflated against the list, so the layout_* attributes on the XML root are applied
                // to the inflated view.
                View wordView = mLayoutInflater.inflate(R.layout.monitor_friend_circle_word, parent, false);
                // The holder looks up its child views once here, so binds avoid repeated
                // findViewById calls.
                holder = new MyWordViewHolder(wordView);
                break;
            case FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES:
                View imageView = mLayoutInflater.inflate(R.layout.monitor_friend_circle_image, parent, false);
                holder = new MyImageViewHolder(imageView);
                break;

        }
        return holder;
    }

    /**
     * Chooses the branch by holder class, which matches the row kind getItemViewType reported for
     * this position.
     */
    @Nullable
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyWordViewHolder) {//文字
            ((MyWordViewHolder) holder).word_username.setText(mFriendCircleBeans.get(position).getName() + "");
            // An isVip of 0 hides the badge and any other value shows it. Both branches are needed
            // because a recycled holder keeps the visibility from its previous post.
            if(mFriendCircleBeans.get(position).getIsVip() == 0) {
                ((MyWordViewHolder) holder).iv_vip.setVisibility(View.GONE);
            } else {
                ((MyWordViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }
            ((MyWordViewHolder) holder).word_pushtime.setText(Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()) + "");
            ((MyWordViewHolder) holder).word_content.setText((mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()) + "");
            ((MyWordViewHolder) holder).tv_looks.setText(mFriendCircleBeans.get(position).getScannedCount() + "");
            ((MyWordViewHolder) holder).tv_communs.setText(mFriendCircleBeans.get(position).getCommentTimes() + "");
            ((MyWordViewHolder) holder).tv_fabulous.setText(mFriendCircleBeans.get(position).getCollectionTimes() + "");
            // Built per bind with a placeholder, so a recycled avatar view shows the placeholder
            // rather than the previous author's face while the new image loads.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .asDrawable()
                    .load(mFriendCircleBeans.get(position).getHeadPortrait())
                    .apply(options)
                    .into(((MyWordViewHolder) holder).word_headimage);
            // A collection marker of exactly "1" shows the pressed like icon and highlight colour,
            // and anything else shows the normal icon. getCollectionIds must not be null. Both
            // branches reset the icon and colour for recycled rows.
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                ((MyWordViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                ((MyWordViewHolder) holder).tv_fabulous.setTextColor( mContext.getResources().getColor( R.color.check_number ));

            } else {
                ((MyWordViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                ((MyWordViewHolder) holder).tv_fabulous.setTextColor( mContext.getResources().getColor( R.color.text666666 ));
            }

            ((MyWordViewHolder) holder).ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, whereas the item-click handlers
                    // below read getLayoutPosition when the tap happens.
                    mOnCommentClickListener.onCommentClick(position);
                }
            });
            ((MyWordViewHolder) holder).ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });
            // Item点击事件
            View itemview = ((LinearLayout)holder.itemView).getChildAt(0);
            // The tap target is the first child of the row root, so this layout's root must be a
            // LinearLayout. Listeners are attached only if one was set when the row was bound, so
            // rows bound earlier get them only when rebound.
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time, so it follows the row's current place in the layout.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

            // Item长按事件
            if (onLongItemClickListener != null) {
                itemview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        // Returning true consumes the long press, so a plain click is not also
                        // delivered.
                        return true;
                    }
                });
            }

        } else if (holder instanceof MyImageViewHolder) {


            ((MyImageViewHolder) holder).image_username.setText(mFriendCircleBeans.get(position).getName() + "");
            // Same VIP rule as text rows: 0 hides the badge, and both branches run so recycled
            // rows are reset.
            if(mFriendCircleBeans.get(position).getIsVip() == 0) {
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.GONE);
            } else {
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }
            ((MyImageViewHolder) holder).image_pushtime.setText(Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()) + "");
            ((MyImageViewHolder) holder).image_content.setText((mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()) + "");
            ((MyImageViewHolder) holder).tv_image_looks.setText(mFriendCircleBeans.get(position).getScannedCount() + "");
            ((MyImageViewHolder) holder).tv_communs.setText(mFriendCircleBeans.get(position).getCommentTimes() + "");
            ((MyImageViewHolder) holder).tv_fabulous.setText(mFriendCircleBeans.get(position).getCollectionTimes() + "");
            // Same liked-state rule as text rows, keyed on a collection marker of "1".
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                ((MyImageViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                ((MyImageViewHolder) holder).tv_fabulous.setTextColor( mContext.getResources().getColor( R.color.check_number ));
            } else {
                ((MyImageViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                ((MyImageViewHolder) holder).tv_fabulous.setTextColor( mContext.getResources().getColor( R.color.text666666 ));
            }
            // Same per-bind avatar options as text rows, with a placeholder that covers a recycled
            // avatar.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(mContext)
                    .asDrawable()
                    .load(mFriendCircleBeans.get(position).getHeadPortrait())
                    .apply(options)
                    .into(((MyImageViewHolder) holder).image_headimage);
            List<String> imageUrls = new ArrayList<>();
            List<Uri> imageuri = new ArrayList<>();

            imageUrls.clear();
            imageuri.clear();
            // getImg holds comma-separated URLs and must not be null. At most the first three are
            // shown. Example: "a,b,c,d" gives a, b, c, while "a,b" gives a, b. String.split drops
            // trailing empty pieces, so "a," yields just a.
            if (mFriendCircleBeans.get(position).getImg().contains(",")) {
                String image[] = mFriendCircleBeans.get(position).getImg().split(",");
                if (image.length > 3) {
                    for (int j = 0; j < 3; j++) {
                        imageUrls.add(image[j] + "");
                        imageuri.add(Uri.parse(image[j] + ""));
                    }
                } else {
                    for (int j = 0; j < image.length; j++) {
                        imageUrls.add(image[j] + "");
                        imageuri.add(Uri.parse(image[j] + ""));
                    }
                }

            } else {
                // With no comma, the whole string becomes a single picture URL, even when it is
                // empty.
                imageUrls.add(mFriendCircleBeans.get(position).getImg() + "");
                imageuri.add(Uri.parse(mFriendCircleBeans.get(position).getImg() + ""));
            }
            ((MyImageViewHolder) holder).nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imageUrls));
            ((MyImageViewHolder) holder).nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {

                @Override
                public void onImageClick(int posit, View view) {
                    // Passes the post's bind-time position. The tapped picture's index posit is
                    // not forwarded.
                    mOnPickImageClickListener.onPickClick(position);
                }
            });
            ((MyImageViewHolder) holder).ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCommentClickListener.onCommentClick(position);
                }
            });
            ((MyImageViewHolder) holder).ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });
            // Item点击事件
            View itemview = ((RelativeLayout)holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

            // Item长按事件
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

    /**
     * Reports zero rows until a list has been supplied, so the other callbacks are never asked for
     * a position while mFriendCircleBeans is null.
     */
    @Nullable
    @Override
    public int getItemCount() {
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    @Nullable
    @Override
    public int getItemViewType(int position) {
        // A type equal to "word" gives a text-only row, and any other value, including an unknown
        // one, gives an image row. getType must not be null.
        if (mFriendCircleBeans.get(position).getType().equals("word")) {
            return FRIEND_CIRCLE_TYPE_ONLY_WORD;
        } else {
            return FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES;
        }
    }

    /**
     * Holds the views of the text-only layout, found once by id when the holder is created.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {
        CircleImageView word_headimage;
        TextView word_username;
        TextView word_pushtime;
        TextView word_content;
        TextView tv_looks;
        TextView tv_communs;
        TextView tv_fabulous;
        ImageView iv_fabulous;
        LinearLayout ll_communica;
        LinearLayout ll_fabulous;
        ImageView iv_vip;
        public MyWordViewHolder(View itemView) {
            super(itemView);
            word_headimage = (CircleImageView) itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            word_username = (TextView) itemView.findViewById(R.id.tv_friendcircle_word_username);
            word_pushtime = (TextView) itemView.findViewById(R.id.tv_friendcircle_word_time);
            word_content = (TextView) itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_looks = itemView.findViewById(R.id.tv_looks);
            tv_communs = itemView.findViewById(R.id.tv_communs);
            tv_fabulous = itemView.findViewById(R.id.tv_fabulous);
            iv_fabulous = itemView.findViewById(R.id.iv_fabulous);
            ll_communica = itemView.findViewById(R.id.ll_communica);
            ll_fabulous = itemView.findViewById(R.id.ll_fabulous);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }


    /**
     * Reuses the text layout's ids for the avatar, name, time and content, so the image layout
     * must define those same ids. Only the view counter uses its own id, tv_image_looks.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image_headimage;
        TextView image_username;
        TextView image_pushtime;
        TextView image_content;
        TextView tv_image_looks;
        TextView tv_communs;
        TextView tv_fabulous;
        ImageView iv_fabulous;
        NineGridView nineGridView;
        LinearLayout ll_communica;
        LinearLayout ll_fabulous;
        ImageView iv_vip;
        public MyImageViewHolder(View itemView) {
            super(itemView);
            image_headimage = (CircleImageView) itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            image_username = (TextView) itemView.findViewById(R.id.tv_friendcircle_word_username);
            image_pushtime = (TextView) itemView.findViewById(R.id.tv_friendcircle_word_time);
            image_content = (TextView) itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_image_looks = itemView.findViewById(R.id.tv_image_looks);
            tv_communs = itemView.findViewById(R.id.tv_communs);
            tv_fabulous = itemView.findViewById(R.id.tv_fabulous);
            iv_fabulous = itemView.findViewById(R.id.iv_fabulous);
            nineGridView = (NineGridView) itemView.findViewById(R.id.nine_grid_view);
            ll_communica = itemView.findViewById(R.id.ll_communica);
            ll_fabulous = itemView.findViewById(R.id.ll_fabulous);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * One listener serves both events, so its type must handle onItemClick and onLongItemClick.
     * Rows already bound keep their old listeners until they are rebound.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        this.onLongItemClickListener = listener;
    }


}
