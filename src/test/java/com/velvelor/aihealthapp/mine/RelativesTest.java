/*
 * Covers the relatives list reached from the Mine tab and the screens it opens. Most tests start
 * from withGrandma(), which logs in, sets the account's profile and adds one relative through the
 * API. The tests then act through the list rows and check the result both in the list and on the
 * server via family(token), where the relative is read at index 1 and deleting it leaves one
 * entry. The last test starts the relatives' files screen directly and checks its pages.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeAddUserActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo.SetNameActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.relatives.FriendsFilesActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.relatives.MyRelativesActivity2;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** J10-J13 relatives: list, open and edit one, delete, add; J8 a new avatar; their files screen. */
public class RelativesTest extends MineTestBase {

    private static String withGrandma(String phone) {
        String token = account(phone, "周敏");
        // Gender code 2 is sent here, and the relative's profile is later expected to show it as
        // 女.
        api().createAddUser(LANG, token, "王奶奶", "2", "1", "110101194001010011", "1940-01-01").blockingFirst();
        return token;
    }

    private static List<MyFamilyUser> family(String token) {
        return api().createFamily(LANG, token).blockingFirst().getData();
    }

    private static MyRelativesActivity2 relatives() {
        click(mineTab().getView(), R.id.rl_mine_files);
        MyRelativesActivity2 list = open(MyRelativesActivity2.class);
        // The own-account row carries a suffix; waiting for it means the list has loaded from the
        // server.
        waitUntil(() -> find(list.findViewById(R.id.recyclerView), "周敏(自己)") != null);
        return list;
    }

    /** The list row showing this text. */
    private static ViewGroup row(Activity list, String text) {
        // Climbs parents from the matched text until the parent is the RecyclerView, so the result
        // is the whole item view; a text that is not shown gives a null and a
        // NullPointerException.
        View v = find(list.findViewById(R.id.recyclerView), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return (ViewGroup) v;
    }

    private static MineMyMessageActivity openGrandma(MyRelativesActivity2 list) {
        // The click goes to the row's first child, which opens the relative in the same profile
        // activity used for the account itself.
        row(list, "王奶奶").getChildAt(0).performClick();
        MineMyMessageActivity profile = open(MineMyMessageActivity.class);
        waitUntil(() -> "王奶奶".equals(text(profile, R.id.tv_nick_name)));
        return profile;
    }

    @Test
    public void listShowsMeMyRelativesAndTheAddRow() {
        withGrandma("13911130001");
        MyRelativesActivity2 list = relatives();
        assertNotNull(find(list.findViewById(R.id.recyclerView), "王奶奶"));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Three items: the own-account row, the one relative and the trailing add row.
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void openingARelativeShowsAndEditsThatRelative() {
        String token = withGrandma("13911130002");
        MyRelativesActivity2 list = relatives();
        MineMyMessageActivity profile = openGrandma(list);
        assertEquals("女", text(profile, R.id.tvGeneral));
        click(profile, R.id.rl_nick);
        SetNameActivity name = open(SetNameActivity.class);
        ((TextView) name.findViewById(R.id.et_name)).setText("王外婆");
        click(name, R.id.tv_finish);
        waitUntil(name::isFinishing);
        // Index 1 is the relative, so the rename must reach that entry and not the account's own.
        assertEquals("王外婆", family(token).get(1).getName());
        // The list refreshes after the edit screen closes, so the check idles in 100 ms steps
        // until the new name appears.
        waitUntil(() -> {
            idleFor(java.time.Duration.ofMillis(100));
            return find(list.findViewById(R.id.recyclerView), "王外婆") != null;
        });
    }

    @Test
    public void deletingARelativeAfterConfirming() {
        String token = withGrandma("13911130003");
        MyRelativesActivity2 list = relatives();
        row(list, "王奶奶").findViewById(R.id.delete).performClick();
        idle();
        assertEquals("删除亲友后无法恢复，是否确认删除?", text(dialog(), R.id.dialog_confirm_title));
        click(dialog(), R.id.dialog_confirm_sure);
        waitUntil(() -> find(list.findViewById(R.id.recyclerView), "王奶奶") == null);
        // After the delete, only one entry is left in the server's family list.
        assertEquals(1, family(token).size());
    }

    @Test
    public void addingARelativeFromTheLastRow() {
        String token = account("13911130004", "周敏");
        MyRelativesActivity2 list = relatives();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        ((ViewGroup) rv.getChildAt(rv.getChildCount() - 1)).getChildAt(0).performClick();
        idle();
        ChangeAddUserActivity add = open(ChangeAddUserActivity.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("周爷爷");
        ((TextView) add.findViewById(R.id.et_card)).setText("110101193501010015");
        ((TextView) add.findViewById(R.id.tv_birthdays)).setText("1935-01-01");
        click(add, R.id.commit);
        waitUntil(add::isFinishing);
        waitUntil(() -> {
            idleFor(java.time.Duration.ofMillis(100));
            return find(rv, "周爷爷") != null;
        });
        assertEquals("周爷爷", family(token).get(1).getName());
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheRelativesAvatar() {
        String token = withGrandma("13911130005");
        MineMyMessageActivity profile = openGrandma(relatives());
        // The relative starts with an empty avatar value, so a non-empty one later proves the
        // upload reached that relative.
        assertEquals("", family(token).get(1).getHeadPortrait());
        click(profile, R.id.header);
        tap(dialog(), "图库");
        ShadowActivity shadow = shadowOf(profile);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The chain must be a pick from the gallery first, then the camera crop action started on
        // its result.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picked = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        // Only the relative's entry is polled, since the avatar change is expected to land on that
        // entry.
        waitUntil(() -> !family(token).get(1).getHeadPortrait().isEmpty());
    }

    @Test
    public void friendsFilesShowsAPageUnderEachTab() {
        logIn("13911130006");
        FriendsFilesActivity files = start(FriendsFilesActivity.class);
        ViewPager pages = files.findViewById(R.id.report_view_page);
        // The pager holds two pages; after idling, the list of the current page must be visible.
        assertEquals(2, pages.getAdapter().getCount());
        idle();
        assertTrue(pages.findViewById(R.id.recyclerView).isShown());
    }
}
