/*
 * Passes each incoming intent to the app's IWXAPI, in onCreate and again in onNewIntent when the
 * activity is reused; the API then calls back onReq or onResp. onResp turns the response type into
 * a WeiXin event, posts it on the default EventBus under a tag and finishes. When there is no API
 * object or it does not take the intent, the screen closes with nothing posted.
 */
package com.velvelor.aihealthapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;

import org.simple.eventbus.EventBus;

/**
 * WeChat's callback screen (the SDK requires <package>.wxapi.WXEntryActivity): hands WeChat's answer
 * to the screens as an EventBus tag (login type 1, share type 2, pay type 3) and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = ApplicationLike.Companion.getIWXAPI();
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Only login responses carry the auth code; errCode is passed through unchanged
                // for subscribers to check.
                post(1, resp.errCode, ((SendAuth.Resp) resp).code, "event_weixin_login");
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                post(2, resp.errCode, null, "event_weixin_share");
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                post(3, resp.errCode, null, "event_weixin_pay");
                break;
            // Other response types post nothing, but the screen still finishes below.
            default:
                break;
        }
        finish();
    }

    private static void post(int type, int errCode, String code, String tag) {
        // Subscribers receive by tag, so the tag strings must match theirs exactly.
        EventBus.getDefault().post(new EventWeixinHandler(new WeiXin(type, errCode, code)), tag);
    }
}
