/*
 * Sets up a MineAllPresenter, a loading dialog labelled 上传中 and an ApiService for
 * fragment_my_mine_habit, but its shown methods issue no requests. attachView and detachView
 * connect and disconnect the presenter around the view's life. detachView also clears the dialog
 * created in bindView.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;

public class MyMinehabitFragment extends BaseFragment<MineAllPresenter> implements MineAllContract.mView{
    private Unbinder unbinder;
    /**
     * Created with the fragment, so attachView always has a presenter to attach this view to.
     */
    private MineAllPresenter presenter=new MineAllPresenter();
    private ApiService apiService;
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // The dialog is only created in bindView, so detachView depends on bindView having run
        // first.
        dialog.setNull();
    }

    public static MyMinehabitFragment newInstance() {
        Bundle args = new Bundle();
        MyMinehabitFragment fragment = new MyMinehabitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_mine_habit;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        dialog = new LodingDialog(getContext(), "上传中");

    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in bindView.
        unbinder.unbind();
    }
}
