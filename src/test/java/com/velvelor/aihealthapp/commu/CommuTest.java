package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.main.ShowFragmentActivity;

import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Helpers of the community tests: the server's side, finding views. */
abstract class CommuTest extends AppTestBase {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // ---- the server's side, through its HTTP API ----

    static JsonElement api(String method, String path, String token) {
        String sep = path.contains("?") ? "&" : "?";
        JsonObject o = JsonParser.parseString(fetch(method, path + sep + "token=" + token)).getAsJsonObject();
        return o.get("errorCode").getAsInt() == 0 ? o.get("data") : null;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** A post made at the server by the user of the token; returns its id. */
    static int post(String token, int sortId, String content, String imgs) {
        try {
            Thread.sleep(2); // posts are ordered by their time in ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        api("POST", "topic?sortId=" + sortId + "&title=noTitle&imgs=" + enc(imgs) + "&content=" + enc(content), token);
        return topics(token, "topic/myself").get(0).getAsJsonObject().get("topicId").getAsInt();
    }

    static JsonArray topics(String token, String path) {
        return api("GET", path + (path.contains("?") ? "&" : "?") + "pageSize=100", token).getAsJsonObject().getAsJsonArray("list");
    }

    static boolean hasId(JsonElement ids, int id) {
        for (JsonElement e : ids.getAsJsonArray()) if (e.getAsInt() == id) return true;
        return false;
    }

    /** A circle that another user follows, so it comes early in the lists ordered by followers. */
    static int circle(String title) {
        int sort = server.putTopicSort(title, title + " circle");
        api("POST", "sort/" + sort, server.login("13800000009"));
        return sort;
    }

    // ---- finding views ----

    /** The row of the list that shows this text (the list is laid out tall enough for all rows). */
    static View row(RecyclerView list, String text) {
        layOut(list, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    static void layOut(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** The text in the open dialogs (sheets, boxes, confirmations), the latest first. */
    static TextView inDialogs(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView t = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (t != null) return t;
        }
        return null;
    }

    static void tapInDialog(String text) {
        TextView t = inDialogs(text);
        assertNotNull(text, t);
        t.performClick();
        idle(10);
    }

    /** Writes in the comment box (CustomDialogFragment) and sends. */
    static void write(String text) {
        find((View) inDialogs("发送").getParent(), EditText.class).setText(text);
        tapInDialog("发送");
    }

    /** The details screen as the feed opens it: the post's row in the feed. */
    static CommunicationDetailsActivity openDetails(String text) {
        RecyclerView feed = start(ShowFragmentActivity.class).findViewById(R.id.recyclerView);
        await(() -> row(feed, text) != null);
        tap(((ViewGroup) row(feed, text)).getChildAt(0));
        CommunicationDetailsActivity details = open(CommunicationDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.recyclerView);
        await(() -> row(list, text) != null);
        return details;
    }

    static String text(RecyclerView list, String rowText, int id) {
        return ((TextView) row(list, rowText).findViewById(id)).getText().toString();
    }

    static void tap(View v) {
        v.performClick();
        idle(600);
    }
}
