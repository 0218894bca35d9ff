package com.velvelor.aihealthapp.app.ui.fragment.mine.reduceCon;

import android.content.Context;

import com.velvelor.aihealthapp.app.ui.fragment.mine.recharge.RechargeAdapter;
import com.velvelor.aihealthapp.modle.bean.RechargeData;

import java.util.ArrayList;

/**
 * Usage and welfare records come in the same form as wallet records, so they use the same rows.
 */
public class RecordConAdapter extends RechargeAdapter {
    public RecordConAdapter(Context context, ArrayList<RechargeData> data) {
        super(context, data);
    }
}
