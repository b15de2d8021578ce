package app.download;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.androoapps.snaploder.activities.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * Receives the "@_@"-joined links of the web downloader page (LinkCollectTask types 0 and 1).
 */
public final class LinkCollectCallback implements ValueCallback<String> {
    public final Ref.ObjectRef photoLinks;
    public final Ref.ObjectRef videoLinks;
    public final boolean[] downloadStarted;
    public final MainActivity activity;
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
    public final void onReceiveValue(String value) {
        throw new UnsupportedOperationException("issue 5");
    }
}
