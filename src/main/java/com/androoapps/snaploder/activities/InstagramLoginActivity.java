/*
 * Shows the login page in a WebView and, after every page load, reads the cookies the WebView
 * holds for the login address. Once both the user id cookie and the session cookie have values,
 * they are saved through PrefReader. They are also copied into both MediaUtils cookie fields for
 * the requests made elsewhere, and the activity returns RESULT_OK.
 */
package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.instawithlogin.ModelInstagramPref;

import app.net.MediaUtils;
import app.net.PrefReader;

/**
 * Instagram login page in a WebView; the session cookie is kept for the logged-in downloads.
 * Once the page's cookies hold ds_user_id and sessionid, the login is stored and the activity
 * finishes with RESULT_OK (request code 200 of its starters).
 */
public class InstagramLoginActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_login);
        webView = findViewById(R.id.webView);
        // JavaScript is turned on because the login page needs it to sign in, and the cookies
        // appear only after sign-in.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs on every finished page, redirects included, so the check repeats until
                // the logged-in cookies appear; on the plain login form they are missing and
                // storeLogin returns early.
                storeLogin(CookieManager.getInstance().getCookie(getString(R.string.url_instagram_login)));
            }
        });
        webView.loadUrl(getString(R.string.url_instagram_login));
    }

    /** Stores the login once both cookies are there; before that (still on the login form) nothing happens. */
    private void storeLogin(String cookies) {
        String userId = cookieValue(cookies, "ds_user_id");
        String sessionId = cookieValue(cookies, "sessionid");
        // isFinishing stops a later page load that finishes after finish() from saving the login
        // again or setting the result twice.
        if (userId == null || sessionId == null || isFinishing()) {
            return;
        }
        new PrefReader(this).save(new ModelInstagramPref(userId, sessionId));
        // Both MediaUtils fields get the whole cookie header, not just the two values, so later
        // requests send every cookie of the session.
        MediaUtils.tempCookies = cookies;
        MediaUtils.myInstagramTempCookies = cookies;
        setResult(RESULT_OK);
        finish();
    }

    /** The value of one cookie in a "name=value; name2=value2" header; null when absent or empty. */
    private static String cookieValue(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            // The limit of 2 keeps any '=' inside a value: "sessionid=a=b" gives "a=b", while
            // "sessionid=" gives an empty value, which the check below turns into null.
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name) && !pair[1].isEmpty()) {
                return pair[1];
            }
        }
        return null;
    }
}
