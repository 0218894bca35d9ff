/*
 * Shows three profile sub-pages in one frame, switched by a radio group, and re-requests profile
 * details through the presenter when update events arrive. bindView builds the three fragments
 * and, after recreation, swaps in those the fragment manager restored under tags "0" to "2".
 * initData creates the API service and calls initTab, which shows fragment 0 and listens for radio
 * changes. setIndexSelected hides the current fragment and shows or adds the chosen one, while
 * setIndexTextsize enlarges the chosen button's text. Both event subscribers call initNet, which
 * picks the own-detail or relation-detail request from BleDataHolder's flag.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.base.SupportFragment;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo.MyMineInfoFragment;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo.MyMinebodyFragment;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo.MyMinehabitFragment;
import com.velvelor.aihealthapp.modle.bean.RelationDetail;
import com.velvelor.aihealthapp.modle.event.EventUpDataMyRelationUI;
import com.velvelor.aihealthapp.modle.event.EventUpDataUI;
import com.velvelor.aihealthapp.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineMyMessageActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    private static final String TAG = "MineMyMessageActivity";

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rg_message)
    RadioGroup rg_message;
    @BindView(R.id.rb_mymessage)
    RadioButton rb_mymessage;
    @BindView(R.id.rb_mybody)
    RadioButton rb_mybody;
    @BindView(R.id.rb_myhabit)
    RadioButton rb_myhabit;
    @BindView(R.id.framlayout)
    FrameLayout framlayout;

    /**
     * Index order matches the radio buttons and the fragment tags, so index i is tagged
     * String.valueOf(i).
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    /**
     * Created with the activity; attachView and detachView connect it to this view.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private List<Fragment> fragmentList;
    /**
     * Starts at 0, matching fragment 0 shown by initTab; setIndexSelected reads it to know which
     * fragment to hide.
     */
    private int currentIndex;
    private ApiService apiService;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_my_message;
    }

    @SuppressLint("ResourceType")
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        mImmersionBar
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
        // Any instance made here can be replaced by the restore loop below.
        if (savedInstanceState == null) {
            mFragments[0] = MyMineInfoFragment.newInstance();
        } else {
            mFragments[0] = new MyMineInfoFragment();
        }
        mFragments[1] = MyMinebodyFragment.newInstance();
        mFragments[2] = MyMinehabitFragment.newInstance();
        // After recreation, the fragment manager already holds the earlier fragments. Taking them
        // back by tag makes hide and show act on those instances. Example: if only tag "0" was
        // restored, mFragments[0] becomes that instance, and slots 1 and 2 keep their new
        // instances until first selected.
        if (savedInstanceState != null) {
            for (int i = 0; i < mFragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored instanceof SupportFragment) {
                    mFragments[i] = (SupportFragment) restored;
                }
            }
        }
    }


    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initTab();
    }
    /**
     * Runs on the main thread for events posted with this tag and re-requests the profile details.
     */
    @SuppressLint("LongLogTag")
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_ui_info")
    private void onEventUpDataUIThread(EventUpDataUI upDataUI) {
        initNet();
    }

    @SuppressLint("LongLogTag")
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_realtion_ui_info")
    private void onEventUpDataMyRelationUIThread(EventUpDataMyRelationUI upDataUI) {
        initNet();
    }

    private void initNet() {
        //刷新我的资料数据
        if (BleDataHolder.getFlag() == 1) {
            presenter.postMyDetail(apiService,
                    ApiConstants.getCurrentLanguage(),
                    Constants.getToken());
        } else {
            presenter.postMyRelationDetail(apiService,
                    BleDataHolder.getRelationId(),
                    ApiConstants.getCurrentLanguage(),
                    Constants.getToken());
        }
    }

    @Override
    public void showDetailsFail(String msg) {
        Log.e(TAG, "showDetailsFail: " + "本人请求失败");
    }

    @Override
    public void showRelationDetailsSuccess(RelationDetail body) {
    }

    @Override
    public void showRelationDetailsFail(String msg) {
        T.showShort(ApplicationLike.Companion.getMContext(), "亲友修改信息失败");
    }
    /**
     * Adds fragment 0 unless it was restored, and enlarges its button's text. Later checks go through setIndexSelected and
     * setIndexTextsize with the same index.
     */
    private void initTab() {
        fragmentList = new ArrayList<>();
        fragmentList.add(mFragments[0]);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Skips the add when fragment 0 was restored and is already attached. Tag "0" matches the
        // lookup in bindView.
        if (!mFragments[0].isAdded()) {
            ft.add(R.id.framlayout, mFragments[0], "0").commit();
        }
        setIndexTextsize(0);
        rg_message.setOnCheckedChangeListener((group, checkedId) -> {
            // Each radio id maps to one index used by both calls; any other id changes nothing.
            switch (checkedId) {
                case R.id.rb_mymessage:
                    setIndexSelected(0);
                    setIndexTextsize(0);
                    break;
                case R.id.rb_mybody:
                    setIndexSelected(1);
                    setIndexTextsize(1);
                    break;
                case R.id.rb_myhabit:
                    setIndexSelected(2);
                    setIndexTextsize(2);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The selected button gets 29dip text and the other two get 20dip; an index outside 0 to 2
     * leaves all sizes unchanged.
     */
    private void setIndexTextsize(int i) {
        switch (i) {
            case 0:
                rb_mymessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                rb_mybody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_myhabit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 1:
                rb_mymessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_mybody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                rb_myhabit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 2:
                rb_mymessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_mybody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                rb_myhabit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
                break;
        }
    }

    private void setIndexSelected(int index) {
        // Reselecting the shown index returns early, so no transaction is built.
        if (currentIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏当前fragment
        ft.hide(mFragments[currentIndex]);
        // A first-time fragment is added with its index as tag, so bindView can find it after
        // recreation.
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.framlayout, mFragments[index], String.valueOf(index)).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        // commit schedules the transaction, but currentIndex changes at once. Example: from 0,
        // choosing 2 hides 0, adds 2 with tag "2" and sets currentIndex to 2; choosing 1 then
        // hides 2 and adds 1.
        ft.commit();
        //在底部将当前fragment设为已实例化fragment
        currentIndex = index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
