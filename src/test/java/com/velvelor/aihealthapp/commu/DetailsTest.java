/*
 * Drives the post details screen against the test server, checking both the UI and the server's
 * JSON after each tap. Each test logs in, creates a post through the API and opens its details by
 * its text. The first test covers the view count, then writing, liking and deleting a comment. The
 * second checks that delete is not offered on another account's post, then collects one's own post
 * and deletes it.
 */
package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;

import org.junit.Test;

/** A post's details: page view, comment, like a comment, delete one's comment, collect, delete one's post (offered on one's own only). */
public class DetailsTest extends CommuTest {

    @Test
    public void commentOnAPostLikeTheCommentAndDeleteIt() {
        String token = logIn("13910000401");
        int id = post(token, 0, "details post 401", "");
        CommunicationDetailsActivity details = openDetails("details post 401");
        // Opening the screen counts as one view, so the new post's scannedCount goes from nothing
        // to 1.
        await(() -> api("GET", "topic/detail/" + id, token).getAsJsonObject().get("scannedCount").getAsInt() == 1);

        tap(details.findViewById(R.id.tv_showKeys));
        // Later lookups use the returned instance, because the recreated activity owns the live
        // views and the old one does not.
        details = recreate(details);
        write("good post 401");
        RecyclerView list = details.findViewById(R.id.recyclerView);
        await(() -> row(list, "good post 401") != null);
        JsonArray comments = topics(token, "topic/comments/" + id);
        // The post has only this one comment, so index 0 is the comment just written.
        assertEquals("good post 401", comments.get(0).getAsJsonObject().get("content").getAsString());

        tap(row(list, "good post 401").findViewById(R.id.ll_priase));
        await(() -> "点赞成功".equals(lastToast()));
        assertEquals(1, topics(token, "topic/comments/" + id).get(0).getAsJsonObject().get("zan").getAsInt());
        assertEquals("1", text(list, "good post 401", R.id.tv_priases));

        ((ViewGroup) row(list, "good post 401")).getChildAt(0).performLongClick();
        tapInDialog("删除");
        // The server is checked first and the list second, so each is awaited on its own.
        await(() -> topics(token, "topic/comments/" + id).size() == 0);
        await(() -> row(list, "good post 401") == null);
    }

    @Test
    public void collectAPostThenDeleteIt() {
        String token = logIn("13910000402");
        // This post's owner is logged in only through the server, so the app user does not own it.
        post(server.login("13910000403"), 0, "details post 403", "");
        tap(openDetails("details post 403").findViewById(R.id.tv_more));
        // inDialogs gives null when no dialog entry has that text.
        assertNull("删除 on someone else's post", inDialogs("删除"));
        int id = post(token, 0, "details post 402", "");
        CommunicationDetailsActivity details = openDetails("details post 402");
        // The label changes from "收藏 0" to "已收藏 1" once this account collects the post.
        assertEquals("收藏 0", text(details, R.id.tv_fabulous));

        tap(details.findViewById(R.id.ll_fabulous));
        await(() -> "收藏成功".equals(lastToast()));
        assertTrue(hasId(api("GET", "topic/collection/ids", token), id));
        assertEquals("已收藏 1", text(details, R.id.tv_fabulous));

        tap(details.findViewById(R.id.tv_more));
        tapInDialog("删除");
        await(details::isFinishing);
        // After deletion, the detail endpoint answers with null for the removed id.
        assertNull(api("GET", "topic/detail/" + id, token));
    }
}
