/*
 * Covers the wallet and the screens it opens: balance and packages, recharge by WeChat and Alipay,
 * VIP renewal after a device scan, and the usage, recharge and order records. wallet() builds the
 * shared start: an account, a stored user name, the storage, phone and camera permissions, and a
 * started wallet whose 60-bean package has loaded. No payment completes, so the tests check that
 * the balance stays 0 while the records still list the attempted orders.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.mine.order.MyOrderActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.recharge.RechargeActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.reduceCon.RecordConActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.vip.PayVipActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.wallet.WalletActivity;
import com.velvelor.aihealthapp.wxapi.WXPayEntryActivity;

import org.junit.Test;

/**
 * J19 wallet, J20 recharge, J21 VIP, J22 records, J24 orders. The pay stand-ins never
 * pay: WeChat here answers "cancelled" and Alipay's stand-in answers 6001, so nothing is granted.
 */
public class WalletTest extends MineTestBase {

    private static WalletActivity wallet(String phone) {
        account(phone, "吴刚");
        // The user name is also stored in preferences before the wallet starts, and the header is
        // later expected to show it.
        com.velvelor.aihealthapp.utils.PreferencesUtils.putString(app(), "userName", "吴刚");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        WalletActivity wallet = start(WalletActivity.class);
        // The 60-bean package text marks that the package list has loaded.
        waitUntil(() -> find(wallet.findViewById(R.id.recyclerView), "60华生豆") != null);
        return wallet;
    }

    private static int balance(String token) {
        return api().createHuaSCount(LANG, token).blockingFirst().getData();
    }

    private static void pay(WalletActivity wallet, String how) {
        ((View) find(wallet.findViewById(R.id.recyclerView), "60华生豆").getParent()).performClick();
        idle();
        tap(dialog(), how);
    }

    @Test
    public void walletShowsMeMyBalanceAndTheRechargePackages() {
        WalletActivity wallet = wallet("13911160001");
        assertEquals("吴刚", text(wallet, R.id.tv_name));
        // The expected balance comes from the server for the current session token, not from a
        // fixed number.
        String left = String.valueOf(balance(com.velvelor.aihealthapp.app.net.Constants.getToken()));
        waitUntil(() -> left.equals(text(wallet, R.id.tv_wallet_score)));
        assertNotNull(find(wallet.findViewById(R.id.recyclerView), "¥6.0"));
        assertNotNull(find(wallet.findViewById(R.id.recyclerView), "320华生豆"));
    }

    @Test
    public void weChatRechargeReachesWeChatAndACancelledPayGrantsNothing() throws Exception {
        installWeChat();
        WalletActivity wallet = wallet("13911160002");
        String token = com.velvelor.aihealthapp.app.net.Constants.getToken();
        pay(wallet, "微信支付");
        Intent[] sent = new Intent[1];
        // A one-element array lets the lambda keep the intent it found while polling.
        waitUntil(() -> (sent[0] = toWeChat()) != null);
        PayReq req = new PayReq();
        req.fromBundle(sent[0].getExtras());
        // The request rebuilt from the extras must carry a prepay id beginning with wx, so it came
        // from an order the server created.
        assertTrue(req.prepayId.startsWith("wx"));
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // The cancel response goes to the payment entry activity, which must toast the cancel and
        // add no beans.
        weChatAnswers(cancelled, WXPayEntryActivity.class);
        assertEquals("取消支付", lastToast());
        assertEquals(0, balance(token));
    }

    @Test
    public void alipayRechargeEndsUnpaid() {
        WalletActivity wallet = wallet("13911160003");
        String token = com.velvelor.aihealthapp.app.net.Constants.getToken();
        pay(wallet, "支付宝支付");
        waitUntil(() -> "用户中途取消".equals(lastToast()));
        assertEquals(0, balance(token));
        click(wallet, R.id.rl_Recharge);
        RechargeActivity records = open(RechargeActivity.class);
        assertEquals("充值记录", text(records, R.id.tv_title));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Even an unpaid attempt appears as a recharge record for the 60-bean package.
        waitUntil(() -> find(list, "充值60华生豆") != null);
    }

    @Test
    public void vipNeedsAReadableDeviceCodeAndEndsUnpaid() throws Exception {
        WalletActivity wallet = wallet("13911160004");
        click(wallet, R.id.tv_renew);
        click(dialog(), R.id.dialog_confirm_sure);
        // Three scans in turn: plain text fails to parse, JSON without a code is refused, and a
        // code registered on the server opens the VIP payment screen.
        scan(wallet, "not a device code");
        assertEquals("二维码有误!", lastToast());
        click(wallet, R.id.tv_renew);
        click(dialog(), R.id.dialog_confirm_sure);
        scan(wallet, "{\"name\":\"体检仪\"}");
        assertEquals("二维码有误code异常!", lastToast());

        click(wallet, R.id.tv_renew);
        click(dialog(), R.id.dialog_confirm_sure);
        scan(wallet, server.putDevice("VIP13911160004", "体检仪", "AA:BB:CC:DD:EE:04"));
        PayVipActivity vip = open(PayVipActivity.class);
        click(vip, R.id.rl_pay);
        tap(dialog(), "支付宝支付");
        waitUntil(() -> "用户中途取消".equals(lastToast()));
        // After the unpaid result, the VIP screen stays open.
        assertFalse(vip.isFinishing());
    }

    @Test
    public void usageRecordsSayWhenThereAreNoneAndStopSpinning() {
        WalletActivity wallet = wallet("13911160005");
        click(wallet, R.id.rl_reduce);
        RecordConActivity used = open(RecordConActivity.class);
        assertEquals("消费记录", text(used, R.id.tv_title));
        waitUntil(() -> "暂无更多数据".equals(lastToast()));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = used.findViewById(R.id.refreshLayout);
        // Counting toasts before the pull lets the check see a new toast from the refresh rather
        // than the one from the first load.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        pull(refresh, 400);
        waitUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts && !refresh.isRefreshing());
    }

    @Test
    public void rechargeRecordsAreReloadedByPullingDown() {
        String token = logIn("13911160008");
        long pack = api().createRecharge(LANG).blockingFirst().getData().get(1).getId();
        // Twelve orders are created, more than the 10 items the list loads first.
        for (int k = 0; k < 12; k++) api().checkZhiFuBaoPay(LANG, token, pack).blockingFirst();
        RechargeActivity records = start(RechargeActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // drag() leaves the refresh unanswered; scrolling while it runs must not grow the list,
        // and once the refresh ends the count is still 10.
        drag(refresh, 400);
        list.scrollBy(0, 3000);
        waitUntil(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void ordersScreenShowsMyOrdersFromTheServer() {
        String token = logIn("13911160007");
        // The package at index 1 is the one whose 320-bean recharge the orders list is then
        // expected to show.
        long pack = api().createRecharge(LANG).blockingFirst().getData().get(1).getId();
        api().checkZhiFuBaoPay(LANG, token, pack).blockingFirst();
        MyOrderActivity orders = start(MyOrderActivity.class);
        waitUntil(() -> find(orders.findViewById(R.id.recyclerView), "充值320华生豆") != null);
    }
}
