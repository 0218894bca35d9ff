/*
 * Binds each expert entry to a row: the name and description go into two TextViews and the picture
 * is loaded into the round head image with Glide. The context passed in is used for Glide
 * requests, and caching is off in both memory and disk, so every bind fetches the image again
 * while a default portrait is shown as placeholder.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.modle.bean.ExplainHomeBean;

import java.util.List;

public class ExplainReportAdapter extends BaseQuickAdapter<ExplainHomeBean.ExpertServiceBean, BaseViewHolder> {

    private Context context;

    public ExplainReportAdapter(int layoutResId, @Nullable List<ExplainHomeBean.ExpertServiceBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Replaced with a new instance on every bind; it only carries the options for the request that
     * follows.
     */
    RequestOptions options;

    @Override
    protected void convert(BaseViewHolder helper, ExplainHomeBean.ExpertServiceBean item) {
        // Concatenating with an empty string turns the value into text, so a null name or
        // description shows as the word null.
        helper
                .setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_work, "" + item.getDescription());

        // Centre-crops the image and skips both caches; the placeholder stays until the load
        // completes.
        options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.defale_man);
        Glide.with(context)
                .load(item.getImg())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_headImage));
    }
}
