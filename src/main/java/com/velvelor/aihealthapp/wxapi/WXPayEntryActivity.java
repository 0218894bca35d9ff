package com.velvelor.aihealthapp.wxapi;

/**
 * WeChat's pay callback screen (the SDK requires <package>.wxapi.WXPayEntryActivity); the pay
 * answer is posted as "event_weixin_pay" by the shared handling of WXEntryActivity.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
