/*
 * Exposes showHTML as a JavaScript interface for the page loaded in GetTiktokLinkThroughWebview.
 * Each call closes the loading dialog. Only the first call checks the HTML, and it reports an
 * error when the word tiktok is absent.
 */
package app.download;

import android.webkit.JavascriptInterface;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.GetTiktokLinkThroughWebview;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

import app.net.MediaUtils;

public final class TiktokHtmlBridge {
    public final GetTiktokLinkThroughWebview webview;

    public TiktokHtmlBridge(GetTiktokLinkThroughWebview webview) {
        this.webview = webview;
    }

    /**
     * Page script reaches this method by name through the JavascriptInterface annotation, and
     * WebView invokes it on its own thread.
     */
    @JavascriptInterface
    public void showHTML(String html, String videoUrl) {
        this.webview.loadingDialog.dismiss();
        System.out.println("myhtml res uu =" + html);
        System.out.println("myhtml res =" + videoUrl);
        // htmlHandled lets only the first call act. Later calls still dismiss the loading dialog
        // and print, but they skip the check.
        if (!this.webview.htmlHandled) {
            this.webview.htmlHandled = true;
            if (!html.contains("tiktok")) {
                this.webview.loadingDialog.dismiss();
                // When DownloadVideosMain.isClosed is true, the failure is silent. Otherwise, its
                // shared progress dialog is closed before the message shows.
                if (!DownloadVideosMain.isClosed) {
                    DownloadVideosMain.progressDialog.dismiss();
                    AppCompatActivity appContext = this.webview;
                    MediaUtils.showMessage(appContext, appContext.getResources().getString(R.string.somthing));
                }
            }
            System.out.println("htmlissss vid_url=" + videoUrl + " url=" + html);
        }
    }
}
