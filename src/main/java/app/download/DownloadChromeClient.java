/*
 * A WebChromeClient whose behaviour is fixed by an integer mode at construction. The mode decides
 * both how page permission requests are answered and whether load progress drives the host
 * screen's progress bar. The bar is read through the host's binding each time a callback runs.
 */
package app.download;

import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.androoapps.snaploder.activities.TikTokDownloadWebview;

public final class DownloadChromeClient extends WebChromeClient {

    // Modes 0 and 2 refuse permission requests, modes 1 and 3 drive the progress bar.
    public final int mode;
    public final TikTokDownloadWebview webview;

    public DownloadChromeClient(TikTokDownloadWebview webview, int mode) {
        super();
        this.mode = mode;
        this.webview = webview;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        switch (mode) {
            case 0:
                request.deny();
                return;
            case 2:
                request.deny();
                return;
            // Every mode other than 0 and 2 leaves the request to WebChromeClient's default
            // handling.
            default:
                super.onPermissionRequest(request);
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        switch (mode) {
            case 1:
                // The bar is shown again only while loading is incomplete and it was GONE. For
                // example, progress 100 and then 10 hides the bar and then brings it back for the
                // next load.
                if (newProgress < 100 && ((ProgressBar) webview.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) webview.binding.progressBar).setVisibility(View.VISIBLE);
                }

                ((ProgressBar) webview.binding.progressBar).setProgress(newProgress);
                // setProgress runs before this check, so at exactly 100 the bar is filled and then
                // hidden.
                if (newProgress == 100) {
                    ((ProgressBar) webview.binding.progressBar).setVisibility(View.GONE);
                }

                return;
            // Mode 3 repeats the mode 1 steps exactly.
            case 3:
                if (newProgress < 100 && ((ProgressBar) webview.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) webview.binding.progressBar).setVisibility(View.VISIBLE);
                }

                ((ProgressBar) webview.binding.progressBar).setProgress(newProgress);
                if (newProgress == 100) {
                    ((ProgressBar) webview.binding.progressBar).setVisibility(View.GONE);
                }

                return;
            // Every mode other than 1 and 3, including 0 and 2, passes progress to the default
            // handler.
            default:
                super.onProgressChanged(view, newProgress);
        }
    }
}
