/*
 * Exercises the profile screen reached from the Mine tab: reading name, gender and age, switching
 * to the body tab, editing fields through the shared edit screen, and replacing the avatar through
 * the gallery pick followed by a crop. Each edit is checked on the server via me(token) and, where
 * the screen refreshes, on the profile itself. Name, gender and birthday all open the same edit
 * activity, so edit() only differs by the row it clicks.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo.MyMinebodyFragment;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo.SetNameActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** J4 my profile and its tabs, J5-J7 editing name, gender and birthday, J8 my own avatar. */
public class ProfileTest extends MineTestBase {

    private static MineMyMessageActivity profile() {
        click(mineTab().getView(), R.id.rl_message);
        MineMyMessageActivity profile = open(MineMyMessageActivity.class);
        // Returns only once the nickname is filled, so later reads of the screen see server data
        // rather than the empty layout.
        waitUntil(() -> !text(profile.getWindow().getDecorView(), R.id.tv_nick_name).isEmpty());
        return profile;
    }

    /**
     * Which field the returned screen edits depends only on the row clicked; the activity class is
     * the same for each.
     */
    private static SetNameActivity edit(MineMyMessageActivity profile, int row) {
        click(profile, row);
        return open(SetNameActivity.class);
    }

    @Test
    public void profileShowsNameGenderAndAgeAndSwitchesTabs() {
        String token = account("13911120001", "周敏");
        MineMyMessageActivity profile = profile();
        assertEquals("周敏", text(profile, R.id.tv_nick_name));
        assertEquals("女", text(profile, R.id.tvGeneral));
        // Age is compared with the value the server reports for the same account, so the test
        // never computes an age from the birthday.
        assertEquals(me(token).getAge(), text(profile, R.id.tvAge));
        click(profile, R.id.rb_mybody);
        boolean shown = false;
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof MyMinebodyFragment && f.isVisible();
        }
        assertTrue(shown);
    }

    @Test
    public void editingTheNameSavesItAndAnEmptyNameIsRefused() {
        String token = account("13911120002", "旧名");
        MineMyMessageActivity profile = profile();
        SetNameActivity name = edit(profile, R.id.rl_nick);
        assertEquals("旧名", text(name, R.id.et_name));
        ((TextView) name.findViewById(R.id.et_name)).setText("  ");
        click(name, R.id.tv_finish);
        assertEquals("输入内容不能为空!", lastToast());
        assertEquals("旧名", me(token).getName());
        ((TextView) name.findViewById(R.id.et_name)).setText("新名");
        click(name, R.id.tv_finish);
        // The screen finishing marks that the save has answered; only then is the server queried.
        waitUntil(name::isFinishing);
        assertEquals("新名", me(token).getName());
        waitUntil(() -> "新名".equals(text(profile, R.id.tv_nick_name)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheGalleryBecomesMyAvatar() {
        String token = account("13911120005", "周敏");
        MineMyMessageActivity profile = profile();
        click(profile, R.id.header);
        tap(dialog(), "图库");
        ShadowActivity shadow = shadowOf(profile);
        // The gallery pick is answered with a content URI, which must make the screen start a crop
        // request next.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // A solid red 150x150 bitmap lets the later check tell the uploaded picture from any
        // default avatar by its middle pixel.
        Bitmap red = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", red));
        waitUntil(() -> !me(token).getHead_portrait().isEmpty());
        ImageView head = profile.findViewById(R.id.iv_head);
        waitUntil(() -> {
            Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
            int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // The thresholds allow some colour shift from scaling or compression while still
            // requiring a clearly red centre.
            return Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60;
        });
    }

    @Test
    public void editingTheGenderKeepsTheShownOneOrSendsTheChosenOne() {
        String token = account("13911120003", "陈晨");
        MineMyMessageActivity profile = profile();
        SetNameActivity kept = edit(profile, R.id.general);
        // Finishing without choosing keeps the shown gender, and the server still holds code 2,
        // the value account() set.
        assertEquals("女", text(kept, R.id.tv_age));
        click(kept, R.id.tv_finish);
        waitUntil(kept::isFinishing);
        assertEquals("2", me(token).getGender());
        SetNameActivity gender = edit(profile, R.id.general);
        click(gender, R.id.tv_age);
        tap(dialog(), "男");
        assertEquals("男", text(gender, R.id.tv_age));
        click(gender, R.id.tv_finish);
        waitUntil(gender::isFinishing);
        assertEquals("1", me(token).getGender());
    }

    @Test
    public void editingTheBirthdaySendsThePickedDay() {
        String token = account("13911120004", "刘洋");
        SetNameActivity age = edit(profile(), R.id.al_age);
        click(age, R.id.tv_age);
        View picker = dialog();
        // DatePicker months count from zero, so month 2 is March and the saved birthday reads
        // 1985-03-15.
        find(picker, DatePicker.class).updateDate(1985, 2, 15);
        click(picker, R.id.tv_finish);
        String shown = text(age, R.id.tv_age);
        click(age, R.id.tv_finish);
        waitUntil(age::isFinishing);
        assertEquals("1985-03-15", me(token).getBirthday());
        // The age shown right after picking must equal what the server derives from the saved
        // birthday.
        assertEquals(me(token).getAge(), shown);
    }
}
