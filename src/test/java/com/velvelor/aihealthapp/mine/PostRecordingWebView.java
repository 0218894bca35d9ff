package com.velvelor.aihealthapp.mine;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's web view plus a record of the last form it was asked to post. */
@Implements(WebView.class)
public class PostRecordingWebView extends ShadowWebView {
    static String url;
    static String body;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        PostRecordingWebView.url = url;
        body = new String(postData);
    }
}
