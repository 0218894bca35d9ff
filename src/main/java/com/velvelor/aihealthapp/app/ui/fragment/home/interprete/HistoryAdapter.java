/*
 * Binds each HistoryReportBean to one list row. The title joins the start and end dates, each cut
 * to month and day, with an underscore and adds a weekly-report suffix. The row background marks
 * whether the item is flagged as clicked. The stored context is used only to resolve colors.
 */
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
        helper.setText(R.id.tv_name, monthDay(item.getStart())+"_"+monthDay(item.getEnd())+"健康周报");
        // Both branches set a color, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (item.isClicks()) {
            helper.setBackgroundColor(R.id.relation_item, context.getColor(R.color.vercode_normal));
        } else {
            helper.setBackgroundColor(R.id.relation_item, context.getColor(R.color.white));
        }
    }

    // "yyyy-MM-dd" as "MM.dd"; rows built without dates show none.
    private static String monthDay(String date) {
        // substring(5) drops the first five characters, a four-digit year and its dash; the length
        // check keeps it from throwing on shorter input, and a string of exactly five characters
        // gives an empty result.
        return date == null || date.length() < 5 ? "" : date.substring(5).replaceAll("-", ".");
    }
}
