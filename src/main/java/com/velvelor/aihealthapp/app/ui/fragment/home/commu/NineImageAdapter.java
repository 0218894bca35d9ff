/*
 * Supplies NineGridView with its picture count and loads a given picture into a cell with Glide,
 * applying the same request and transition options to every picture.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Pictures of one post for a NineGridView: their URLs and how each is loaded.
 */
public class NineImageAdapter {
    private final Context context;
    private final RequestOptions options;
    private final DrawableTransitionOptions transition;
    private final List<String> urls;

    public NineImageAdapter(Context context, RequestOptions options, DrawableTransitionOptions transition, List<String> urls) {
        this.context = context;
        this.options = options;
        this.transition = transition;
        this.urls = urls;
    }

    int getCount() {
        // A null list counts as no pictures, so the grid shows nothing and gets zero height.
        return urls == null ? 0 : urls.size();
    }

    /**
     * position must be below getCount.
     */
    void load(ImageView view, int position) {
        Glide.with(context).load(urls.get(position)).apply(options).transition(transition).into(view);
    }
}
