/*
 * Drives the Mine tab end to end through the helpers of MineTestBase. Each test first creates a
 * logged-in account with a profile on the server, then walks from the launcher to the Mine tab
 * before checking what the tab shows or sends. The order of setup matters: WeChat is installed and
 * the offline records are inserted before the tab opens, and the badge is checked right after
 * opening without any wait.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvelor.aihealthapp.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineFragment;
import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;

import org.junit.Test;

/** J1 header, J2 offline-records badge, J3 recommending the app on WeChat. */
public class MineTest extends MineTestBase {

    @Test
    public void headerShowsTheNameFromTheServer() {
        account("13911110001", "王小明");
        MineFragment mine = mineTab();
        // The header is filled only after the profile arrives, so the test polls for the prefixed
        // greeting instead of asserting once.
        waitUntil(() -> "Hi,王小明".equals(text(mine.getView(), R.id.mine_name)));
    }

    @Test
    public void badgeCountsMyOfflineRecords() {
        account("13911110002", "李四");
        // Two records carry the account's phone and one carries another phone, so a badge of 2
        // shows the count is filtered to the logged-in number rather than taken from all 3 rows.
        for (String phone : new String[]{"13911110002", "13911110002", "13900000000"}) {
            ReportOffOnline r = new ReportOffOnline();
            r.setCheckNumber(phone);
            ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao().insert(r);
        }
        MineFragment mine = mineTab();
        // The badge has no id of its own here; it is taken as the second child of the row that
        // holds the offline entry.
        View badge = ((ViewGroup) mine.getView().findViewById(R.id.tv_off).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", ((TextView) badge).getText().toString());
    }

    @Test
    public void recommendingSendsTheDownloadPageToAWeChatChat() throws Exception {
        installWeChat();
        account("13911110003", "张三");
        MineFragment mine = mineTab();
        click(mine.getView(), R.id.rl_recommend);
        // The share sheet is read from the popup that Robolectric recorded as shown last.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        click(popup.getContentView(), R.id.ll_share_wechat);
        assertTrue(!popup.isShowing());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the extras of the last intent sent to WeChat's package, then
        // checked for the chat-session scene and for the download page as its web object.
        req.fromBundle(toWeChat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://download.example/_app/downapp.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
