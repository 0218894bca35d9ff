/*
 * Shows a notice list through MyNoticeAdapter over a string list that is created empty and is not
 * filled anywhere here. As a result, the adapter shows its single empty-state row. attachView and
 * detachView do nothing because no presenter is used, and the item click handlers are empty. The
 * ButterKnife binding made in bindView is released in onDestroy.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;

import java.util.ArrayList;

public class MyNoticeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyNoticeAdapter adapter;
    private ArrayList<String> data;
    private Unbinder unbinder;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    public static MyNoticeFragment newInstance() {
        Bundle args = new Bundle();
        MyNoticeFragment fragment = new MyNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_notices;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        // The list must exist before initAdapter, because the adapter reads its size to count
        // rows.
        data = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new MyNoticeAdapter(getContext(),data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in bindView, so this relies on bindView having run.
        unbinder.unbind();
    }

}
