/*
 * Connects the state kept by a link-collecting script to HtmlResultCallback, which does the
 * splitting, filtering and downloading. The script's state is two link lists in Kotlin ObjectRefs
 * and a download flag in a one-element array. For each call the flag is copied into a BooleanRef
 * and copied back afterwards. That keeps the one-time download rule across repeated callbacks from
 * the same script.
 */
package app.download;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.androoapps.snaploder.activities.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * Receives the "@_@"-joined links of the web downloader page (LinkCollectTask types 0 and 1).
 */
public final class LinkCollectCallback implements ValueCallback<String> {
    public final Ref.ObjectRef photoLinks;
    public final Ref.ObjectRef videoLinks;
    /**
     * Shared with the script's other callbacks; element 0 is true once a download has begun.
     */
    public final boolean[] downloadStarted;
    public final MainActivity activity;
    /**
     * Passed through to HtmlResultCallback unchanged.
     */
    public final Handler handler;
    public final int type;

    public LinkCollectCallback(Ref.ObjectRef photoLinks, Ref.ObjectRef videoLinks, boolean[] downloadStarted, MainActivity activity, Handler handler, int type) {
        this.photoLinks = photoLinks;
        this.videoLinks = videoLinks;
        this.downloadStarted = downloadStarted;
        this.activity = activity;
        this.handler = handler;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onReceiveValue(String value) {
        // The same split, filter and one-time download as HtmlResultCallback kind 1 (both types
        // alike); only the holders differ: lists in ObjectRefs and the flag in a boolean[1].
        Ref.BooleanRef flag = new Ref.BooleanRef();
        // Copied in so HtmlResultCallback knows whether an earlier call has already started a
        // download.
        flag.element = downloadStarted[0];
        new HtmlResultCallback(activity, (ArrayList) videoLinks.element, (ArrayList) photoLinks.element, flag, handler).onReceiveValue(value);
        // Copied back so the next call from the same script sees a download started by this one.
        downloadStarted[0] = flag.element;
    }
}
