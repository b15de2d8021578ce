/*
 * Drives a WebView page that resolves a media link. Each time a page finishes loading, it injects
 * script that writes inputValue into the first input field and clicks the sixth button. The
 * script's result goes to HtmlResultCallback, along with the shared handler, link lists and
 * download flag. Load errors and script failures close the activity's progress dialog and show a
 * generic error message.
 */
package app.download;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import app.databinding.WebBinding;
import app.net.MediaUtils;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Ref;

public final class LinkWebViewClient extends WebViewClient {
    public final String inputValue;
    public final MainActivity activity;
    public final Handler handler;
    /**
     * The caller and HtmlResultCallback hold these same list and Ref.BooleanRef objects, so a
     * change made by either side is seen by the other.
     */
    public final ArrayList videoLinks;
    public final ArrayList photoLinks;
    public final Ref.BooleanRef downloadFlag;

    public LinkWebViewClient(String inputValue, MainActivity activity, Handler handler, ArrayList videoLinks, ArrayList photoLinks, Ref.BooleanRef downloadFlag) {
        this.inputValue = inputValue;
        this.activity = activity;
        this.handler = handler;
        this.videoLinks = videoLinks;
        this.photoLinks = photoLinks;
        this.downloadFlag = downloadFlag;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Log.e("workkkk url", "binding.progressBar reciveing data " + str);
        try {
            // The value is quoted as a JS string literal so it cannot break out of the script.
            String string = "javascript:(function() { " + "var ell = document.getElementsByTagName('input');" + "ell[0].value =" + JSONObject.quote(this.inputValue) + ";" + "var bbb = document.getElementsByTagName('button');" + "bbb[5].click();" + "})();";
            WebBinding webBinding = this.activity.binding;
            // The script runs on activity.binding.webView rather than the webView argument. Its
            // result arrives later, asynchronously, in HtmlResultCallback.
            webBinding.webView.evaluateJavascript(string, new HtmlResultCallback(this.handler, this.activity, this.videoLinks, this.photoLinks, this.downloadFlag));
        } catch (Exception e) {
            try {
                Dialog dialog = this.activity.progressDralogGenaratinglink;
                dialog.dismiss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            System.err.println("workkkkkkkkk 5.1");
            e.printStackTrace();
            MainActivity mainActivity = this.activity;
            MediaUtils.showMessage(mainActivity, mainActivity.getString(R.string.error_occ));
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Every navigation is loaded in this same WebView, and returning true keeps the system
        // from handing it elsewhere. As a result, redirects stay under this client.
        webView.loadUrl(str);
        return true;
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // Each reported error closes the progress dialog, and the nested try ensures the message
        // still shows if that close fails.
        try {
            Dialog dialog = this.activity.progressDralogGenaratinglink;
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MainActivity mainActivity = this.activity;
        MediaUtils.showMessage(mainActivity, mainActivity.getString(R.string.error_occ));
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // Requests to these hosts are answered with an empty body.
        if (StringsKt.contains(str, "google", false) || StringsKt.contains(str, "facebook", false)) {
            // The empty body is returned as a successful response, so the page gets a blank reply
            // rather than a network error.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream("".getBytes(Charsets.UTF_8));
            return new WebResourceResponse("text/plain", "UTF-8", byteArrayInputStream);
        }
        return super.shouldInterceptRequest(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
