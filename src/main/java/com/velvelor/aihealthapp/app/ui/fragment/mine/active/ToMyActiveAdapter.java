package com.velvelor.aihealthapp.app.ui.fragment.mine.active;

import android.content.Context;

import com.velvelor.aihealthapp.app.ui.fragment.active.ActiveAdapter;
import com.velvelor.aihealthapp.modle.bean.MyActives;

import java.util.ArrayList;

/**
 * Rows of the activities the user joined, drawn as the activity list draws its rows.
 */
public class ToMyActiveAdapter extends ActiveAdapter {

    public ToMyActiveAdapter(Context context, ArrayList<MyActives> data) {
        super(context, data);
    }
}
