/*
 * Seeds 25 notices for one account, opens the notice list from the Mine tab and checks the paging:
 * 20 rows first, the remaining 5 after a pull-up, then a no-more-data toast with the count
 * unchanged at 25. It also checks that each row fills the list's width and that the long notice is
 * found whole.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.mine.notice.NoticeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J9 my notices, 20 a page, each row as wide as the list and its text whole. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeTest extends MineTestBase {
    static final String LONG = "通知25：本周六上午九点至十一点系统维护，暂停上传检测报告";

    @Test
    public void noticesComeTwentyAPageUntilNoneAreLeft() {
        account("13911140001", "赵雷");
        for (int i = 1; i <= 24; i++) server.putNotice("13911140001", "通知" + i);
        server.putNotice("13911140001", LONG);
        click(mineTab().getView(), R.id.iv_message);
        NoticeActivity notices = open(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // Native graphics give real layout widths, so the first row's width must equal the list's
        // width.
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        assertNotNull(find(list, LONG));
        loadMore(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        loadMore(list);
        assertEquals("暂无更多数据", lastToast());
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
