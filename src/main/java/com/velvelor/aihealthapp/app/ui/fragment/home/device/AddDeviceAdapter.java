/*
 * Binds each AddDevice step to an item_device_add row by setting its title text and image.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.modle.bean.AddDevice;

import java.util.List;

public class AddDeviceAdapter extends BaseQuickAdapter<AddDevice, BaseViewHolder> {


    public AddDeviceAdapter(@Nullable List<AddDevice> data) {
        super(R.layout.item_device_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddDevice item) {
        ImageView iv_img = helper.getView(R.id.device_img);
        // An image id of 0 means no picture, so the image is cleared rather than left showing what
        // a recycled row held before.
        if (item.getImg() != 0) {
            iv_img.setImageResource(item.getImg());
        } else {
            iv_img.setImageDrawable(null);
        }
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
