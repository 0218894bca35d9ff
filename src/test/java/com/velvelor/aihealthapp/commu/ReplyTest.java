/*
 * Covers CommunicationReplyActivity, the reply thread under one comment. Another account posts and
 * comments through the API. This user opens the post's details and taps the comment to reach the
 * thread, whose list also shows the comment itself. The test writes a reply, likes it, then likes
 * the comment from the header button. Finally it checks that the details screen still open behind
 * updates that comment's reply preview.
 */
package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.reply.CommunicationReplyActivity;

import org.junit.Test;

/** The reply thread of one comment: reply, like a reply, like the comment. */
public class ReplyTest extends CommuTest {

    @Test
    public void replyToACommentAndLikeIt() {
        // server.login gives the other account a token without logging it into the app, so the
        // comment belongs to someone else.
        String other = server.login("13810000501");
        int id = post(other, 0, "reply post 501", "");
        api("POST", "topic/comment?type=1&topicId=" + id + "&content=" + enc("first comment 501"), other);
        String token = logIn("13910000501");
        CommunicationDetailsActivity details = openDetails("reply post 501");
        RecyclerView comments = details.findViewById(R.id.recyclerView);
        await(() -> row(comments, "first comment 501") != null);
        // Tapping the comment row's first child opens the thread for that comment.
        tap(((ViewGroup) row(comments, "first comment 501")).getChildAt(0));
        CommunicationReplyActivity reply = open(CommunicationReplyActivity.class);
        RecyclerView list = reply.findViewById(R.id.recyclerView);
        assertTrue(row(list, "first comment 501") != null);

        tap(reply.findViewById(R.id.tv_showKeys));
        write("my reply 501");
        await(() -> row(list, "my reply 501") != null);
        // The header count becomes 1 after the first reply.
        assertEquals("1条回复", text(reply, R.id.tv_replys_count));
        // Replies are listed under topic/comments/<post>/<comment>, so the comment's id is read
        // first.
        int commentId = topics(token, "topic/comments/" + id).get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject replied = topics(token, "topic/comments/" + id + "/" + commentId).get(0).getAsJsonObject();
        assertEquals("my reply 501", replied.get("content").getAsString());

        // The reply row's like icon likes the reply, and the server's zan for that reply becomes
        // 1.
        tap(row(list, "my reply 501").findViewById(R.id.iv_priase));
        await(() -> "点赞成功".equals(lastToast()));
        assertEquals(1, topics(token, "topic/comments/" + id + "/" + commentId).get(0).getAsJsonObject().get("zan").getAsInt());

        // The header like button likes the comment itself, which updates the comment row in this
        // thread and its zan on the server.
        tap(reply.findViewById(R.id.iv_my_priase));
        await(() -> "1".equals(text(list, "first comment 501", R.id.tv_prise)));
        assertEquals(1, topics(token, "topic/comments/" + id).get(0).getAsJsonObject().get("zan").getAsInt());
        // The details screen shows the reply under the comment.
        await(() -> text(comments, "first comment 501", R.id.tv_replys).endsWith(":my reply 501"));
    }
}
