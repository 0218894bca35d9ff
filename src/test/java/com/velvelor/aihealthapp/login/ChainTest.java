/*
 * Walks the code-login chain: the verification-code screen, the profile form, the screen shown
 * when the ID card belongs to another account, the appeal form with two photos and its result,
 * plus the country picker's index bar and search. codeLogin ends once the code screen finishes,
 * profile fills and submits the form, and photo feeds back results for the gallery pick and crop
 * intents. Each step takes the next screen with open(), so calls must follow the screen order.
 */
package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.login.bindcard.BindCardActivity;
import com.velvelor.aihealthapp.app.ui.login.complaint.CardComplaintActivity;
import com.velvelor.aihealthapp.app.ui.login.complaint.CardComplaintShowActivity;
import com.velvelor.aihealthapp.app.ui.login.country.CountryActivity;
import com.velvelor.aihealthapp.app.ui.login.personinfo.MyMessageActivity;
import com.velvelor.aihealthapp.app.ui.login.vercode.VerCodeActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J21 the code-login v2 chain (VerCode, MyMessage, BindCard, CardComplaint, its result) and the country picker. */
public class ChainTest extends LoginAreaTest {

    /** The code screen from its manifest entry: waits out the resend countdown, asks for a code, types it. */
    static void codeLogin(String phone) {
        VerCodeActivity code = start(VerCodeActivity.class, new Intent(app(), VerCodeActivity.class).putExtra("phone", phone));
        // The header is the send-code string followed directly by the phone number.
        assertEquals(app().getString(R.string.sendcode) + phone, text(code, R.id.tv_sendPhone));
        // Idling 61 seconds runs out the resend countdown, so the resend link acts when clicked.
        idleFor(61);
        click(code, R.id.tv_sendAgain);
        // The server keeps the code it sent per phone; the code is read back from there.
        waitUntil(() -> server.smsCode(phone) != null);
        ViewGroup boxes = code.findViewById(R.id.verificationcodeview);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText(server.smsCode(phone));
        waitUntil(code::isFinishing);
    }

    /** Fills the profile form (checks first) and submits it. */
    static MyMessageActivity profile(String card) {
        MyMessageActivity form = open(MyMessageActivity.class);
        // Submits are tried empty first: the form checks name, then ID number, then birth date.
        click(form, R.id.commit);
        assertEquals("请填写姓名", lastToast());
        type(form, R.id.et_name, "孙七");
        click(form, R.id.commit);
        assertEquals("请填写证件号", lastToast());
        type(form, R.id.et_cardNum, card);
        click(form, R.id.commit);
        assertEquals("请填写出生日期", lastToast());
        click(form, R.id.ll_birthdays);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Month 5 is June because DatePicker months are zero-based, giving 1985-06-12, the same
        // date as inside the ID number used by the first test.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1985, 5, 12);
        picker.findViewById(R.id.tv_finish).performClick();
        click(form, R.id.commit);
        return form;
    }

    static void clickText(Dialog d, String text) {
        // Finds the dialog's view showing this text and clicks it directly.
        View v = find(d.getWindow().getDecorView(), text);
        v.performClick();
    }

    /** The gallery's and the crop screen's part: a picked picture, cropped to 150 x 150. */
    static void photo(Activity form, int box) {
        click(form, box);
        // The photo box opens a choice dialog, and its gallery entry asks for ACTION_PICK.
        clickText(ShadowDialog.getLatestDialog(), "图库");
        Intent pick = started(i -> Intent.ACTION_PICK.equals(i.getAction()), "gallery");
        // Returning a picked image URI makes the form ask for the crop action next.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = started(i -> "com.android.camera.action.CROP".equals(i.getAction()), "crop");
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The cropped bitmap is returned in the "data" extra.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    @Test
    public void newUserLogsInByCodeAndCompletesTheProfile() {
        codeLogin("13900002101");
        profile("110105198506123454");
        started(MainActivity.class);
        // The default passed is false, so this only passes if the completed profile stored a
        // logged-in flag.
        assertTrue(PreferencesUtils.getBoolean(app(), "isLogin", false));
    }

    @Test
    public void cardOfAnotherAccountLeadsToAnAppeal() {
        String holder = server.login("13900002201");
        // The card is first bound to another account, so the new user's profile with the same
        // number is refused.
        api().idAuth(holder, "110105199001011232", "周八").blockingFirst();
        codeLogin("13900002202");
        profile("110105199001011232");
        BindCardActivity bound = open(BindCardActivity.class);
        // The refusal screen names the phone number of the card's holder.
        assertTrue(text(bound, R.id.tv_numhint).startsWith("13900002201"));
        click(bound, R.id.tv_backorlogin);

        CardComplaintActivity appeal = open(CardComplaintActivity.class);
        // The appeal form checks in order: name, then ID type (phone and number are already
        // typed), then the front photo.
        click(appeal, R.id.commit);
        assertEquals("请填写姓名", lastToast());
        type(appeal, R.id.et_name, "孙七");
        type(appeal, R.id.et_phone, "13900002202");
        type(appeal, R.id.et_cardNum, "110105199001011232");
        click(appeal, R.id.commit);
        assertEquals("请选择证件类型", lastToast());
        click(appeal, R.id.tv_cardType);
        clickText(ShadowDialog.getLatestDialog(), "居民身份证");
        click(appeal, R.id.commit);
        assertEquals("请上传正面照", lastToast());
        photo(appeal, R.id.image_up);
        photo(appeal, R.id.image_down);
        click(appeal, R.id.commit);
        // With both photos given, the submit leads to the appeal result screen.
        open(CardComplaintShowActivity.class);
    }

    @Test
    public void countryIndexLetterScrollsToItsFirstCountry() {
        CountryActivity picker = start(CountryActivity.class, new Intent(app(), CountryActivity.class));
        RecyclerView list = picker.findViewById(R.id.rv_sticky_example);
        // The country list loads asynchronously; more than 100 rows means it is filled.
        waitUntil(() -> list.getAdapter().getItemCount() > 100);
        View index = picker.findViewById(R.id.my_slide_view);
        // The finger on R, the 18th of the 26 letters: 瑞士, 瑞典 and 日本 are listed under it.
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 17.5f / 26, 0));
        idle();
        TextView circle = picker.findViewById(R.id.my_circle_view);
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals("R", circle.getText().toString());
        // After the jump, the list's first child is one of the countries listed under R.
        String top = ((TextView) list.getChildAt(0)).getText().toString();
        assertTrue(top, top.startsWith("瑞") || top.startsWith("日"));
    }

    @Test
    public void countryPickerReturnsTheChosenCountry() {
        CountryActivity picker = start(CountryActivity.class, new Intent(app(), CountryActivity.class));
        RecyclerView list = picker.findViewById(R.id.rv_sticky_example);
        waitUntil(() -> list.getAdapter().getItemCount() > 100);
        // Search shows the filter box, and typing narrows the list to one matching country.
        click(picker, R.id.tv_search);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.country_layout).getVisibility());
        type(picker, R.id.et_country, "日本");
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is measured and laid out so that the filtered row exists as a child view that
        // can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("日本  +81", ((TextView) list.getChildAt(0)).getText().toString());
        // Choosing the row sets RESULT_OK and returns the dialing code without the "+" in the
        // "code" extra.
        assertEquals("81", shadowOf(picker).getResultIntent().getStringExtra("code"));
    }
}
