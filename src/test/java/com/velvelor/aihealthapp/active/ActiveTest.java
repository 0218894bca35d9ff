/*
 * Drives the activity screens against the test server. Each test first puts an activity at the
 * server with put. It then opens the list hosted by ShowFragmentActivity, taps the newest row and
 * builds AcFragmentItemActivity from the Intent that the tap started. The detail screen's join
 * button is checked for upcoming, running and ended activities, and JoinActivity's form is checked
 * for a sign-up the server accepts and one it refuses. joinAtServer signs a user up directly over
 * HTTP, so later screens see the activity as already joined. lastRow expects the test's own
 * activity as the list's last row, so put must run before the list is opened.
 */
package com.velvelor.aihealthapp.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.active.item.AcFragmentItemActivity;
import com.velvelor.aihealthapp.app.ui.fragment.active.join.JoinActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.active.ToMyActivity;
import com.velvelor.aihealthapp.app.ui.main.ShowFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


public class ActiveTest extends AppTestBase {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). It is both an activity's length and the
     * offset that makes an activity upcoming, running or ended.
     */
    private static final long DAY = 86_400_000L;

    /** Puts an activity starting `fromNow` ms from now, lasting a day; returns its id. */
    private static int put(String name, long fromNow) {
        // The end is always begin + DAY. So fromNow = DAY gives an activity one to two days ahead,
        // -DAY / 2 one that started half a day ago and runs half a day more, and -2 * DAY one that
        // ended a day ago.
        long begin = System.currentTimeMillis() + fromNow;
        // The reward text is the name plus a suffix, and the process text is a fixed string;
        // detailAnswersByTimeStatus looks for both on the detail screen.
        return server.putActivity(name, "内容", begin, begin + DAY, "健康中心", "0", name + "纪念品", "自带水杯", "签到、讲座、答疑", "1");
    }

    private static void joinAtServer(int id, String token, String phone) {
        // The name parameter is sent already percent-encoded, while token and phone are appended
        // as they are, so they must need no encoding. The response is ignored.
        fetch("POST", "home/activity/" + id + "?token=" + token + "&name=%E7%8E%8B&mobile=" + phone);
    }

    /** Waits for the list to hold its newest row (the test's own activity), then shows it. */
    private static RecyclerView.ViewHolder lastRow(Activity screen, String name) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // Reading the last position while the adapter is still empty would give -1, so this waits
        // for at least one item first.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        int last = rv.getAdapter().getItemCount() - 1;
        // Only rows that are laid out have a view holder, so an off-screen last row would give
        // null without this scroll.
        rv.scrollToPosition(last);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(last) != null);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(last);
        // Confirms the row is the test's own activity, which holds only while the server lists the
        // newest activity last.
        assertEquals(name, ((android.widget.TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        return row;
    }

    /** Puts an activity, opens the list, taps its row and opens the detail screen it starts. */
    private static AcFragmentItemActivity openFromList(String name, long fromNow) {
        put(name, fromNow);
        return openFromList(name);
    }

    private static AcFragmentItemActivity openFromList(String name) {
        // The list screen is ShowFragmentActivity with the type extra "active";
        // failedListIsAskedForAgainWhenTheNetworkComesBack opens it the same way.
        Activity host = start(ShowFragmentActivity.class, new Intent(app(), ShowFragmentActivity.class).putExtra("type", "active"));
        lastRow(host, name).itemView.performClick();
        Intent next = nextStarted(host);
        // The list marks the detail Intent as allActives, whereas ToMyActivity marks it myActives;
        // the detail screen's join button behaves differently for the two.
        assertEquals("allActives", next.getStringExtra("activeType"));
        // Built from the captured Intent, so the detail screen gets exactly the extras the list
        // put in.
        return Robolectric.buildActivity(AcFragmentItemActivity.class, next).setup().get();
    }

    @Test
    public void failedListIsAskedForAgainWhenTheNetworkComesBack() {
        put("讲座F", DAY);
        // Only the next list request fails, with this message; the request made after the network
        // returns succeeds.
        server.failNext("home/activities", "服务器繁忙");
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // Kept so the same network can be restored later in the test.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the change makes the screen start while
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity host = start(ShowFragmentActivity.class, new Intent(app(), ShowFragmentActivity.class).putExtra("type", "active"));
        waitUntil(() -> "服务器繁忙".equals(lastToast()));
        idleFor(1);
        // After the failure, the list must stay empty.
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Restoring the network and broadcasting again is the only thing that can reload the list
        // here, so the row appearing shows the screen asked again on its own.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        lastRow(host, "讲座F");
    }

    @Test
    public void detailAnswersByTimeStatus() {
        AcFragmentItemActivity upcoming = openFromList("讲座D1", DAY);
        assertEquals("讲座D1", text(upcoming, R.id.tv_check_hint));
        assertEquals("0", text(upcoming, R.id.tv_persons));
        RecyclerView parts = upcoming.findViewById(R.id.recyclerView);
        // Measured and laid out at 1080×3000 by hand so every part row is bound and find can reach
        // its text.
        parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 1080, 3000);
        for (String shown : new String[]{"活动流程", "签到、讲座、答疑", "活动奖励", "讲座D1纪念品", "注意事项", "自带水杯"})
            assertNotNull(shown, find(parts, shown));
        click(upcoming, R.id.tv_join);
        // For an upcoming activity, join opens JoinActivity.
        assertEquals(JoinActivity.class.getName(), nextStarted(upcoming).getComponent().getClassName());

        // Half a day into its one-day span, so it is running: join only shows a toast and starts
        // nothing.
        AcFragmentItemActivity running = openFromList("讲座D2", -DAY / 2);
        click(running, R.id.tv_join);
        assertEquals("活动进行中", lastToast());
        assertNull(nextStarted(running));

        // Ran from two days ago until one day ago, so it has ended.
        AcFragmentItemActivity ended = openFromList("讲座D3", -2 * DAY);
        click(ended, R.id.tv_join);
        assertEquals("活动已结束", lastToast());
    }

    @Test
    public void joinsActivity() throws Exception {
        // The token is kept to ask the server afterwards which activities this user joined.
        String token = logIn("13911011003");
        AcFragmentItemActivity detail = openFromList("义诊J", DAY);
        click(detail, R.id.tv_join);
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, nextStarted(detail)).setup().get();
        assertEquals("义诊J", text(join, R.id.tv_title));
        ((EditText) join.findViewById(R.id.et_name)).setText("张三");
        ((EditText) join.findViewById(R.id.et_mobile)).setText("13911011003");
        click(join, R.id.tv_commit);
        // The form finishing itself is the sign that the join request succeeded.
        waitUntil(join::isFinishing);
        assertEquals("报名成功", lastToast());
        // Checks at the server, not only on screen, that the join was recorded for this user.
        String mine = fetch("GET", "personal/activities?token=" + token);
        assertTrue(mine, mine.contains("义诊J"));
    }

    @Test
    public void joinRefusedByServerKeepsForm() throws Exception {
        String token = logIn("13911011004");
        // Joined at the server beforehand, so the form's own submit is refused as a repeat.
        joinAtServer(put("义诊J2", DAY), token, "13911011004");
        AcFragmentItemActivity detail = openFromList("义诊J2");
        click(detail, R.id.tv_join);
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, nextStarted(detail)).setup().get();
        ((EditText) join.findViewById(R.id.et_name)).setText("李四");
        ((EditText) join.findViewById(R.id.et_mobile)).setText("13911011004");
        click(join, R.id.tv_commit);
        waitUntil(() -> "您已参加该活动".equals(lastToast()));
        // When the server refuses, the form stays open with its input.
        assertFalse(join.isFinishing());
    }

    @Test
    public void myActivitiesOpenTheirDetail() throws Exception {
        String token = logIn("13911011005");
        // Joined at the server so the activity appears in this user's own list.
        joinAtServer(put("瑜伽M", DAY), token, "13911011005");

        ToMyActivity mine = Robolectric.buildActivity(ToMyActivity.class).setup().get();
        lastRow(mine, "瑜伽M").itemView.performClick();
        Intent next = nextStarted(mine);
        // Rows opened from ToMyActivity carry myActives instead of allActives.
        assertEquals("myActives", next.getStringExtra("activeType"));
        AcFragmentItemActivity detail = Robolectric.buildActivity(AcFragmentItemActivity.class, next).setup().get();
        // For a joined activity, the join button shows the joined label and opens no form, only a
        // toast.
        assertEquals("已报名", text(detail, R.id.tv_join));
        click(detail, R.id.tv_join);
        assertEquals("您已参加该活动", lastToast());
    }
}
