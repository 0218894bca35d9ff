/*
 * Shows the user's bound devices in a list. For each MyDevice row, convert loads the device image
 * URL with Glide into the image view and fills the name, code and binding-date text views, each
 * behind a fixed Chinese label.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.modle.bean.MyDevice;

import java.util.List;

/**
 *
 * 设备列表适配器
 */
public class MyDeviceAdapter extends BaseQuickAdapter<MyDevice,BaseViewHolder>  {
    /**
     * The row layout is fixed to item_device_adapter, and the list passed in becomes the adapter's
     * backing data.
     */
    public MyDeviceAdapter(@Nullable List<MyDevice> data) {
        super(R.layout.item_device_adapter, data); }
    @Override
    protected void convert (BaseViewHolder helper, MyDevice item){

        ImageView mPhotoImg = helper.getView(R.id.device_img);
        // DiskCacheStrategy.DATA keeps only the downloaded source bytes on disk, so a reused URL
        // decodes from disk instead of fetching again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(mContext)
                .asDrawable()
                .load(item.getEq_img_url())
                .apply(options)
                .into(mPhotoImg);
        // Each label is joined to its value with a tab, so a device named X shows as "设备名称:" then
        // a tab then X.
        helper.setText(R.id.tv_name,"设备名称:\t"+item.getName());
        helper.setText(R.id.tv_code,"设备编号:\t"+item.getCode());
        helper.setText(R.id.tv_time,"绑定时间:\t"+item.getAdd_date());
    } }
