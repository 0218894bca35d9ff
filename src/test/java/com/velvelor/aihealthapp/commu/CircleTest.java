/*
 * Tests a community circle's screen. openCircle reaches CommunicationActivity the way users do,
 * through the popular circles in MonitorFollowActivity, and pullUp fakes the pull-up gesture on
 * the SmartRefreshLayout to load the next page. The paging test puts 25 posts and expects 20 after
 * opening, 25 after one pull and a no-more-data toast after a second; it then collects the newest
 * post and checks the server's collection ids. The other tests open a post's picture in
 * ImageWatcher and save it, and share the circle through an IWXAPI proxy that records the request
 * instead of sending it.
 */
package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.CommunicationActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.follow.MonitorFollowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Browse a circle with paging, collect a post, view and save its pictures, share the circle. */
public class CircleTest extends CommuTest {

    /** The circle's screen as its caller opens it: the popular circles, then the circle's row. */
    static CommunicationActivity openCircle(String title) {
        MonitorFollowActivity popular = start(MonitorFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorFollowActivity.class).putExtra("type", "popular"));
        RecyclerView circles = popular.findViewById(R.id.recyclerView);
        // Waits until the popular list has loaded a row showing the title.
        await(() -> row(circles, title) != null);
        // Taps the row's first child; tap then idles 600 ms so the circle screen has started
        // before open looks for it.
        tap(((ViewGroup) row(circles, title)).getChildAt(0));
        return open(CommunicationActivity.class);
    }

    /** The pull-up gesture at the end of the list (the list laid out in full, so it can't scroll on). */
    static void pullUp(CommunicationActivity circle) {
        // Laid out 20000 px tall so every row is placed and the list can't scroll further; the
        // drag then goes to the refresh layout as a pull-up.
        layOut(circle.findViewById(R.id.recyclerView), 20000);
        SmartRefreshLayout layout = circle.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down at y = 1000, move to y = 200, then up: an 800 px upward drag within 20 ms.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void browseACirclePageByPageAndCollectAPost() {
        String token = logIn("13910000201");
        // Followed by another user, so it comes early in the popular list.
        int sort = circle("Circle201");
        // post waits 2 ms before each post, so the 25 posts get distinct times and come back
        // newest first.
        for (int i = 1; i <= 25; i++) post(token, sort, "circle post " + i, "");
        CommunicationActivity circle = openCircle("Circle201");
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        // 20 of the 25 posts show at first, so the first page holds 20, and post 25, the newest,
        // is among them.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Circle201", ((TextView) circle.findViewById(R.id.tv_check_hint)).getText().toString());
        assertTrue(row(list, "circle post 25") != null);

        pullUp(circle);
        // One pull loads the remaining 5.
        await(() -> list.getAdapter().getItemCount() == 25);
        pullUp(circle);
        // A second pull finds nothing left and shows the no-more-data toast.
        await(() -> "暂无更多数据".equals(lastToast()));

        // The circle's topic list is newest first, so its first entry is post 25, the post tapped
        // next.
        int id = topics(token, "sort/topic/list?sortId=" + sort).get(0).getAsJsonObject().get("topicId").getAsInt();
        tap(row(list, "circle post 25").findViewById(R.id.ll_fabulous));
        // The server's collection ids for this user must now hold the post.
        await(() -> hasId(api("GET", "topic/collection/ids", token), id));
        // The count beside the button updates to 1 on screen.
        await(() -> "1".equals(text(list, "circle post 25", R.id.tv_fabulous)));
    }

    @Test
    public void viewAPostsPictureAndSaveIt() {
        String token = logIn("13910000202");
        int sort = circle("Circle202");
        // Two image URLs joined by a comma; the grid shows one child for each.
        post(token, sort, "pictures 202", server.baseUrl() + "img/a202.png," + server.baseUrl() + "img/b202.png");
        CommunicationActivity circle = openCircle("Circle202");
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        await(() -> row(list, "pictures 202") != null);
        ViewGroup grid = row(list, "pictures 202").findViewById(R.id.nine_grid_view);
        assertEquals(2, grid.getChildCount());

        // Tapping the second picture opens the watcher at once, without waiting for a load.
        tap(grid.getChildAt(1));
        ImageWatcher watcher = circle.findViewById(R.id.image_watcher);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        // Laid out so the watcher's pager has its pages attached; the test long-presses the
        // pager's last child.
        layOut(watcher, 1920);
        ViewGroup pager = (ViewGroup) watcher.getChildAt(0);
        pager.getChildAt(pager.getChildCount() - 1).performLongClick();
        tapInDialog("保存本地");
        await(() -> lastToast() != null && lastToast().startsWith("图片已保存至"));
        // The toast's text after the prefix and its space is taken as the folder path, which must
        // list at least one file.
        File[] saved = new File(lastToast().substring("图片已保存至 ".length())).listFiles();
        assertTrue(saved != null && saved.length > 0);

        circle.onBackPressed();
        // Back first hides the watcher.
        assertEquals(View.GONE, watcher.getVisibility());
    }

    @Test
    public void shareTheCircleReachesWeChat() {
        logIn("13910000203");
        circle("Circle203");
        List<Object> sent = new ArrayList<>();
        // The real instance is kept and put back in finally, so later tests get it even if an
        // assertion fails.
        IWXAPI real = ApplicationLike.Companion.getIWXAPI();
        // The proxy records each sendReq argument and answers every call with true, 0 or null by
        // return type, so no request reaches the real SDK.
        ApplicationLike.Companion.setIWXAPI((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add(args[0]);
                    return method.getReturnType() == boolean.class ? true : method.getReturnType() == int.class ? 0 : null;
                }));
        try {
            CommunicationActivity circle = openCircle("Circle203");
            tap(circle.findViewById(R.id.iv_share));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The moments entry sends the request and closes the popup.
            popup.getContentView().findViewById(R.id.ll_share_wechat_moments).performClick();
            assertFalse(popup.isShowing());
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
            // The request targets the timeline scene.
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals("https://m.healthapp.example/w/downapp", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // A thumbnail must be attached.
            assertTrue(req.message.thumbData.length > 0);
        } finally {
            ApplicationLike.Companion.setIWXAPI(real);
        }
    }
}
