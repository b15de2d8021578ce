/*
 * Polling step that reads a download link out of the page shown in a WebView. Each run evaluates a
 * step-specific JavaScript snippet and passes the string result to a DownloadCallback tagged with
 * a step-specific number. It then posts this same instance back onto handler 2000 ms later, so
 * runs repeat every 2 s for as long as the task stays queued. PageClient creates these tasks when
 * a page finishes, and run casts that PageClient's host to the type each step expects, so a
 * step/host mismatch throws ClassCastException.
 */
package webview.clients;

import app.download.DownloadCallback;
import app.download.JsResultCallback;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import org.json.JSONObject;

public final class JsPollTask implements Runnable {
    /**
     * Chooses the snippet, the host cast and the callback tag, and is fixed for the task's
     * lifetime.
     */
    public final int step;
    /**
     * Must be a PageClient, since every step except 3 casts it to reach host.
     */
    public final WebViewClient client;
    public final WebView webView;
    /**
     * The queue this task reposts itself to; it is also passed to each DownloadCallback.
     */
    public final Handler handler;
    // step 1 fills and submits the form on the first run only
    private boolean submitted;


    @Override
    public final void run() {
        switch (step) {
            case 0: {
                // Step 0 is posted by PageClient's step 6 flow, whose host is
                // FacebookDownloadCloudBypassWebview_method_2.
                FacebookDownloadCloudBypassWebview_method_2 activity = (FacebookDownloadCloudBypassWebview_method_2) ((PageClient) this.client).host;
                Log.e(activity.tag, "binding.progressBar" + ((Object) " reciveing data executed 1"));
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                // Reads the href of the page's 22nd anchor (index 21) and reports it with tag 1.
                webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[21].getAttribute('href')", new DownloadCallback(this, handler, 1));
                // Reposting this instance rather than a new one keeps per-task state, such as
                // submitted, across runs.
                this.handler.postDelayed(this, 2000);
                break;
            }
            case 1: {
                // JSONObject.quote wraps the target URL in a double-quoted literal and escapes
                // quotes and backslashes, so a quote inside the URL cannot end the string early.
                String js
                        = "javascript:(function() { document.getElementById(\"main_page_text\").value =" + JSONObject.quote(TikTokDownloadCloudBypassWebview.targetUrl) + ";document.getElementById(\"submit\").click();})();";
                if (!submitted) {
                    this.webView.evaluateJavascript(js, new JsResultCallback(this, 3));
                    submitted = true;
                }
                // evaluateJavascript is asynchronous, so the read below can run before the
                // submitted form has produced a new page; the 2 s repeats read again afterwards.
                TikTokDownloadCloudBypassWebview activity = (TikTokDownloadCloudBypassWebview) ((PageClient) this.client).host;
                Log.e(activity.tag, "binding.progressBar" + ((Object) " reciveing data executed 1"));
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                // Anchor index 8, tag 2; this step is started by PageClient's step 7 flow.
                webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[8].getAttribute('href')", new DownloadCallback(this, handler, 2));
                this.handler.postDelayed(this, 2000);
                break;
            }
            case 2: {
                // Posted by PageClient's step 1 flow; it reads the first anchor with tag 3.
                TikTokDownloadCloudBypassWebview_method_2 activity = (TikTokDownloadCloudBypassWebview_method_2) ((PageClient) this.client).host;
                Log.e(activity.tag, "binding.progressBar" + ((Object) " reciveing data executed 1"));
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[0].getAttribute('href')", new DownloadCallback(this, handler, 3));
                this.handler.postDelayed(this, 2000);
                break;
            }
            case 3: {
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                // Step 3, from PageClient's step 2 flow, casts nothing and joins every anchor's
                // href with the three-character separator @_@, then slices off the trailing one.
                // For example, hrefs x and y give x@_@y@_@ and then x@_@y. No anchors give an
                // empty string, and an anchor without href adds the text null.
                webView.evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", new DownloadCallback(this, handler, 4));
                this.handler.postDelayed(this, 2000);
                break;
            }
            case 4: {
                TikTokDownloadCloudBypassWebview_method_4 activity = (TikTokDownloadCloudBypassWebview_method_4) ((PageClient) this.client).host;
                Log.e(activity.tag, "binding.progressBar" + ((Object) " reciveing data executed 1"));
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                // Reads the first element of class download-link, not an anchor by position, with
                // tag 5; PageClient's step 8 flow starts it.
                webView.evaluateJavascript("javascript:document.getElementsByClassName('download-link')[0].getAttribute('href')", new DownloadCallback(this, handler, 5));
                this.handler.postDelayed(this, 2000);
                break;
            }
            case 5: {
                TikTokDownloadCloudBypassWebview_method_5 activity = (TikTokDownloadCloudBypassWebview_method_5) ((PageClient) this.client).host;
                Log.e(activity.tag, "binding.progressBar" + ((Object) " reciveing data executed 1"));
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                // Step 5 comes from PageClient's step 3 flow and reads anchor index 6 with tag 6.
                webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[6].getAttribute('href')", new DownloadCallback(this, handler, 6));
                this.handler.postDelayed(this, 2000);
                break;
            }
            case 6: {
                TikTokDownloadCloudBypassWebview_method_6 activity = (TikTokDownloadCloudBypassWebview_method_6) ((PageClient) this.client).host;
                Log.e(activity.tag, "binding.progressBar" + ((Object) " reciveing data executed 1"));
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                // Step 6 comes from PageClient's step 4 flow; anchor index 7, tag 7.
                webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[7].getAttribute('href')", new DownloadCallback(this, handler, 7));
                this.handler.postDelayed(this, 2000);
                break;
            }
            // Step 7 from PageClient's default flow lands here, as does any unlisted step, which
            // then needs a TikTokDownloadCloudBypassWebview_method_7 host.
            default: {
                TikTokDownloadCloudBypassWebview_method_7 activity = (TikTokDownloadCloudBypassWebview_method_7) ((PageClient) this.client).host;
                Log.e(activity.tag, "binding.progressBar" + ((Object) " reciveing data executed 1"));
                final WebView webView = this.webView;
                final Handler handler = this.handler;
                webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[0].getAttribute('href')", new DownloadCallback(this, handler, 8));
                this.handler.postDelayed(this, 2000);
                break;
            }
        }
    }

    public JsPollTask(WebViewClient client, WebView webView, Handler handler, int step) {
        this.step = step;
        this.client = client;
        this.webView = webView;
        this.handler = handler;
    }
}
