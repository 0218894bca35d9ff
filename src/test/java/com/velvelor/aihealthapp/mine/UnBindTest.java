/*
 * Tests the device-unbinding screen. With no stored phone the code cannot be sent, and unbinding
 * without a code is refused. With a device bound, sending a code starts a countdown, and entering
 * the code the server issued closes the screen and leaves the device list empty.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.mine.device.UnBindDevActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import org.junit.Test;


/** J25 unbinding my devices with an SMS code. */
public class UnBindTest extends MineTestBase {

    @Test
    public void aCodeIsNeededAndOnlySentToAKnownPhone() {
        logIn("13911180001");
        // Clearing the stored phone after login exercises the missing-phone check.
        PreferencesUtils.putString(app(), "userPhone", "");
        UnBindDevActivity unbind = start(UnBindDevActivity.class);
        click(unbind, R.id.send_verCode);
        assertEquals("请完善您的手机号!", lastToast());
        click(unbind, R.id.unBind_Admit);
        assertEquals("请输入验证码", lastToast());
    }

    @Test
    public void theSmsCodeUnbindsMyDevices() {
        String token = logIn("13911180002");
        String code = "UB13911180002";
        server.putDevice(code, "体检仪", "AA:BB:CC:DD:EE:02");
        api().createBindDev(token, code).blockingFirst();
        UnBindDevActivity unbind = start(UnBindDevActivity.class);
        click(unbind, R.id.send_verCode);
        // The countdown label confirms that the send request was accepted before the code is read
        // from the server.
        await(() -> "重新发送(59s)".equals(text(unbind, R.id.send_verCode)));
        ((TextView) unbind.findViewById(R.id.vercode)).setText(server.smsCode("13911180002"));
        click(unbind, R.id.unBind_Admit);
        waitUntil(unbind::isFinishing);
        assertTrue(api().getUserEqList(LANG, token).blockingFirst().getData().getList().isEmpty());
    }
}
