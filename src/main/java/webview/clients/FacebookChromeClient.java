/*
 * Chrome client for a FacebookDownloadCloudBypassWebview_method_1 host, where each mode turns on
 * one behavior. Mode 1 mirrors page-load progress onto the host's progress bar. Mode 0 denies
 * every permission request from the page. Any other mode, and any callback a mode does not handle,
 * falls back to WebChromeClient defaults.
 */
package webview.clients;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;

public final class FacebookChromeClient extends WebChromeClient {
    public final int mode;
    public final FacebookDownloadCloudBypassWebview_method_1 host;



    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        switch (mode) {
            case 1: {
                FacebookDownloadCloudBypassWebview_method_1 activity = this.host;
                // تحديث شريط التقدم
                if (newProgress < 100 && ((ProgressBar) activity.binding.progressBar).getVisibility() == ProgressBar.GONE) {
                    ((ProgressBar) activity.binding.progressBar).setVisibility(ProgressBar.VISIBLE);
                }
                ((ProgressBar) activity.binding.progressBar).setProgress(newProgress);
                // This check runs after setProgress, so a finished load leaves the bar hidden, and
                // a later value below 100 shows it again.
                if (newProgress == 100) {
                    ((ProgressBar) activity.binding.progressBar).setVisibility(ProgressBar.GONE);
                }
                break;
            }

            default:
                super.onProgressChanged(view, newProgress);
                break;
        }
    }


    /**
     * The mode is fixed here, and mode 1 reads host.binding, so it needs a non-null host.
     */
    public FacebookChromeClient(FacebookDownloadCloudBypassWebview_method_1 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    // رفض طلبات الأذونات من الموقع
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        switch (mode) {
            // Only mode 0 denies here; every other mode hands the request to WebChromeClient.
            case 0: {
                request.deny();
                break;
            }
            default:
                super.onPermissionRequest(request);
                break;
        }
    }

}
