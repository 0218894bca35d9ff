/*
 * Shows the report-interpretation home screen: a collapsing app bar over a list whose header holds
 * a horizontal list of experts plus service range and advantage texts, and whose footer holds an
 * apply button. initData asks the presenter for the data, and the presenter calls
 * showExplainReportSuccess or showExplainReportFail. Both callbacks end in notifyMsg, which fills
 * the header texts and the user-count label. Scrolling the app bar past a threshold swaps the
 * status-bar font, back icon, scrim and title. A tagged EventExplain from the event bus closes the
 * screen.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.ExplainHomeBean;
import com.velvelor.aihealthapp.modle.event.EventExplain;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view through ExplainReportContract.mView and as the click listener for
 * the footer's apply button.
 */
public class ExplainReportActivity extends BaseActivity<ExplainReportPresenter> implements ExplainReportContract.mView, View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_active_back)
    RelativeLayout rl_active_back;
    @BindView(R.id.tv_usedPersion)
    TextView tv_usedPersion;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Horizontal list inside the inflated header view; it is found by id there because it is not
     * part of the activity layout that ButterKnife binds.
     */
    private RecyclerView headRecycleView;

    /**
     * Adapter of the outer vertical list; it is given an empty list and no data is ever added, so
     * it only shows the header and footer.
     */
    private ExplainReportAdapter adapter;
    /**
     * Adapter of the header's horizontal expert list; the only adapter that receives response
     * data.
     */
    private ExplainReportAdapter adapterData;
    private TextView tv_serviceRange;
    private TextView tv_serviceAdvantage;
    /**
     * Created once in initData and filled field by field on each successful response; notifyMsg
     * reads it.
     */
    private ExplainHomeBean homeBean;
    private ArrayList<ExplainHomeBean.ExpertServiceBean> serviceBean;
    private ArrayList<ExplainHomeBean.ServiceRangeBean> rangeBean;
    private ArrayList<ExplainHomeBean.ServiceAdvantageBean> advantageBean;
    private ApiService apiService;
    private LodingDialog dialog;
    TextView tv_apply;
    TextView tv_money;

    private static final String TAG = "TAG";
    /**
     * Built at field initialisation so it already exists when attachView and initData run; it is
     * this instance that is attached and asked for data.
     */
    private ExplainReportPresenter presenter = new ExplainReportPresenter();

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
        // Depends on bindView having created the dialog before the view is detached.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_explain_report;
    }

    /**
     * Track which icon and status-bar font are applied, so the scroll listener re-initialises the
     * bar only when the state actually flips rather than on every offset change.
     */
    boolean iswhite = true;
    boolean isblack = false;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Dark status-bar text to start with; rl_active_back is padded as the title bar so it sits
        // below the status bar.
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(rl_active_back).init();
        dialog = new LodingDialog(this, "正在加载");
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        // The service must exist before the request below, which receives it as an argument.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        homeBean = new ExplainHomeBean();
        serviceBean = new ArrayList<>();
        rangeBean = new ArrayList<>();
        advantageBean = new ArrayList<>();

        // Requests the screen data with the current language and token; the callbacks use
        // adapterData and the header TextViews that are created further down in this method.
        presenter.postExplainReport(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Both adapters use the same item layout; this one's data stays empty.
        adapter = new ExplainReportAdapter(R.layout.explain_report_item, new ArrayList<ExplainHomeBean.ExpertServiceBean>(), this);
        recyclerView.setAdapter(adapter);

        View headView = View.inflate(this, R.layout.explain_head_view, null);
        headRecycleView = headView.findViewById(R.id.headRecycleView);
        tv_serviceRange = headView.findViewById(R.id.tv_serviceRange);
        tv_serviceAdvantage = headView.findViewById(R.id.tv_serviceAdvantage);
        // Header is added before the footer; the horizontal expert list and both description texts
        // live inside it.
        adapter.addHeaderView(headView);

        // Starts from whatever getExpertService returns on a freshly built bean; setNewData
        // replaces it once the response arrives.
        adapterData = new ExplainReportAdapter(R.layout.explain_report_item, homeBean.getExpertService(), this);
        LinearLayoutManager managerhead = new LinearLayoutManager(this);
        managerhead.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecycleView.setLayoutManager(managerhead);
        headRecycleView.setAdapter(adapterData);

        View footView = View.inflate(this, R.layout.explain_foot_view, null);
        tv_apply = footView.findViewById(R.id.tv_apply);
        tv_money = footView.findViewById(R.id.tv_money);
        tv_apply.setOnClickListener(this);
        adapter.addFooterView(footView);

        // Keeps the header visible together with the empty view while the outer list has no items.
        adapter.setHeaderAndEmpty(true);
        adapter.notifyDataSetChanged();

        adapterData.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapterData.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterData.notifyDataSetChanged();


        // Switches between the expanded look (transparent scrim, hidden title) and the collapsed
        // look (white scrim, visible title, grey back icon).
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapsed state is reached once the scroll exceeds seven toolbar heights; for
                // example with a 56 px toolbar the switch happens beyond 392 px of offset.
                if (Math.abs(verticalOffset) > toolbar.getHeight() * 7) {
                    // Only runs when the expanded look is active and the device supports dark
                    // status-bar text; otherwise just the scrim and title change.
                    if (iswhite && ImmersionBar.isSupportStatusBarDarkFont()) {
                        mImmersionBar
                                .statusBarDarkFont(true)
                                .init();
                        isblack = true;
                        iswhite = false;
                        iv_back.setBackgroundResource(R.mipmap.back_grey);
                    }
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    title.setVisibility(View.VISIBLE);
                } else {
                    // Restores light status-bar text and the normal back icon only when the
                    // collapsed look was applied before.
                    if (isblack) {
                        mImmersionBar
                                .statusBarDarkFont(false)
                                .init();
                        isblack = false;
                        iswhite = true;
                        iv_back.setBackgroundResource(R.mipmap.back);
                    }
                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    title.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Any EventExplain posted with this tag finishes the screen; it is delivered on the main
     * thread, so it can close the activity directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_explain_report")
    @SuppressLint("LongLogTag")
    private void onEventExplainThread(EventExplain explain) {
        Log.e("TAG", "onEventExplainThread: 销毁页面");
        finish();
    }

    @Override
    public void showExplainReportFail(String msg) {
        Log.e("TAG", "showExplainReportFail: 解读报告::msg= " + msg);
        // A failure clears the header texts and shows a user count of zero instead of leaving
        // earlier content.
        notifyMsg(2);
    }

    @Override
    public void showExplainReportSuccess(ExplainHomeBean bean) {
        Log.e("TAG", "showExplainReportSuccess: 请求成功");
        // A null bean, which the presenter can pass when the body is empty, leaves the screen
        // unchanged.
        if (bean != null) {
            homeBean.setUsed(bean.getUsed());
            homeBean.setExpertService(bean.getExpertService());
            homeBean.setServiceAdvantage(bean.getServiceAdvantage());
            homeBean.setServiceRange(bean.getServiceRange());
            // The expert list is the only part bound through an adapter; range, advantage and the
            // used count are written as plain text by notifyMsg.
            adapterData.setNewData(homeBean.getExpertService());
            adapter.notifyDataSetChanged();
            adapterData.notifyDataSetChanged();
            notifyMsg(1);
        }
    }

    /**
     * 更新界面数据
     *
     * @param flag 1 显示请求到的数据，其他值显示默认内容
     */
    private void notifyMsg(int flag) {
        // Flag 1 renders homeBean; every other value writes the placeholders.
        if (flag == 1) {
            //range
            if (homeBean.getServiceRange() != null) {
                StringBuilder builder = new StringBuilder();
                Log.e(TAG, "notifyMsg: size="+homeBean.getServiceRange().size());

                for (int i = 0; i < homeBean.getServiceRange().size(); i++) {
                    // Each description ends with a newline, so two entries "A" and "B" produce
                    // "A\nB\n".
                    builder.append(homeBean.getServiceRange().get(i).getDescription() + "\n");
                }
                tv_serviceRange.setText(builder);
            } else {
                // Two blank lines keep the header about the same height as when text is present.
                tv_serviceRange.setText("\n\n");
            }
            //advantage
            if (homeBean.getServiceAdvantage() != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < homeBean.getServiceAdvantage().size(); i++) {
                    builder.append(homeBean.getServiceAdvantage().get(i).getDescription() + "\n");
                }
                tv_serviceAdvantage.setText(builder);
            } else {
                tv_serviceAdvantage.setText("\n\n");
            }
            // Concatenates the used count into the label; a response without a usable count shows
            // it as returned.
            tv_usedPersion.setText("已有" + homeBean.getUsed() + "人使用");

        } else {
            tv_serviceRange.setText("\n\n");
            tv_serviceAdvantage.setText("\n\n");
            // Failure placeholder with a count of zero.
            tv_usedPersion.setText("已有0人使用");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Only the footer's apply button registers this listener; it opens the application screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                startActivity(new Intent(this, ExplainApplyActivity.class));
                break;
        }
    }
}
