/*
 * Shows a feed of posts in a RecyclerView, with each post drawn as either a text-only row or a
 * text-and-images row. Callers supply the list with setFriendCircleBeans and can append pages with
 * addFriendCircleBeans. getItemViewType picks the row kind from each item's type string, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the row's name, time,
 * content, counters, VIP badge, like state and avatar. Taps on comment, like, delete and images
 * are forwarded to listener interfaces with the row position. Tapped images open in the
 * ImageWatcher passed to the constructor.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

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
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.NineGridView;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.NineImageAdapter;
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;
import com.velvelor.aihealthapp.utils.DensityUtils;
import com.velvelor.aihealthapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MineSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values match the literals 0 and 1 that getItemViewType returns, so changing one
     * requires changing both places.
     */
    public static final int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;         //文字类型
    public static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;   //图片类型
    private Context mContext;
    /**
     * Reassigned on every bind with the same avatar settings, so one instance is shared by
     * whichever row was bound last.
     */
    RequestOptions options;
    private OnPraiseClickListener mOnPraiseClickListener;
    private OnCommentClickListener mOnCommentClickListener;
    private OnDeteleTopicListener mOnDeteleTopicListener;
    private OnPickImageClickListener mOnPickImageClickListener;
    private List<MyListBeanData> mFriendCircleBeans;
    private int mAvatarSize;// head_portrait size
    private LayoutInflater mLayoutInflater;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private ImageWatcher mImageWatcher;
    private RecyclerView mRecyclerView;
    /**
     * Fixed at construction; every bound row shows or hides its delete icon from this one flag.
     */
    private boolean isVisibleDetele = false;
    private LinearLayoutManager mLayoutManager;
    private OnItemClickListener onLongItemClickListener;
    private OnItemClickListener onItemClickListener;

    public MineSubjectAdapter(Context context, RecyclerView recyclerView, ImageWatcher imageWatcher, boolean isVisibleDetele) {
        this.mContext = context;
        this.mImageWatcher = imageWatcher;
        this.mRecyclerView = recyclerView;
        // The RecyclerView must already have a LinearLayoutManager set. Any other manager type
        // makes this cast throw a ClassCastException, while a missing manager simply stores null.
        this.mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mAvatarSize = DensityUtils.dp2px(mContext, 44);
        mLayoutInflater = LayoutInflater.from(context);
        // These center-crop and cross-fade options are built once and handed to every
        // NineImageAdapter, so all image grids load with the same settings.
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        this.isVisibleDetele = isVisibleDetele;

    }

    /**
     * 点赞点击事件
     *
     * @param onPraiseClickListener
     */
    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.mOnPraiseClickListener = onPraiseClickListener;
    }

    /**
     * 评论点击事件
     *
     * @param onCommentClickListener
     */
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.mOnCommentClickListener = onCommentClickListener;
    }

    /**
     * 删除点击事件
     *
     * @param onDeteleTopicListener
     */
    public void setOnDeteleClickListener(OnDeteleTopicListener onDeteleTopicListener) {
        this.mOnDeteleTopicListener = onDeteleTopicListener;
    }

    /**
     * 图片点击事件
     *
     * @param onPickImageClickListener
     */
    public void setOnPickImageClickListener(OnPickImageClickListener onPickImageClickListener) {
        this.mOnPickImageClickListener = onPickImageClickListener;
    }

    /**
     * The list is kept by reference, not copied, so later calls to addFriendCircleBeans append
     * into the caller's own list object, which therefore has to be mutable. Every visible row is
     * redrawn.
     */
    public void setFriendCircleBeans(List<MyListBeanData> friendCircleBeans) {
        this.mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends a page and animates only the new rows. For example, with 10 items held and 5 added,
     * the notification is for the range that starts at index 10 and is 5 long. A null argument is
     * ignored, and if nothing was set yet, a new list is created first.
     */
    public void addFriendCircleBeans(List<MyListBeanData> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            int positionStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(positionStart, friendCircleBeans.size());
        }

    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@io.reactivex.annotations.NonNull ViewGroup parent, int viewType) {
        // A viewType other than 0 or 1 would return null here, but getItemViewType never produces
        // any other value.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case FRIEND_CIRCLE_TYPE_ONLY_WORD:
                // The layout is inflated against the list, so the root's layout_ attributes from
                // XML are applied.
                View view1 = mLayoutInflater.inflate(R.layout.friend_circle_word, parent, false);
                viewHolder = new MyWordViewHolder(view1);
                break;
            case FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES:
                // The images layout's root is cast to RelativeLayout during binding, so its root
                // element must stay of that type.
                View view2 = mLayoutInflater.inflate(R.layout.friend_circle_image, parent, false);
                viewHolder = new MyImageViewHolder(view2);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Nullable
    @Override
    public void onBindViewHolder(@io.reactivex.annotations.NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches fill the same kinds of fields, but each works on its own holder class. The
        // word layout's root is cast to LinearLayout and the images layout's root to
        // RelativeLayout.
        if (holder instanceof MyWordViewHolder) {
            ((MyWordViewHolder) holder).word_username.setText(mFriendCircleBeans.get(position).getName() + "");
            ((MyWordViewHolder) holder).word_pushtime.setText(Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()) + "");
            ((MyWordViewHolder) holder).word_content.setText((mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()) + "");
            //浏览次数
            ((MyWordViewHolder) holder).tv_looks.setText(mFriendCircleBeans.get(position).getScannedCount() + "");
            //评论次数
            ((MyWordViewHolder) holder).tv_communs.setText(mFriendCircleBeans.get(position).getCommentTimes() + "");
            //点赞次数
            ((MyWordViewHolder) holder).tv_fabulous.setText(mFriendCircleBeans.get(position).getCollectionTimes() + "");

            //是不是vip
            if(mFriendCircleBeans.get(position).getIsVip()==0) {
                ((MyWordViewHolder) holder).iv_vip.setVisibility(View.GONE);
            }else {
                ((MyWordViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }
            // The placeholder shows while the avatar loads. DiskCacheStrategy.ALL keeps both the
            // source and the transformed image on disk, and the memory cache stays enabled.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide.with(mContext) binds the request to the context's lifecycle. Calling into() on
            // the recycled image view replaces any load still pending for a previous row.
            Glide.with(mContext).asDrawable().load(mFriendCircleBeans.get(position).getHeadPortrait()).apply(options).into(((MyWordViewHolder) holder).word_headimage);

            // An item liked by the user carries the string "1", which gives the pressed icon and
            // highlight color. Every other value takes the else branch. Both branches set the icon
            // and color explicitly because holders are recycled and would otherwise keep a
            // previous row's state.
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                ((MyWordViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                ((MyWordViewHolder) holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            } else {
                ((MyWordViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                ((MyWordViewHolder) holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }
            //是否显示删除icon
            if (isVisibleDetele) {
                ((MyWordViewHolder) holder).iv_detele.setVisibility(View.VISIBLE);
            } else {
                ((MyWordViewHolder) holder).iv_detele.setVisibility(View.GONE);
            }
            ((MyWordViewHolder) holder).rl_detele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position passed to this bind call, captured when the row was bound.
                    mOnDeteleTopicListener.onDeteleClick(position);
                }
            });
            //评论点击事件
            ((MyWordViewHolder) holder).ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCommentClickListener.onCommentClick(position);
                }
            });
            //点赞点击事件
            ((MyWordViewHolder) holder).ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });
            // Click and long-press handlers go on the layout's first child rather than on the root
            // view itself.
            View itemview = ((LinearLayout) holder.itemView).getChildAt(0);

            // The handler is attached only if a listener exists at bind time. Rows bound before
            // setOnItenClickListener is called get no item click until they are bound again.
            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder's layout position when the tap happens instead of using
                        // the bind-time position.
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
                        // Returning true consumes the long press, so no ordinary click fires after
                        // it.
                        return true;
                    }
                });
            }


        } else if (holder instanceof MyImageViewHolder) {
            ((MyImageViewHolder) holder).image_username.setText(mFriendCircleBeans.get(position).getName() + "");
            ((MyImageViewHolder) holder).image_pushtime.setText(Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()) + "");
            ((MyImageViewHolder) holder).image_content.setText((mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()) + "");
            //浏览次数
            ((MyImageViewHolder) holder).tv_image_looks.setText(mFriendCircleBeans.get(position).getScannedCount() + "");
            //评论次数
            ((MyImageViewHolder) holder).tv_communs.setText(mFriendCircleBeans.get(position).getCommentTimes() + "");
            //点赞次数
            ((MyImageViewHolder) holder).tv_fabulous.setText(mFriendCircleBeans.get(position).getCollectionTimes() + "");

            //是不是vip
            if(mFriendCircleBeans.get(position).getIsVip()==0) {
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.GONE);
            }else {
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }
            // Same avatar loading as in the text-only branch: placeholder, memory cache kept, all
            // disk caching.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).asDrawable().load(mFriendCircleBeans.get(position).getHeadPortrait()).apply(options).into(((MyImageViewHolder) holder).image_headimage);

            // The same "1" check and explicit reset of the like icon and color as in the text-only
            // branch, applied to recycled image rows.
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                ((MyImageViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                ((MyImageViewHolder) holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            } else {
                ((MyImageViewHolder) holder).iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                ((MyImageViewHolder) holder).tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }
            //是否显示删除icon
            if (isVisibleDetele) {
                ((MyImageViewHolder) holder).iv_detele.setVisibility(View.VISIBLE);
            } else {
                ((MyImageViewHolder) holder).iv_detele.setVisibility(View.GONE);
            }
            ((MyImageViewHolder) holder).rl_detele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDeteleTopicListener.onDeteleClick(position);
                }
            });
            //图片地址列表
            List<String> imageUrls = new ArrayList<>();
            List<Uri> imageuri = new ArrayList<>();
            imageUrls.clear();
            imageuri.clear();
            // The item's img field holds one URL or several joined by commas. For example, "a,b,c"
            // gives three entries in both lists in the same order, so the nth grid image lines up
            // with the nth Uri. String.split drops trailing empty pieces, so "a,b," gives two
            // entries.
            if (mFriendCircleBeans.get(position).getImg().contains(",")) {
                String[] imagesSplit = mFriendCircleBeans.get(position).getImg().split(",");
                for (int i = 0; i < imagesSplit.length; i++) {
                    imageUrls.add("" + imagesSplit[i]);
                    imageuri.add(Uri.parse("" + imagesSplit[i]));
                }

            } else {
                imageUrls.add("" + mFriendCircleBeans.get(position).getImg());
                imageuri.add(Uri.parse("" + mFriendCircleBeans.get(position).getImg()));

            }
            //排列图片
            ((MyImageViewHolder) holder).nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imageUrls));
            //排列图片点击事件
            ((MyImageViewHolder) holder).nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {

                @Override
                public void onImageClick(int pos, View view) {
                    // The pick listener receives the row position, not the index of the tapped
                    // image (pos).
                    mOnPickImageClickListener.onPickClick(position);
                    // ImageWatcher opens on the tapped view and gets the grid's image views plus
                    // the Uri list from this bind, so it can page between the row's images.
                    mImageWatcher.show((ImageView) view, ((MyImageViewHolder) holder).nineGridView.getImageViews(), imageuri);
                }
            });
            //评论点击事件
            ((MyImageViewHolder) holder).ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCommentClickListener.onCommentClick(position);
                }
            });
            //点赞点击事件
            ((MyImageViewHolder) holder).ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });
            // The images layout's root must be a RelativeLayout for this cast to succeed. Its
            // first child receives the item tap and long-press handlers.
            View itemview = ((RelativeLayout) holder.itemView).getChildAt(0);

            if (onItemClickListener != null) {
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        return true;
                    }
                });
            }


        }
    }

    @Nullable
    @Override
    public int getItemCount() {
        // Returns 0 until a list has been set, so the RecyclerView draws nothing and never calls
        // getItemViewType on a null list.
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    @Nullable
    @Override
    public int getItemViewType(int position) {
        // Only the exact string "word" selects the text-only layout. Any other type value, for
        // example "image", returns 1 and uses the images layout.
        if (mFriendCircleBeans.get(position).getType().equals("word")) {
            return 0;
        } else {
            return 1;
        }


    }

    /**
     * 文字类型
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {
        CircleImageView word_headimage;
        TextView word_username;
        ImageView iv_vip;
        TextView word_pushtime;
        TextView word_content;
        TextView tv_looks;
        TextView tv_communs;
        TextView tv_fabulous;
        ImageView iv_fabulous;
        LinearLayout ll_communica;//评论布局
        LinearLayout ll_fabulous;//点赞布局
        ImageView iv_detele;
        RelativeLayout rl_detele;

        /**
         * Looks up all child views once when the holder is created, so binding only sets values on
         * them.
         */
        public MyWordViewHolder(View itemView) {
            super(itemView);
            word_headimage = itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            word_username = itemView.findViewById(R.id.tv_friendcircle_word_username);
            word_pushtime = itemView.findViewById(R.id.tv_friendcircle_word_time);
            word_content = itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_looks = itemView.findViewById(R.id.tv_looks);
            tv_communs = itemView.findViewById(R.id.tv_communs);
            tv_fabulous = itemView.findViewById(R.id.tv_fabulous);
            iv_fabulous = itemView.findViewById(R.id.iv_fabulous);
            ll_communica = itemView.findViewById(R.id.ll_communica);
            ll_fabulous = itemView.findViewById(R.id.ll_fabulous);
            iv_detele = itemView.findViewById(R.id.iv_detele);
            rl_detele = itemView.findViewById(R.id.rl_detele);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * 图片类型
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image_headimage;
        TextView image_username;
        TextView image_pushtime;
        TextView image_content;
        TextView tv_image_looks;
        TextView tv_communs;
        ImageView iv_fabulous;
        TextView tv_fabulous;
        NineGridView nineGridView;
        LinearLayout ll_communica;//评论布局
        LinearLayout ll_fabulous;//点赞布局
        RelativeLayout rl_detele;
        ImageView iv_detele;
        ImageView iv_vip;
        /**
         * Uses the same IDs as the text-only holder for avatar, name, time and content, so both
         * layouts must define those IDs. The view counter uses its own ID, tv_image_looks.
         */
        public MyImageViewHolder(View itemView) {
            super(itemView);
            image_headimage = itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            image_username = itemView.findViewById(R.id.tv_friendcircle_word_username);
            image_pushtime = itemView.findViewById(R.id.tv_friendcircle_word_time);
            image_content = itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_image_looks = itemView.findViewById(R.id.tv_image_looks);
            tv_communs = itemView.findViewById(R.id.tv_communs);
            iv_fabulous = itemView.findViewById(R.id.iv_fabulous);
            tv_fabulous = itemView.findViewById(R.id.tv_fabulous);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
            ll_communica = itemView.findViewById(R.id.ll_communica);
            ll_fabulous = itemView.findViewById(R.id.ll_fabulous);
            rl_detele = itemView.findViewById(R.id.rl_detele);
            iv_detele = itemView.findViewById(R.id.iv_detele);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    public interface OnPraiseClickListener {
        /**
         * pos is the adapter position of the row whose like area was tapped.
         */
        void onPraiseClick(int pos);
    }

    public interface OnCommentClickListener {
        /**
         * pos is the adapter position of the row whose comment area was tapped.
         */
        void onCommentClick(int pos);
    }

    public interface OnDeteleTopicListener {
        /**
         * pos is the adapter position of the row whose delete area was tapped.
         */
        void onDeteleClick(int pos);
    }

    public interface OnPickImageClickListener {
        /**
         * pos is the row's adapter position, not the index of the tapped image inside the grid.
         */
        void onPickClick(int pos);
    }

    /**
     * item onItemClickListener
     *
     * @param onItemClickListener
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        // A single listener object receives both taps and long presses, and both are read only
        // when rows are bound.
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }
}
