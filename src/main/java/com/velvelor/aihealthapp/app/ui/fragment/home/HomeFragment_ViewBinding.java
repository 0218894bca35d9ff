/*
 * Binds HomeFragment's view fields and click handlers to views in the inflated layout. The
 * constructor looks up each required view by id, casts it into the fragment's field, and attaches
 * debouncing click listeners that forward to fragment methods. unbind reverses this: it nulls the
 * fragment's fields, detaches every listener and drops the binding's own view references. The
 * binding must be built once after the layout exists and unbound once; a second unbind throws.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velvelor.aihealthapp.app.views.ChartView;
import com.velvelor.aihealthapp.app.views.CircleProgress;
import com.luck.picture.lib.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value here is what marks the binding as already
     * cleared.
     */
    private HomeFragment target;

    /**
     * These eight references exist only so unbind can detach the listeners later; the fragment
     * holds none of them except the check-empty image.
     */
    private View ivCheckEmptyView;
    private View tvCallPhoneView;
    private View homeLlIconCheckView;
    private View homeLlIconReportView;
    private View homeLlIconAnalysView;
    private View homeLlIconDevicesView;
    private View cardviewProView;
    private View ivMessageView;

    /**
     * Each lookup fails with an exception whose message includes the quoted description, so a
     * layout missing any of these ids fails at bind time rather than at first use.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // A single local is reused for every view that needs a click listener.
        View view;
        // findRequiredViewAsType both finds the view and casts it to the given class, so a view of
        // the wrong type in the layout also fails here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.home_circlePro_score = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.home_circlePro_score, "field 'home_circlePro_score'", CircleProgress.class);
        target.home_circlePro_count = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.home_circlePro_count, "field 'home_circlePro_count'", CircleProgress.class);
        target.home_circlePro_ranking = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.home_circlePro_ranking, "field 'home_circlePro_ranking'", CircleProgress.class);
        target.chartView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.chartView, "field 'chartView'", ChartView.class);
        target.iv_headImage = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_headImage, "field 'iv_headImage'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_mon_time = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_mon_time, "field 'tv_mon_time'", TextView.class);
        // report_back is filled from the ll_home_messageShow id and report_data from
        // ll_report_data, so the field names do not match the ids; renaming either side must keep
        // this mapping.
        target.report_back = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_home_messageShow, "field 'report_back'", LinearLayout.class);
        target.report_data = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_report_data, "field 'report_data'", LinearLayout.class);
        target.tv_value = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_trend = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_trend, "field 'tv_trend'", TextView.class);
        target.tv_riskCount = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_riskCount, "field 'tv_riskCount'", TextView.class);
        target.mContentBanner = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.banner_view, "field 'mContentBanner'", BGABanner.class);
        // The view is found once and then used both as the mIvCheckEmpty field (via castView) and
        // as the click target, so the field and the listener refer to the same instance.
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_check_empty, "field 'mIvCheckEmpty' and method 'checkEmptyClick'");
        target.mIvCheckEmpty = Utils.castView(view, com.velvelor.aihealthapp.R.id.iv_check_empty, "field 'mIvCheckEmpty'", ImageView.class);
        ivCheckEmptyView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive in quick
        // succession, which keeps double taps from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkEmptyClick();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tv_weeks = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
        // This view gets only a listener and no fragment field; the clicked view p0 is passed on
        // so one onViewClicked handler can serve six views by telling them apart from the view
        // itself.
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_callPhone, "method 'onViewClicked'");
        tvCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.home_ll_icon_check, "method 'onViewClicked'");
        homeLlIconCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.home_ll_icon_report, "method 'onViewClicked'");
        homeLlIconReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.home_ll_icon_analys, "method 'onViewClicked'");
        homeLlIconAnalysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.home_ll_icon_devices, "method 'onViewClicked'");
        homeLlIconDevicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The card view shares the same onViewClicked handler as the five views registered before
        // it.
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.cardview_pro, "method 'onViewClicked'");
        cardviewProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The message icon calls messageClick with no argument, unlike the shared onViewClicked
        // handler.
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_msg, "method 'messageClick'");
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.messageClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind, or an unbind after a failed clear, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference before clearing the fields, so the fragment is marked
        // unbound even if a later step throws.
        this.target = null;
        target.toolbar = null;
        target.home_circlePro_score = null;
        target.home_circlePro_count = null;
        target.home_circlePro_ranking = null;
        target.chartView = null;
        target.iv_headImage = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_mon_time = null;
        target.report_back = null;
        target.report_data = null;
        target.tv_value = null;
        target.tv_trend = null;
        target.tv_riskCount = null;
        target.mContentBanner = null;
        target.mIvCheckEmpty = null;
        target.scrollView = null;
        target.tv_weeks = null;

        // Detaching the listeners stops the views from calling back into a fragment whose fields
        // are now null; this assumes the constructor finished and set all eight references.
        ivCheckEmptyView.setOnClickListener(null);
        ivCheckEmptyView = null;
        tvCallPhoneView.setOnClickListener(null);
        tvCallPhoneView = null;
        homeLlIconCheckView.setOnClickListener(null);
        homeLlIconCheckView = null;
        homeLlIconReportView.setOnClickListener(null);
        homeLlIconReportView = null;
        homeLlIconAnalysView.setOnClickListener(null);
        homeLlIconAnalysView = null;
        homeLlIconDevicesView.setOnClickListener(null);
        homeLlIconDevicesView = null;
        cardviewProView.setOnClickListener(null);
        cardviewProView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
    }
}
