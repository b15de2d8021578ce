/*
 * Receives the value a page script returns in a WebView and, when that value holds a link, starts
 * one video download and stops the polling that asked for it. The kind chosen at construction
 * picks the branch and decides how owner is cast: a DownloadBinding for kind 0, otherwise a
 * JsPollTask whose PageClient host supplies the log tag and the downloaded flag. A branch that
 * gets a link clears every pending post on the shared handler. It downloads only while the host's
 * downloaded flag is false, then sets that flag so a later answer cannot start a second download.
 * Kind 0 then closes the activity, while the other kinds call the host's onDownloadStarted.
 */
package app.download;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;
import app.util.Downloader;

import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.androoapps.snaploder.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import java.util.ArrayList;
import java.util.List;

import webview.clients.JsPollTask;
import webview.clients.PageClient;

// kind: 0=TikTokDownloadWebview, 1=FacebookDownloadCloudBypassWebview_method_2,
// 2=TikTokDownloadCloudBypassWebview, 3=TikTokDownloadCloudBypassWebview_method_2,
// 4=_3, 5=_4, 6=_5, 7=_6, other=_7
public final class DownloadCallback implements ValueCallback {

    /**
     * Held as Object and cast in onReceiveValue according to kind, so it must match. Kind 0 needs
     * a DownloadBinding, and every other kind needs a JsPollTask whose client is a PageClient;
     * otherwise the cast throws ClassCastException.
     */
    public final Object owner;
    /**
     * Every queued callback and message on this handler is removed once a usable answer arrives.
     * Passing the same handler that the polling posts to is what stops further polls.
     */
    public final Handler handler;
    /**
     * Selects the branch in onReceiveValue; values above 7 and negative values all fall to the
     * default branch.
     */
    public final int kind;



    /**
     * Stores its arguments without checks, so a wrong owner type only shows up when the first
     * value arrives.
     */
    public DownloadCallback(Object owner, Handler handler, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.handler = handler;
    }

    /**
     * Runs once for each script answer, so with polling it may run many times before an answer
     * carries a link. An answer without a link leaves the handler's posts in place and returns.
     */
    @Override
    public final void onReceiveValue(Object value) {
        // The script's answer comes as JSON (a string quoted and escaped); read the string itself.
        value = JsResultCallback.text(value);
        switch (kind) {
            case 0: {
                // The activity is reached through binding.webViewHolder.activity, and its
                // downloaded flag, its tag and its finish call all act on that same object.
                DownloadBinding binding = (DownloadBinding) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(binding.webViewHolder.activity.tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                // A null answer, or one with no "http" in it such as an empty string, skips the
                // whole block, so nothing is cleared and the next poll still runs.
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(binding.webViewHolder.activity.tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);

                    // A null token removes every callback and message on this handler, not only
                    // the poll, and this happens before the download starts.
                    handler1.removeCallbacksAndMessages(null

                            );
                    // The flag is set right after the download call, so a later answer with a link
                    // skips the download and only finishes the activity.
                    if (!binding.webViewHolder.activity.downloaded) {
                        Downloader.download(binding.webViewHolder.activity, finalTikyokVideoUrl,
                                "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        binding.webViewHolder.activity.downloaded = true;
                    }

                    // Runs whether or not this answer started the download, so any answer with a
                    // link closes the activity.
                    binding.webViewHolder.activity.finish();
                }
                return;
            }
            case 1: {
                // Kinds 1 to 7 and the default branch share this shape and differ in the class the
                // PageClient's host is cast to and in the file name prefix.
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(((FacebookDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(((FacebookDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);
                    handler1.removeCallbacksAndMessages(null

                            );
                    // The host is not finished here; onDownloadStarted is called after the guard,
                    // so it runs again for each later answer that contains a link.
                    if (!((FacebookDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).downloaded) {
                        // The name is the prefix plus the current time in milliseconds, so a time
                        // of 12345 ms gives Facebook_12345, with .mp4 passed as a separate
                        // extension.
                        Downloader.download(((FacebookDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host), finalTikyokVideoUrl,
                                "Facebook_" + System.currentTimeMillis(), ".mp4");
                        ((FacebookDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).downloaded = true;
                    }
                    ((FacebookDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).onDownloadStarted();
                }
                return;
            }
            // Same flow as kind 1, with the TikTokDownloadCloudBypassWebview host and the Tiktok_
            // prefix.
            case 2: {
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(((TikTokDownloadCloudBypassWebview) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(((TikTokDownloadCloudBypassWebview) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);

                    handler1.removeCallbacksAndMessages(null

                            );
                    if (!((TikTokDownloadCloudBypassWebview) ((PageClient) task.client).host).downloaded) {
                        Downloader.download(((TikTokDownloadCloudBypassWebview) ((PageClient) task.client).host), finalTikyokVideoUrl,
                                "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        ((TikTokDownloadCloudBypassWebview) ((PageClient) task.client).host).downloaded = true;
                    }

                    ((TikTokDownloadCloudBypassWebview) ((PageClient) task.client).host).onDownloadStarted();
                }
                return;
            }
            // Same flow as kind 2, with the _method_2 host.
            case 3: {
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(((TikTokDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(((TikTokDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);
                    handler1.removeCallbacksAndMessages(null

                            );
                    if (!((TikTokDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).downloaded) {
                        Downloader.download(((TikTokDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host), finalTikyokVideoUrl,
                                "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        ((TikTokDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).downloaded = true;
                    }

                    ((TikTokDownloadCloudBypassWebview_method_2) ((PageClient) task.client).host).onDownloadStarted();
                }
                return;
            }
            // Here the answer is a list of candidates joined by "@_@" rather than a single link.
            case 4: {
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String url = (String) value;

                Log.e(((TikTokDownloadCloudBypassWebview_method_3) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + url);
                List<String> urls = new ArrayList<String>();
                String[] split = url.split("@_@");
                // keep only video links served from the known CDNs
                for (String part : split) {
                    if (part.startsWith("http") && (part.contains("muscdn.xyz") || part.contains("tiktokcdn"))) {
                        Log.d("HTML vid", part + "");
                        urls.add(part + "");
                    }

                }
                // Pending posts are cleared only when a part matched, so polling goes on until
                // the page shows a CDN link.
                if (urls.size() > 0) {
                    handler1.removeCallbacksAndMessages(null

                            );
                }
                // Only the first match is downloaded. onDownloadStarted sits inside this guard, so
                // for this kind it runs once, while the other kinds call it on every answer with a
                // link.
                if (!((TikTokDownloadCloudBypassWebview_method_3) ((PageClient) task.client).host).downloaded && urls.size() > 0) {
                    Downloader.download(((TikTokDownloadCloudBypassWebview_method_3) ((PageClient) task.client).host), urls.get(0),
                            "Tiktok_" + System.currentTimeMillis(), ".mp4");
                    ((TikTokDownloadCloudBypassWebview_method_3) ((PageClient) task.client).host).downloaded = true;
                    ((TikTokDownloadCloudBypassWebview_method_3) ((PageClient) task.client).host).onDownloadStarted();
                }

                return;
            }
            // Same flow as kind 2, with the _method_4 host.
            case 5: {
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(((TikTokDownloadCloudBypassWebview_method_4) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(((TikTokDownloadCloudBypassWebview_method_4) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);
                    handler1.removeCallbacksAndMessages(null

                            );
                    if (!((TikTokDownloadCloudBypassWebview_method_4) ((PageClient) task.client).host).downloaded) {
                        Downloader.download(((TikTokDownloadCloudBypassWebview_method_4) ((PageClient) task.client).host), finalTikyokVideoUrl,
                                "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        ((TikTokDownloadCloudBypassWebview_method_4) ((PageClient) task.client).host).downloaded = true;
                    }
                    ((TikTokDownloadCloudBypassWebview_method_4) ((PageClient) task.client).host).onDownloadStarted();
                }
                return;
            }
            // Same flow as kind 2, with the _method_5 host; this kind alone uses the Tiktok_video_
            // prefix.
            case 6: {
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(((TikTokDownloadCloudBypassWebview_method_5) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(((TikTokDownloadCloudBypassWebview_method_5) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);
                    handler1.removeCallbacksAndMessages(null

                            );
                    if (!((TikTokDownloadCloudBypassWebview_method_5) ((PageClient) task.client).host).downloaded) {
                        String filename = "Tiktok_video_" + System.currentTimeMillis();
                        Downloader.download(((TikTokDownloadCloudBypassWebview_method_5) ((PageClient) task.client).host), finalTikyokVideoUrl, filename, ".mp4");
                        ((TikTokDownloadCloudBypassWebview_method_5) ((PageClient) task.client).host).downloaded = true;
                    }
                    ((TikTokDownloadCloudBypassWebview_method_5) ((PageClient) task.client).host).onDownloadStarted();
                }
                return;
            }
            // Same flow as kind 2, with the _method_6 host.
            case 7: {
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(((TikTokDownloadCloudBypassWebview_method_6) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(((TikTokDownloadCloudBypassWebview_method_6) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);
                    handler1.removeCallbacksAndMessages(null

                            );
                    if (!((TikTokDownloadCloudBypassWebview_method_6) ((PageClient) task.client).host).downloaded) {
                        Downloader.download(((TikTokDownloadCloudBypassWebview_method_6) ((PageClient) task.client).host), finalTikyokVideoUrl,
                                "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        ((TikTokDownloadCloudBypassWebview_method_6) ((PageClient) task.client).host).downloaded = true;
                    }
                    ((TikTokDownloadCloudBypassWebview_method_6) ((PageClient) task.client).host).onDownloadStarted();
                }
                return;
            }
            // Reached for kind 8 and above as well as for negative kinds, and all of them are cast
            // to the _method_7 host.
            default: {
                JsPollTask task = (JsPollTask) owner;
                Handler handler1 = this.handler;
                String finalTikyokVideoUrl = (String) value;

                Log.e(((TikTokDownloadCloudBypassWebview_method_7) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data download " + finalTikyokVideoUrl);
                if (finalTikyokVideoUrl != null && finalTikyokVideoUrl.contains("http")) {
                    Log.e(((TikTokDownloadCloudBypassWebview_method_7) ((PageClient) task.client).host).tag, "binding.progressBar reciveing data http " + finalTikyokVideoUrl);

                    handler1.removeCallbacksAndMessages(null

                            );
                    if (!((TikTokDownloadCloudBypassWebview_method_7) ((PageClient) task.client).host).downloaded) {
                        Downloader.download(((TikTokDownloadCloudBypassWebview_method_7) ((PageClient) task.client).host), finalTikyokVideoUrl,
                                "Tiktok_" + System.currentTimeMillis(), ".mp4");
                        ((TikTokDownloadCloudBypassWebview_method_7) ((PageClient) task.client).host).downloaded = true;
                    }
                    ((TikTokDownloadCloudBypassWebview_method_7) ((PageClient) task.client).host).onDownloadStarted();
                }
                return;
            }
        }
    }
}
