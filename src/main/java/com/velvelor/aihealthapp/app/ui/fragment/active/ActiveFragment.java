/*
 * Lists health activities in a vertical RecyclerView and opens AcFragmentItemActivity for a tapped
 * row. bindView binds the views and creates the loading dialog. initData then shows the dialog,
 * creates mData and the ApiService, asks ActivePresenter for the list in the current language and
 * wires the adapter to mData. Presenter callbacks close the dialog and, on success, refill mData
 * and refresh the adapter. A network-on event clears the list and asks again.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.active.item.AcFragmentItemActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.ActiveDataBean;
import com.velvelor.aihealthapp.modle.bean.ActivesMyData;
import com.velvelor.aihealthapp.modle.event.EventNetChange;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.gyf.immersionbar.OnKeyboardListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ActiveFragment extends BaseFragment<ActivePresenter> implements ActiveContract.View{

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initData and then only cleared and refilled, never reassigned, so the list handed
     * to ActiveAdapter is the one that gets updated.
     */
    private ArrayList<ActivesMyData> mData;

    private static final String TAG = "HomeFragment";

    private ActiveAdapter activeAdapter;
    private ApiService api;

    private LodingDialog dialog;
    /**
     * Created with the fragment and never reassigned, so the null checks in attachView and
     * detachView always pass.
     */
    private ActivePresenter presenter = new ActivePresenter();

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
        dialog.setNull();
    }
    private Unbinder unbinder;
    /**
     * 获取Fragment
     *
     * @return Fragment
     */
    public static ActiveFragment newInstance() {
        // The Bundle stays empty; nothing here reads fragment arguments.
        Bundle args = new Bundle();
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_active;
    }

    @Override
    public void bindView(View mContentView, Bundle savedInstanceState) {
        // The keyboard listener has an empty body, so keyboard changes trigger nothing in this
        // fragment.
        mImmersionBar.titleBar(toolbar).keyboardEnable(false).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

            }
        }).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        // The Unbinder is kept so onDestroy can release this binding.
        unbinder = ButterKnife.bind(this,mContentView);
        // Built here, before initData shows it; both presenter callbacks dismiss it.
        dialog = new LodingDialog(getContext(),"正在加载");

      }

    @Override
    public void initData() {
        // The dialog stays up until showActivesSuccess or showActivesFail runs.
        dialog.show();
        mData = new ArrayList<ActivesMyData>();
        api = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // mData and api are set just above because both this request path and the network-on
        // handler read them.
        presenter.postActives(api, ApiConstants.getCurrentLanguage());
        initActive();

    }


    private void initActive(){
        activeAdapter = new ActiveAdapter(getContext(),mData);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(activeAdapter);
        activeAdapter.notifyDataSetChanged();
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(),1,20, ContextCompat.getColor(getContext(), R.color.white)));
        activeAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), AcFragmentItemActivity.class);
                // position indexes mData directly, so it has to match the adapter's rows; the
                // entry goes out as the Serializable extra activeData with activeType allActives.
                intent.putExtra("activeData", (Serializable) mData.get(position));
                intent.putExtra("activeType", "allActives");
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }



    @Override
    public void showActivesSuccess(ActiveDataBean response) {
        dialog.dismiss();
        // A null response leaves the current list and rows as they are.
        if(response!=null){
            // The list is cleared first, then each entry is copied field by field and appended, so
            // overlapping responses do not produce duplicates.
            mData.clear();
            // A response with zero entries leaves the list empty; with three entries the loop
            // builds three new ActivesMyData objects in the same order.
            for (int i=0;i<response.getHealthActivities().size();i++){
                ActivesMyData activesMyData = new ActivesMyData();
                activesMyData.setAddress(response.getHealthActivities().get(i).getAddress());
                activesMyData.setAttention(response.getHealthActivities().get(i).getAttention());
                activesMyData.setBeginTime(response.getHealthActivities().get(i).getBeginTime());
                activesMyData.setContent(response.getHealthActivities().get(i).getContent());
                activesMyData.setEndTime(response.getHealthActivities().get(i).getEndTime());
                activesMyData.setGift(response.getHealthActivities().get(i).getGift());
                activesMyData.setId(response.getHealthActivities().get(i).getId());
                activesMyData.setImage(response.getHealthActivities().get(i).getImage());
                activesMyData.setName(response.getHealthActivities().get(i).getName());
                activesMyData.setParticipationCount(response.getHealthActivities().get(i).getParticipationCount());
                activesMyData.setParticipationMode(response.getHealthActivities().get(i).getParticipationMode());
                activesMyData.setPrice(response.getHealthActivities().get(i).getPrice());
                activesMyData.setProcess(response.getHealthActivities().get(i).getProcess());
                activesMyData.setType(response.getHealthActivities().get(i).getType());
                activesMyData.setTimeStatus(response.getHealthActivities().get(i).getTimeStatus());
                activesMyData.setUrl(response.getHealthActivities().get(i).getUrl());
                mData.add(activesMyData);
            }

            activeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showActivesFail(final String msg) {
        // The presenter has shown the message; the list is asked for again when the network
        // comes back (onEventNetWorkOnThread).
        dialog.dismiss();
    }


    /**
     * Runs on the main thread for events posted with tag event_network_on; it reads api, which
     * initData sets.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_network_on")
    @SuppressLint("LongLogTag")
    private void onEventNetWorkOnThread(EventNetChange eventNetChange){
        // Old rows are cleared and redrawn at once so stale data is not shown while the new
        // request runs.
        mData.clear();
        activeAdapter.notifyDataSetChanged();
        presenter.postActives(api, ApiConstants.getCurrentLanguage());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the immersion bar settings are applied once more.
        if (!hidden) {
            if (null != mImmersionBar) {
                mImmersionBar.init();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in bindView.
        unbinder.unbind();
    }
}
