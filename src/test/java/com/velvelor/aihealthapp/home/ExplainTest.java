/*
 * Starts the interpretation screens directly with entry(), which builds a plain intent for the
 * class, and drives them with reports and settings seeded on the server. The home test checks the
 * usage count and service texts, then goes from apply to choosing a report. The chooser tests
 * cover paging, deleting a report, the hospital tab and picking a report. A picked report reaches
 * this test object through the EventBus subscriber. The questionnaire test checks the URL its web
 * view loads and the result screen after submitting.
 */
package com.velvelor.aihealthapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.explain.ChoseReportActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.explain.ExplainApplyActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.explain.ExplainReportActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.explain.ExplainResultActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.explain.QuestionNaireActivity;
import com.velvelor.aihealthapp.modle.event.EventChoseReport;
import com.velvelor.aihealthapp.utils.X5WebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** Screens nothing in the app starts, each from its manifest entry with its callers' extras. */
public class ExplainTest extends HomeAreaTest {
    /**
     * onChosen sets this when the chooser posts on tag event_chose_report. It stays null unless
     * the test has registered on the bus.
     */
    private Object chosen;

    @Subscriber(tag = "event_chose_report")
    private void onChosen(EventChoseReport report) {
        chosen = report;
    }

    /**
     * Unregistering after every test keeps a registered instance from receiving the next test's
     * events.
     */
    @After
    public void leaveBus() {
        EventBus.getDefault().unregister(this);
    }

    private static <T extends android.app.Activity> T entry(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    @Test
    public void explainHomeShowsItsFiguresAndApplyPicksAReport() {
        // Two other accounts, each going through the same API call on one of their reports, make
        // up the two users counted below.
        for (String other : new String[]{"13960001202", "13960001203"}) {
            String t = user(other, "已用");
            api().checkZhiFuBaoReadPay("zh", t, putReport(t, 0x60)).blockingFirst();
        }
        String token = user("13960001201", "解读");
        String no = putReport(token, 0x60);
        server.putExplain("expertService", "王医生", "心血管");
        server.putExplain("serviceRange", "", "体检报告");
        server.putExplain("serviceAdvantage", "", "一对一");
        ExplainReportActivity home = entry(ExplainReportActivity.class);
        waitUntil(() -> text(home, R.id.tv_usedPersion).startsWith("已有"));
        assertEquals("已有2人使用", text(home, R.id.tv_usedPersion));
        // Each service-range and advantage entry is shown followed by a newline.
        assertEquals("体检报告\n", text(home, R.id.tv_serviceRange));
        assertEquals("一对一\n", text(home, R.id.tv_serviceAdvantage));
        RecyclerView page = home.findViewById(R.id.recyclerView);
        rows(page);
        assertEquals("王医生", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        click(page.findViewById(R.id.tv_apply));
        ExplainApplyActivity apply = open(ExplainApplyActivity.class);
        click(apply, R.id.tv_chose_report);
        ChoseReportActivity chose = open(ChoseReportActivity.class);
        RecyclerView list = chose.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.ll_report_item));
        assertTrue(chose.isFinishing());
        // The label joins the report type, the customer name and the report number with two spaces
        // between each. With this user's name, it reads 快速检测, then 解读, then the number returned by
        // putReport.
        assertEquals("快速检测  解读  " + no, text(apply, R.id.tv_chose_report));
    }

    @Test
    public void reportsToInterpretArePagedDeletedAndChosen() throws Exception {
        String token = user("13960001301", "选择");
        // Report k is backdated by 12 - k, from 12 for k = 0 down to 1 for k = 11, so the reports
        // are created with different backdated times.
        for (int k = 0; k < 12; k++) backdate(putReport(token, 0x30), 12 - k);
        EventBus.getDefault().register(this);
        ChoseReportActivity chose = entry(ChoseReportActivity.class);
        RecyclerView list = chose.findViewById(R.id.recyclerView);
        // The first page shows 10 of the 12 reports, and pulling up loads the other 2.
        waitUntil(() -> rows(list) == 10);
        assertEquals("检测报告(12份)", text(chose, R.id.tv_mon_check_count));
        pullUp((View) list.getParent(), list);
        waitUntil(() -> rows(list) == 12);

        // The last row is deleted through the confirm dialog. The list and its count both drop to
        // 11.
        click(row(list, 11).findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_confirm_sure));
        waitUntil(() -> rows(list) == 11);
        assertEquals("检测报告(11份)", text(chose, R.id.tv_mon_check_count));
        // A server page of 20 also returns 11, so the deletion reached the server.
        assertEquals(11, api().createReportNew("1", token, 1, 20).blockingFirst().getData().getList().size());

        click(row(list, 0).findViewById(R.id.ll_report_item));
        // Picking a report posts an event whose customer name is this user's name, and the chooser
        // finishes.
        assertEquals("选择", ((EventChoseReport) chosen).getCustomerName());
        assertTrue(chose.isFinishing());
    }

    @Test
    public void anEmptyHospitalTabCountsNoReports() {
        putReport(user("13960001302", "空页"), 0x30);
        ChoseReportActivity chose = entry(ChoseReportActivity.class);
        RecyclerView list = chose.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 1);
        assertEquals("检测报告(1份)", text(chose, R.id.tv_mon_check_count));
        // This user's only report is not on the other tab, so after the loading dialog closes the
        // list is empty and the count reads 0.
        click(chose, R.id.tv_mtReleaReport);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(list));
        assertEquals("检测报告(0份)", text(chose, R.id.tv_mon_check_count));
    }

    @Test
    public void questionnaireLoadsWithTheTokenAndSubmitsToTheResult() {
        String token = user("13960001401", "问卷");
        QuestionNaireActivity form = entry(QuestionNaireActivity.class);
        // The questionnaire page is loaded with the user's token as its query parameter.
        assertEquals("http://h5yw.app.example/questionnaire/questionnalre.html?token=" + token,
                ((X5WebView) form.findViewById(R.id.webview)).getUrl());
        click(form, R.id.tv_admit);
        ExplainResultActivity result = open(ExplainResultActivity.class);
        // Submitting opens the result screen, which is searched for the submitted message anywhere
        // in its decor view.
        assertTrue(find(result.getWindow().getDecorView(), "问卷已提交，专家将尽快为您解读报告") != null);
    }
}
