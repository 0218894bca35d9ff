/*
 * Builds a small community at the test server for each test, then checks the screen of my posts,
 * comments, favourites and likes and the comment-notice list against it. community makes a topic
 * category, two accounts, one post each, comments both ways, a favourite and a like, and keeps
 * both tokens and both topic IDs in fields for the assertions. page finds a tab's fragment and
 * polls until its view shows a given text, so data loaded from the server is present before a test
 * clicks in it. Deletions and undo actions are checked at the server through the API as well as on
 * screen.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.subheart.MySubjectFragment_Comment;
import com.velvelor.aihealthapp.app.ui.fragment.mine.subheart.MySubjectFragment_Prise;
import com.velvelor.aihealthapp.app.ui.fragment.mine.subheart.MySubjectFragment_heart;
import com.velvelor.aihealthapp.app.ui.fragment.mine.subheart.MySubjectFragment_sub;
import com.velvelor.aihealthapp.app.ui.fragment.mine.subheart.SubjsctAndHeartActivity;
import com.velvelor.aihealthapp.app.ui.main.ShowFragmentActivity;
import com.velvelor.aihealthapp.modle.bean.MyListBeanData;

import org.junit.Test;

/** J26 my posts, comments, favourites and likes; J27 comment and like notices. */
public class CommunityRecordsTest extends MineTestBase {
    /**
     * Tokens returned by account, used for the API calls and checks.
     */
    private String me, friend;
    private int myTopic, friendsTopic;

    /** I post; a friend posts and comments on mine; I collect, comment on and like on the friend's post. */
    private void community(String myPhone, String friendsPhone) {
        int sort = server.putTopicSort("养生", "养生话题");
        friend = account(friendsPhone, "老朋友");
        me = account(myPhone, "小周");
        api().createSendTopic(LANG, me, sort, "", "", "我的第一条动态").blockingFirst();
        api().createSendTopic(LANG, friend, sort, "", "", "朋友的动态").blockingFirst();
        // Each account has just one post, so the first item of its list is that post.
        myTopic = topics(me).get(0).getTopicId();
        friendsTopic = topics(friend).get(0).getTopicId();
        api().createToComment(LANG, friend, 1, friendsTopic, "欢迎讨论").blockingFirst();
        api().createToComment(LANG, friend, 1, myTopic, "赞同").blockingFirst();
        api().createTopicAddMyCollec((long) friendsTopic, LANG, me).blockingFirst();
        api().createToComment(LANG, me, 1, friendsTopic, "写得好").blockingFirst();
        // Of the two comments on the friend's post, index 1 is the friend's own welcome comment,
        // the one liked next and shown on the likes tab.
        int welcome = api().createTopicComment((long) friendsTopic, LANG, me, 1, 20).blockingFirst().getData().getList().get(1).getId();
        api().createZanComment((long) welcome, (long) friendsTopic, LANG, me, 1).blockingFirst();
    }

    private static java.util.List<MyListBeanData> topics(String token) {
        return api().createTopic(LANG, token, 1, 20).blockingFirst().getData().getList();
    }

    private static View page(SubjsctAndHeartActivity screen, Class<? extends Fragment> tab, String shows) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                waitUntil(() -> {
                    // Each poll idles 100 ms so the fragment's request can finish and its list be
                    // drawn.
                    idleFor(java.time.Duration.ofMillis(100));
                    return find(f.getView(), shows) != null;
                });
                return f.getView();
            }
        }
        // The tab's fragment was not among the screen's fragments.
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    @Test
    public void fourTabsListMyPostsCommentsFavouritesAndLikes() {
        community("13911170001", "13911170002");
        SubjsctAndHeartActivity screen = start(SubjsctAndHeartActivity.class);
        assertNotNull(find(screen.findViewById(R.id.tabs), "我赞过的"));
        page(screen, MySubjectFragment_sub.class, "我的第一条动态");
        page(screen, MySubjectFragment_Comment.class, "写得好");
        page(screen, MySubjectFragment_heart.class, "朋友的动态");
        page(screen, MySubjectFragment_Prise.class, "欢迎讨论");
        // After recreation the posts and favourites tabs must load again.
        screen = recreate(screen);
        page(screen, MySubjectFragment_sub.class, "我的第一条动态");
        page(screen, MySubjectFragment_heart.class, "朋友的动态");
    }

    @Test
    public void deletingMyPostAfterConfirming() {
        community("13911170003", "13911170004");
        SubjsctAndHeartActivity screen = start(SubjsctAndHeartActivity.class);
        View posts = page(screen, MySubjectFragment_sub.class, "我的第一条动态");
        // Pressing dialog_confirm_cancle on the confirmation carries out the delete: the toast,
        // the server and the list all show the post gone.
        click(posts, R.id.rl_detele);
        assertEquals("是否确认删除本条动态？", text(dialog(), R.id.dialog_confirm_title));
        click(dialog(), R.id.dialog_confirm_cancle);
        waitUntil(() -> "删除成功".equals(lastToast()));
        assertTrue(topics(me).isEmpty());
        assertTrue(find(posts, "我的第一条动态") == null);
    }

    @Test
    public void uncollectingAndUnlikingFromTheirTabs() {
        community("13911170005", "13911170006");
        SubjsctAndHeartActivity screen = start(SubjsctAndHeartActivity.class);
        // The favourites tab's ll_fabulous removes the favourite, which the server's list of
        // collected IDs confirms.
        click(page(screen, MySubjectFragment_heart.class, "朋友的动态"), R.id.ll_fabulous);
        waitUntil(() -> api().createMyCollectTopicIds(LANG, me).blockingFirst().getData().isEmpty());
        // The likes tab's rl_detele undoes the like on the friend's comment.
        click(page(screen, MySubjectFragment_Prise.class, "欢迎讨论"), R.id.rl_detele);
        waitUntil(() -> "取消点赞".equals(lastToast()));
        assertTrue(api().createMyPriseList(LANG, me, 1, 20).blockingFirst().getData().getList().isEmpty());
    }

    @Test
    public void commentNoticesListWhatOthersSaidAndOpenThePost() {
        community("13911170007", "13911170008");
        // The type extra "comment" makes the screen show comment notices.
        ShowFragmentActivity notices = start(ShowFragmentActivity.class, new Intent(app(), ShowFragmentActivity.class).putExtra("type", "comment"));
        waitUntil(() -> {
            idleFor(java.time.Duration.ofMillis(100));
            return find(notices.findViewById(R.id.framlayout), "赞同") != null;
        });
        // Climbs from the text up to the row held directly by the RecyclerView, then clicks the
        // row's first child.
        View row = find(notices.findViewById(R.id.framlayout), "赞同");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        ((android.view.ViewGroup) row).getChildAt(0).performClick();
        Intent details = nextStarted(notices);
        assertEquals(CommunicationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The notice opens the post the friend commented on, which is mine.
        assertEquals(myTopic, details.getIntExtra("topicId", 0));
    }
}
