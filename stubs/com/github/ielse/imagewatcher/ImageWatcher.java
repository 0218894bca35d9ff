// Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no registry serves: a full-screen pager
// over the tapped grid's pictures. Each page asks the Loader for its picture; a tap or back closes it, a
// long press goes to the OnPictureLongPressListener, and the IndexProvider's view sits on top.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Shows pictures in a plain ViewPager with a fit-to-centre ImageView per page, so there is no
 * pinch zoom and no opening or closing animation from the tapped thumbnail, both of which the
 * library's viewer has; the tapped view only picks the starting page.
 */
public class ImageWatcher extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indexContainer;
    private int errorImageRes;
    private Loader loader;
    private IndexProvider indexProvider;
    private View indexView;
    private OnPictureLongPressListener longPressListener;
    private List<Uri> urlList;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexContainer = new LinearLayout(context);
        indexContainer.setOrientation(LinearLayout.VERTICAL);
        addView(indexContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyPage(position);
            }
        });
    }

    // Keeps the index view clear of a translucent status bar.
    public void setTranslucentStatus(int statusBarHeight) {
        indexContainer.setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setIndexProvider(IndexProvider indexProvider) {
        this.indexProvider = indexProvider;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
    }

    // Opens at the picture of the tapped view i; imageGroupList maps picture positions to grid views.
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        this.urlList = urlList;
        int start = 0;
        for (int k = 0; k < imageGroupList.size(); k++) {
            if (imageGroupList.valueAt(k) == i) start = imageGroupList.keyAt(k);
        }
        if (indexView == null && indexProvider != null) {
            indexView = indexProvider.initialView(getContext());
            indexContainer.addView(indexView);
        }
        setVisibility(VISIBLE);
        bringToFront();
        pager.setAdapter(new PicturePager(imageGroupList));
        pager.setCurrentItem(start, false);
        if (start == 0) notifyPage(0);
    }

    // Closes the viewer if it is open; returns whether it was.
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        pager.setAdapter(null);
        return true;
    }

    private void notifyPage(int position) {
        if (indexProvider != null && urlList != null) indexProvider.onPageChanged(this, position, urlList);
    }

    private class PicturePager extends PagerAdapter {
        private final SparseArray<ImageView> thumbnails;

        PicturePager(SparseArray<ImageView> thumbnails) {
            this.thumbnails = thumbnails;
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageView thumbnail = thumbnails.get(position);
            if (thumbnail != null) page.setImageDrawable(thumbnail.getDrawable());
            page.setOnClickListener(v -> handleBackPressed());
            page.setOnLongClickListener(v -> {
                if (longPressListener != null) longPressListener.onPictureLongPress(page, urlList.get(position), position);
                return true;
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (loader != null) {
                loader.load(getContext(), urlList.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        page.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (placeholder != null) page.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null) page.setImageDrawable(errorDrawable);
                        else if (errorImageRes != 0) page.setImageResource(errorImageRes);
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
