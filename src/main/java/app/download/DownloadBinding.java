/*
 * Wraps the activity once in a WebViewHolder; callers reach it through webViewHolder.activity, and
 * neither reference ever changes.
 */
package app.download;

import com.androoapps.snaploder.activities.TikTokDownloadWebview;

/**
 * Hands TikTokDownloadWebview to DownloadCallback (kind 0).
 */
public final class DownloadBinding {
    public final WebViewHolder webViewHolder;

    public DownloadBinding(TikTokDownloadWebview activity) {
        this.webViewHolder = new WebViewHolder(activity);
    }

    public static final class WebViewHolder {
        /** The activity that owns the polled WebView. */
        public final TikTokDownloadWebview activity;

        public WebViewHolder(TikTokDownloadWebview activity) {
            this.activity = activity;
        }
    }
}
