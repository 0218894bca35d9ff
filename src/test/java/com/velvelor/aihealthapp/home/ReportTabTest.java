/*
 * Exercises the Report tab of the main screen on reports uploaded by putReport. It covers paging
 * of ten rows per pull-up, a reload raced by a scroll, a later page that comes back empty after
 * deletions, and the detail page's share menu (copy, share, delete). reportTab finds the tab by
 * its label, climbs to a clickable ancestor and returns the list of the report pager's first
 * child. Results are awaited through row counts and toasts.
 */
package com.velvelor.aihealthapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.utils.X5WebView;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Report tab's paged list, reading, sharing, copying and deleting a report. */
public class ReportTabTest extends HomeAreaTest {

    /** The Report tab, chosen in the main screen's tab bar; returns the list of one's own reports. */
    private static RecyclerView reportTab(MainActivity main) {
        // find returns the view holding the label text, which need not be the clickable tab item
        // itself, so the loop climbs its parents.
        View tab = find(main.findViewById(R.id.navigationBar), "报告");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        click(tab);
        ViewPager pager = main.findViewById(R.id.report_view_page);
        return pager.getChildAt(0).findViewById(R.id.recyclerView);
    }

    @Test
    public void reportTabListsOnesReportsPageByPage() throws Exception {
        String token = user("13960001001", "报告甲");
        // k = 0 is dated 12 days back and k = 11 one day back. The newest report has the highest
        // sample, 0x10 * 12, and it is the one at row 0.
        for (int k = 0; k < 12; k++) backdate(putReport(token, 0x10 * (k + 1)), 12 - k);
        RecyclerView list = reportTab(main());
        // The first page holds ten of the twelve reports.
        waitUntil(() -> rows(list) == 10);
        assertEquals("报告甲", text(row(list, 0), R.id.tv_check_person));
        assertEquals("快速检测", text(row(list, 0), R.id.tv_check_name));
        assertEquals("6.0", text(row(list, 0), R.id.tv_check_index));
        // The list's parent is the refresh layout that takes the drag. The first pull-up loads the
        // last two rows.
        pullUp((View) list.getParent(), list);
        waitUntil(() -> rows(list) == 12);
        // A further pull-up finds nothing more. It shows the no-more-data toast and leaves the
        // twelve rows.
        pullUp((View) list.getParent(), list);
        assertEquals("暂无更多数据", lastToast());
        assertEquals(12, rows(list));
        // scrolled while the pulled-down reload is on its way
        startPullDown((View) list.getParent(), list);
        list.scrollBy(0, 3000);
        waitUntil(() -> rows(list) == 10);
    }

    @Test
    public void emptyLaterPageKeepsTheRowsShown() {
        String token = user("13960001601", "报告丁");
        List<String> nos = new ArrayList<>();
        for (int k = 0; k < 12; k++) nos.add(putReport(token, 0x10));
        RecyclerView list = reportTab(main());
        waitUntil(() -> rows(list) == 10);
        // Deleting three of the twelve leaves nine, fewer than one page, so the next page comes
        // back empty.
        for (String no : nos.subList(0, 3)) api().createDeteleReport(no, "zh", token).blockingFirst();
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        pullUp(refresh, list);
        // The check waits for the load to end, so that it sees the rows after the empty page has
        // been handled.
        waitUntil(() -> !refresh.isLoading());
        assertEquals(10, rows(list));
    }

    @Test
    public void reportIsReadSharedCopiedAndDeleted() {
        String token = user("13960001101", "报告乙");
        putReport(token, 0x20);
        // Only the later report's number is kept; row 0 is expected to be this report, as the URL
        // check shows.
        String no = putReport(token, 0x80);
        RecyclerView list = reportTab(main());
        waitUntil(() -> rows(list) == 2);
        click(row(list, 0).findViewById(R.id.ll_report_item));
        ReportDetailActivity detail = open(ReportDetailActivity.class);
        X5WebView page = detail.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(page.getUrl().endsWith("h5/report/" + no));

        // share() clicks the icon again before each action and returns the content of the latest
        // popup.
        View menu = share(detail);
        click(menu.findViewById(R.id.share_copy));
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the report page's URL on the clipboard.
        assertEquals(page.getUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(share(detail).findViewById(R.id.ll_share_other));
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's text is the page
        // URL.
        Intent chooser = started(i -> Intent.ACTION_CHOOSER.equals(i.getAction()), "share chooser");
        assertEquals(page.getUrl(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(share(detail).findViewById(R.id.share_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_confirm_sure));
        waitUntil(detail::isFinishing);
        // One report is left on the server's first page of ten, and the Report tab list follows.
        assertEquals(1, api().createReportNew("1", token, 1, 10).blockingFirst().getData().getList().size());
        waitUntil(() -> rows(list) == 1);
    }

    /**
     * Opens the share menu and asserts it is showing before its content view is returned.
     */
    private static View share(ReportDetailActivity detail) {
        click(detail, R.id.iv_share);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }
}
