/*
 * Runs on the activity's handler. Each run asks the WebView for the first link's href, and
 * schedules itself again 2 s later. The answer arrives in onReceiveValue. Once an answer contains
 * "http", polling stops, the download starts if activity.downloaded is still false, and
 * onDownloadStarted is called.
 */
package webview.clients;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;

import app.download.JsResultCallback;
import app.util.Downloader;

/**
 * Polls the Facebook download page (FacebookDownloadCloudBypassWebview_method_1) for the result
 * link every 2 s; the first link that contains "http" is downloaded once and the screen ends.
 */
public final class FacebookPollTask implements Runnable, ValueCallback<String> {
    public final PageClient client;
    public final WebView webView;

    public FacebookPollTask(PageClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // client.host must be this activity type, or the cast throws a ClassCastException.
        FacebookDownloadCloudBypassWebview_method_1 activity = (FacebookDownloadCloudBypassWebview_method_1) client.host;
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[0].getAttribute('href')", this);
        // Each run schedules the next one, so only the removeCallbacksAndMessages call in
        // onReceiveValue ends the loop.
        activity.handler.postDelayed(this, 2000L);
    }

    @Override
    public final void onReceiveValue(String value) {
        FacebookDownloadCloudBypassWebview_method_1 activity = (FacebookDownloadCloudBypassWebview_method_1) client.host;
        String url = JsResultCallback.text(value);
        Log.d(activity.tag, "result " + url);
        if (url != null && url.contains("http")) {
            // The null token removes every pending callback and message of the handler, including
            // the next poll.
            activity.handler.removeCallbacksAndMessages(null);
            // The flag stops a second download when a result arrives from a run that was already
            // in flight.
            if (!activity.downloaded) {
                Downloader.download(activity, url, "Facebook_" + System.currentTimeMillis(), ".mp4");
                activity.downloaded = true;
            }
            activity.onDownloadStarted();
        }
    }
}
