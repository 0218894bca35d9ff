/*
 * Exercises the monitor area screens reached from ShowFragmentActivity: the feed of all topics,
 * the selected-topics screen, and the popular and followed circle lists. Each test seeds data
 * through the API, opens the screen and polls until the row with its text appears. It then taps a
 * control in that row and checks the toast, the server's id list and the row's own text. The
 * collect control is tapped twice in the feed to show that it toggles on and then off.
 */
package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.carefully.CarefullyActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.follow.MonitorFollowActivity;
import com.velvelor.aihealthapp.app.ui.main.ShowFragmentActivity;

import org.junit.Test;

/** The monitor feed (all topics), selected topics, followed and popular circles. */
public class MonitorTest extends CommuTest {

    @Test
    public void allTopicsLoadAndCollect() {
        String token = logIn("13910000101");
        int id = post(token, 0, "feed post 101", "");
        ShowFragmentActivity host = start(ShowFragmentActivity.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Rows arrive after a network load, so the test polls instead of asserting at once.
        await(() -> row(list, "feed post 101") != null);

        tap(row(list, "feed post 101").findViewById(R.id.ll_fabulous));
        await(() -> "收藏成功".equals(lastToast()));
        assertTrue(hasId(api("GET", "topic/collection/ids", token), id));
        // Only this account has collected the new post, so its count reads 1.
        assertEquals("1", text(list, "feed post 101", R.id.tv_fabulous));

        // A second tap on the same control removes the collection, and the server's id list drops
        // the post.
        tap(row(list, "feed post 101").findViewById(R.id.ll_fabulous));
        await(() -> "取消收藏".equals(lastToast()));
        assertFalse(hasId(api("GET", "topic/collection/ids", token), id));
    }

    @Test
    public void selectedTopicsShowTheMostViewedAndCollect() {
        String token = logIn("13910000102");
        int id = post(token, 0, "selected post 102", "");
        // Forty calls to the view-count endpoint give the post a count of 40, which the selected
        // screen is expected to show in tv_looks.
        for (int i = 0; i < 40; i++) api("POST", "topic/scaned/count/" + id, token);
        ShowFragmentActivity host = start(ShowFragmentActivity.class);
        tap(host.findViewById(R.id.monitor_ll_icon_carefully));
        CarefullyActivity careful = open(CarefullyActivity.class);
        RecyclerView list = careful.findViewById(R.id.recyclerView);
        await(() -> row(list, "selected post 102") != null);
        assertEquals("40", text(list, "selected post 102", R.id.tv_looks));

        tap(row(list, "selected post 102").findViewById(R.id.ll_fabulous));
        // No toast is awaited here, so the test polls the server's collection ids and then the
        // row's count label.
        await(() -> hasId(api("GET", "topic/collection/ids", token), id));
        await(() -> "1".equals(text(list, "selected post 102", R.id.tv_fabulous)));
    }

    @Test
    public void followAPopularCircleThenUnfollowItInMyCircles() {
        String token = logIn("13910000103");
        // circle() returns the new circle's sort id, which the server's followed-circle ids are
        // checked against.
        int sort = circle("Circle103");
        ShowFragmentActivity host = start(ShowFragmentActivity.class);
        tap(host.findViewById(R.id.monitor_ll_icon_popular));
        MonitorFollowActivity popular = open(MonitorFollowActivity.class);
        RecyclerView list = popular.findViewById(R.id.recyclerView);
        await(() -> row(list, "Circle103") != null);
        tap(row(list, "Circle103").findViewById(R.id.tv_follow));
        await(() -> "关注成功".equals(lastToast()));
        assertTrue(hasId(api("GET", "sort/collection/ids", token), sort));
        // Once this account has followed, the count line expects two followers in total.
        assertEquals("已有2人关注", text(list, "Circle103", R.id.tv_count));

        // The followed list opens as a second MonitorFollowActivity from the same host, so its
        // RecyclerView is looked up from that new instance.
        tap(host.findViewById(R.id.monitor_ll_icon_follow));
        MonitorFollowActivity mine = open(MonitorFollowActivity.class);
        RecyclerView myList = mine.findViewById(R.id.recyclerView);
        await(() -> row(myList, "Circle103") != null);
        View follow = row(myList, "Circle103").findViewById(R.id.tv_follow);
        // In the followed list the button reads as already followed, and tapping it unfollows.
        assertEquals("已关注", ((TextView) follow).getText().toString());
        tap(follow);
        await(() -> "取消成功".equals(lastToast()));
        assertFalse(hasId(api("GET", "sort/collection/ids", token), sort));
        // Unfollowing here removes the row from the list instead of changing its label.
        assertEquals(null, row(myList, "Circle103"));
    }
}
