package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.mine.notice.NoticeActivity;

import org.junit.Test;

/** J9 my notices, 20 a page. */
public class NoticeTest extends MineTestBase {

    @Test
    public void noticesComeTwentyAPageUntilNoneAreLeft() {
        account("13911140001", "赵雷");
        for (int i = 1; i <= 25; i++) server.putNotice("13911140001", "通知" + i);
        click(mineTab().getView(), R.id.iv_message);
        NoticeActivity notices = open(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertNotNull(find(list, "通知25"));
        loadMore(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        loadMore(list);
        assertEquals("暂无更多数据", lastToast());
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
