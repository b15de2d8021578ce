package webview.clients;

import android.webkit.WebView;

/**
 * Polls the Facebook download page (FacebookDownloadCloudBypassWebview_method_1) for the result
 * link every 2 s.
 */
public final class FacebookPollTask implements Runnable {
    public final PageClient client;
    public final WebView webView;

    public FacebookPollTask(PageClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("issue 7");
    }
}
