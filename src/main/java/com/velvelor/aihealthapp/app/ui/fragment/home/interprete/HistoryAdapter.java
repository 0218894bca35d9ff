package com.velvelor.aihealthapp.app.ui.fragment.home.interprete;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.modle.bean.HistoryReportBean;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryReportBean, BaseViewHolder> {

    private Context context;

    public HistoryAdapter(int layoutResId, @Nullable List<HistoryReportBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    @SuppressLint({"ResourceAsColor", "NewApi"})
    protected void convert(@NonNull BaseViewHolder helper, HistoryReportBean item) {
        helper.setText(R.id.tv_name, item.getStart().substring(5, item.getStart().length()).replaceAll("-", ".")+"_"+item.getEnd().substring(5, item.getEnd().length()).replaceAll("-", ".")+"健康周报");
        if (item.isClicks()) {
            helper.setBackgroundColor(R.id.relation_item, context.getColor(R.color.vercode_normal));
        } else {
            helper.setBackgroundColor(R.id.relation_item, context.getColor(R.color.white));
        }
    }

}
