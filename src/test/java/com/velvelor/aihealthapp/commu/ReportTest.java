/*
 * Reports a post from the details screen's more menu and checks the AccusationActivity flow end to
 * end. The page fills its parent's height, and submitting with no reason chosen is refused with a
 * toast. Two reasons plus some text lead through a confirm dialog and then a success dialog that
 * finishes the page. The test then reads the last inform record the server kept and checks its
 * type, reasons and text.
 */
package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.accusa.AccusationActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Report a post on a full page; a reason must be chosen; the server keeps the reasons and the words. */
public class ReportTest extends CommuTest {

    @Test
    public void reportAPostWithItsReasons() {
        String token = logIn("13910000601");
        post(token, 0, "reported post 601", "");
        CommunicationDetailsActivity details = openDetails("reported post 601");
        tap(details.findViewById(R.id.tv_more));
        tapInDialog("举报");
        AccusationActivity report = open(AccusationActivity.class);
        View page = ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        // The page's root view is as tall as its content parent, which is what showing it as a
        // full page means here.
        assertEquals(((View) page.getParent()).getHeight(), page.getHeight());

        tap(report.findViewById(R.id.tv_commint));
        assertEquals("请选择原因", lastToast());

        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // Reasons are tapped by their row text, and either of the two can be tapped first.
        tap(row(reasons, "色情低俗"));
        tap(row(reasons, "涉政敏感"));
        ((EditText) report.findViewById(R.id.edit_content)).setText("spam 601");
        tap(report.findViewById(R.id.tv_commint));
        assertTrue(inDialogs("是否进行举报?") != null);
        tapInDialog("确定");
        await(() -> inDialogs("举报成功,待平台核对后给您回复!") != null);
        tapInDialog("确定");
        assertTrue(report.isFinishing());
        List<Map<String, Object>> informs = server.kept("inform");
        // The last kept record is read, so reports kept by earlier tests do not matter.
        Map<String, Object> inform = informs.get(informs.size() - 1);
        assertEquals(1, inform.get("type"));
        // The two reasons tapped are stored together as one comma-separated string.
        assertEquals("1,3", inform.get("informType"));
        assertEquals("spam 601", inform.get("content"));
    }
}
