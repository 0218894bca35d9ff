/*
 * Checks that the log-in screen's privacy link opens the web screen with its title and loads the
 * privacy page. loaded walks the view tree depth first and returns the first URL found under a
 * WebView, or null when no view below has one.
 */
package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.WebViewActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;

import org.junit.Test;

/** J14 web pages: the URL given is loaded. */
public class WebTest extends LoginAreaTest {

    /** The URL the page's web view (the platform view inside the X5 one) was asked to load. */
    static String loaded(View v) {
        if (v instanceof WebView) return shadowOf((WebView) v).getLastLoadedUrl();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // A child with no URL gives null, so the search goes on to the next sibling
                // instead of stopping.
                String url = loaded(((ViewGroup) v).getChildAt(i));
                if (url != null) return url;
            }
        }
        return null;
    }

    @Test
    public void privacyLinkOfTheLoginScreenLoadsItsPage() {
        LoginBySmsActivity login = launchTo(LoginBySmsActivity.class);
        click(login, R.id.ll_agreement);
        WebViewActivity web = open(WebViewActivity.class);
        assertEquals("隐私政策", text(web, R.id.web_title));
        assertEquals("https://app.example/_app/ai_privacy.html", loaded(web.findViewById(R.id.webview)));
    }
}
