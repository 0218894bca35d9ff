/*
 * Drives the Home tab of the main screen against the test server. Each test makes its own user
 * with user(), seeds reports through putReport and backdate or seeds activities, and only then
 * starts the screen with main(). The tests check the dashboard's profile, trend, rings and banner,
 * what the header icons launch, and the weekly report page with its drawer of past weeks. Loads
 * answer asynchronously, so checks poll view text or ring hints through waitUntil before
 * asserting.
 */
package com.velvelor.aihealthapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.WebViewActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.interprete.InterpreReportActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.notice.NoticeActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.utils.X5WebView;

import org.junit.Test;

import java.time.LocalDate;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The Home dashboard, what its icons open, the weekly report. */
public class HomeTest extends HomeAreaTest {

    @Test
    public void dashboardShowsProfileLatestReportWeekAndBanner() throws Exception {
        String token = user("13960000101", "王小明");
        // last week, Monday to Sunday, as the rings are labelled: its Monday and its Sunday
        int monday = LocalDate.now().getDayOfWeek().getValue() + 6;
        // The later report has the higher sample. That is what the expected latest value and the
        // rising trend rest on.
        backdate(putReport(token, 0x40), monday);
        backdate(putReport(token, 0xFF), monday - 6);
        // The activity starts a day from now. Its title is what the banner passes on as the web
        // page's title.
        server.putActivity("春季义诊", "社区义诊", 1, System.currentTimeMillis() + 86_400_000L, "社区中心", "0", "", "", "", "1");
        MainActivity main = main();
        // Name and latest value come from separate loads, so both are awaited together.
        waitUntil(() -> "王小明".equals(text(main, R.id.tv_name)) && "8.0".equals(text(main, R.id.tv_value)));
        assertTrue(text(main, R.id.tv_sex).startsWith("(男,  "));
        assertEquals("上升", text(main, R.id.tv_trend));
        assertEquals("0", text(main, R.id.tv_riskCount));
        // The newer report is the Sunday one, so the day count is monday - 6; on a Wednesday that
        // is 3.
        assertEquals("距上次检测已过" + (monday - 6) + "天", text(main, R.id.tv_mon_time));
        assertEquals(View.VISIBLE, main.findViewById(R.id.chartView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_check_empty).getVisibility());
        // A ring shows "-" until its data arrives. ringText is used here because the lambda cannot
        // throw the checked reflection exception.
        waitUntil(() -> !"-".equals(ringText(main, R.id.home_circlePro_count)));
        // Both reports fall inside last week, so the week's count is 2.
        assertEquals("2", ring(main, R.id.home_circlePro_count));
        assertEquals("5.0", ring(main, R.id.home_circlePro_score));

        BGABanner banner = main.findViewById(R.id.banner_view);
        // The banner fills only after its load answers; before that it has no views to click.
        waitUntil(() -> banner.getItemCount() > 0);
        click(banner.getViews().get(0));
        Intent web = started(WebViewActivity.class);
        assertEquals("春季义诊", web.getStringExtra("title"));
    }

    @Test
    public void iconsOpenNoticesReportTabAndInterpretationPage() {
        user("13960000201", "李四");
        MainActivity main = main();
        // The message icon launches the notices screen.
        click(main, R.id.iv_msg);
        started(NoticeActivity.class);

        // The analysis icon opens a web page, passing its address and title as extras.
        click(main, R.id.home_ll_icon_analys);
        Intent web = started(WebViewActivity.class);
        assertEquals("https://health.example/unscramble.html", web.getStringExtra("webUrl"));
        assertEquals("解读报告", web.getStringExtra("title"));

        // The report icon switches the main screen to the report pager in place, so the Home icon
        // row is no longer shown.
        click(main, R.id.home_ll_icon_report);
        assertTrue(main.findViewById(R.id.report_view_page).isShown());
        assertTrue(!main.findViewById(R.id.home_ll_icon_report).isShown());
    }

    @Test
    public void weeklyReportAndPastWeeks() throws Exception {
        String token = user("13960000301", "周报");
        // Weekday value + 3 days back is last week's Thursday; on a Wednesday (3) that is 6 days
        // back.
        backdate(putReport(token, 0x80), LocalDate.now().getDayOfWeek().getValue() + 3); // last week's Thursday
        MainActivity main = main();
        waitUntil(() -> !"-".equals(ringText(main, R.id.home_circlePro_count)));
        // The week label is kept so the weekly page's title can be compared with it.
        String weeks = text(main, R.id.tv_weeks);
        click(main, R.id.cardview_pro);
        Intent asked = started(InterpreReportActivity.class);
        assertEquals(1, asked.getIntExtra("weekFlag", 0));
        // started() only returns the intent that was asked for, so the weekly page is started here
        // with that intent.
        InterpreReportActivity weekly = start(InterpreReportActivity.class, asked);
        assertEquals(weeks + "健康周报", text(weekly, R.id.tv_title));
        X5WebView page = weekly.findViewById(R.id.webview);
        assertTrue(page.getUrl().contains("HealthWeeklyLoading?token=" + token + "&flag=1&date="));

        // The drawer's animation moves only when the window draws, so drawFrames runs it for a
        // second before its state is read.
        click(weekly, R.id.tv_week);
        drawFrames(weekly, 1);
        NavigationView drawer = weekly.findViewById(R.id.navigationview);
        assertTrue(((DrawerLayout) weekly.findViewById(R.id.drawerlayout)).isDrawerOpen(drawer));
        RecyclerView list = drawer.getHeaderView(0).findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);
        View week = row(list, 1);
        String shown = text(week, R.id.tv_name);
        // A past week's label is two dd.dd dates joined by "_", followed by the report suffix.
        assertTrue(shown, shown.matches("\\d\\d\\.\\d\\d_\\d\\d\\.\\d\\d健康周报"));
        click(week);
        idleFor(0.3);
        // Choosing a week sets the title to the row's text with "_" replaced by "-", and keeps
        // flag=1 in the page URL.
        assertEquals(shown.replace("_", "-"), text(weekly, R.id.tv_title));
        assertTrue(page.getUrl().contains("&flag=1&date="));
    }

    /**
     * Wraps ring's checked exception in an AssertionError so it can be called inside waitUntil
     * lambdas.
     */
    private static String ringText(MainActivity main, int id) {
        try {
            return ring(main, id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
