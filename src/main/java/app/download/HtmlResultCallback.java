/*
 * Receives the values returned by WebView.evaluateJavascript on MainActivity and drives a poll for
 * media links. The constructor used fixes the kind: Handler-first gives kind 0 and
 * MainActivity-first gives kind 1. Kind 0 only logs the value and posts a PostTask on the handler
 * 2000 ms later, passing along the same lists and flag. Kind 1 splits the returned text into links
 * and sorts them into video and photo lists. On the first call that finds any links, it dismisses
 * the progress dialog, clears pending handler work, sets the shared flag and starts one download
 * per link.
 */
package app.download;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import app.databinding.WebBinding;
import app.net.MediaUtils;
import app.task.PostTask;
import app.util.Downloader;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class HtmlResultCallback implements ValueCallback {
    public final int kind;
    public final MainActivity activity;
    /**
     * Shared by reference with PostTask and other callbacks. Once it is true, later kind 1
     * callbacks skip the download step, so a batch is downloaded once.
     */
    public final Ref.BooleanRef downloadFlag;
    public final Handler handler;
    /**
     * Both lists are shared and only appended to here. A kind 1 callback that runs after links
     * were found adds its parts again, but the flag stops a second download.
     */
    public final ArrayList photoLinks;
    public final ArrayList videoLinks;

    /**
     * Handler-first order selects kind 0; the two constructors differ only in parameter order and
     * kind.
     */
    public HtmlResultCallback(Handler handler, MainActivity activity, ArrayList videoLinks, ArrayList photoLinks, Ref.BooleanRef downloadFlag) {
        this.kind = 0;
        this.handler = handler;
        this.activity = activity;
        this.videoLinks = videoLinks;
        this.photoLinks = photoLinks;
        this.downloadFlag = downloadFlag;
    }

    public HtmlResultCallback(MainActivity activity, ArrayList videoLinks, ArrayList photoLinks, Ref.BooleanRef downloadFlag, Handler handler) {
        this.kind = 1;
        this.activity = activity;
        this.videoLinks = videoLinks;
        this.photoLinks = photoLinks;
        this.downloadFlag = downloadFlag;
        this.handler = handler;
    }

    // kind 0 schedules the next page check; otherwise the page HTML is split into links that get downloaded.
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        switch (this.kind) {
            case 0: {
                String data = (String) obj;
                // Each check throws NullPointerException for a null field before anything is
                // logged or posted.
                Intrinsics.checkNotNullParameter(this.handler, "$handler2");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videoLinks, "$listoflink_videos");
                Intrinsics.checkNotNullParameter(this.photoLinks, "$listoflink_photos");
                Intrinsics.checkNotNullParameter(this.downloadFlag, "$isdownloadstarted");
                Log.e("workkkk0", "binding.progressBar reciveing data " + data);
                try {
                    // Schedules the next step two seconds later on the handler's thread, with the
                    // same shared lists and flag.
                    this.handler.postDelayed(new PostTask(this.activity, this.handler, this.videoLinks, this.photoLinks, this.downloadFlag), 2000L);
                } catch (Exception e) {
                    try {
                        // On failure the progress dialog is closed. If the field was never set,
                        // the throw below is caught by the inner catch, so the toast still shows.
                        Dialog dialog = this.activity.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressDralogGenaratinglink");
                            throw null;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    System.err.println("workkkkkkkkk 5.1");
                    e.printStackTrace();
                    MediaUtils.showToast(this.activity, this.activity.getString(R.string.error_occ));
                }
                return;
            }
            default: {
                // The script's answer comes as JSON (a string quoted and escaped); read the string itself.
                String html = JsResultCallback.text(obj);
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videoLinks, "$listoflink_videos");
                Intrinsics.checkNotNullParameter(this.photoLinks, "$listoflink_photos");
                Intrinsics.checkNotNullParameter(this.downloadFlag, "$isdownloadstarted");
                Intrinsics.checkNotNullParameter(this.handler, "$handler2");
                Log.e("workkkk0", "binding.progressBar reciveing data " + html);
                // binding must be initialised before a kind 1 callback arrives; otherwise the
                // throw below escapes onReceiveValue.
                WebBinding webBinding = this.activity.binding;
                if (webBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clicks the page element with id closeModalBtn; the script's own result only goes
                // to LogValueCallback.
                webBinding.webView.evaluateJavascript("javascript:(function() { var bbb = document.getElementById('closeModalBtn');bbb.click();})();", LogValueCallback.instance);
                Intrinsics.checkNotNullExpressionValue(html, "html");
                // Links are separated by "@_@". A limit of 0 means no limit, so "a@_@b@_@c" yields
                // three parts and text without the separator yields one.
                for (String link : StringsKt.split(html, new String[]{"@_@"}, false, 0)) {
                    // A video link holds "/?token=" and none of the four excluded page paths.
                    if (StringsKt.contains(link, "/?token=", false) && !StringsKt.contains(link, "/instagram-story-download", false) && !StringsKt.contains(link, "/instagram-reels-video-download", false) && !StringsKt.contains(link, "/instagram-photo-download", false) && !StringsKt.contains(link, "/instagram-story-viewer", false)) {
                        Log.d("HTML vid", "" + link);
                        this.videoLinks.add(link);
                    }
                    // A photo link holds "instagram" but not "/?token=", so no part lands in both
                    // lists; parts that match neither rule are dropped.
                    if (StringsKt.contains(link, "instagram", false) && !StringsKt.contains(link, "/?token=", false) && !StringsKt.contains(link, "/instagram-story-download", false) && !StringsKt.contains(link, "/instagram-reels-video-download", false) && !StringsKt.contains(link, "/instagram-photo-download", false) && !StringsKt.contains(link, "/instagram-story-viewer", false)) {
                        Log.d("HTMLimg", "" + link);
                        this.photoLinks.add(link);
                    }
                }
                // Downloads start only if the flag is still false and at least one list is
                // non-empty. With no links, nothing here changes.
                if (!this.downloadFlag.element && (this.videoLinks.size() > 0 || this.photoLinks.size() > 0)) {
                    try {
                        Dialog dialog = this.activity.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressDralogGenaratinglink");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passing null removes every pending callback and message on this handler,
                    // including a PostTask queued by a kind 0 callback.
                    this.handler.removeCallbacksAndMessages(null);
                    // Set before the downloads begin, so any callback that arrives later sees
                    // true.
                    this.downloadFlag.element = true;
                    for (String videoLink : (ArrayList<String>) this.videoLinks) {
                        // The name is downloadName + "_instagram_" + current millis + "_" + id.
                        // With downloadName "clip", 1000 ms and id "x" it is
                        // "clip_instagram_1000_x"; ".mp4" is passed as a separate argument.
                        String videoName = this.activity.downloadName + "_instagram_" + System.currentTimeMillis() + "_" + MediaUtils.getVideoId(videoLink);
                        Downloader.download(this.activity, videoLink, videoName, ".mp4");
                    }
                    for (String photoLink : (ArrayList<String>) this.photoLinks) {
                        String photoName = this.activity.downloadName + "_instagram_" + System.currentTimeMillis() + "_" + MediaUtils.getImageId(photoLink);
                        // Same naming pattern using the image id, saved with ".png".
                        Downloader.download(this.activity, photoLink, photoName, ".png");
                    }
                }
                return;
            }
        }
    }
}
