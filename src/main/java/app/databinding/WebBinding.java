/*
 * Mutable holder: webView is not final and can be replaced after construction.
 */
package app.databinding;

import android.webkit.WebView;

/**
 * Holds the WebView of MainActivity that the link-collecting scripts run in.
 */
public final class WebBinding {
    public WebView webView;

    public WebBinding(WebView webView) {
        this.webView = webView;
    }
}
