/*
 * Inflates fragment_my_mine_body and binds it with ButterKnife, releasing the binding in
 * onDestroy. It has no presenter, attach or detach logic, or data loading.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;

public class MyMinebodyFragment extends BaseFragment {
    private Unbinder unbinder;


    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    public static MyMinebodyFragment newInstance() {
        Bundle args = new Bundle();
        MyMinebodyFragment fragment = new MyMinebodyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_mine_body;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void initData() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in bindView. It assumes bindView ran before onDestroy.
        unbinder.unbind();
    }
}
