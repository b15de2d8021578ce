/*
 * Drives a 2-second poll. Each run checks the shared flag; while it is still false, the run does
 * one LinkCollectTask of kind 2 over the same link lists and schedules itself again on the
 * handler. Once the flag is true, the next run does nothing and posts nothing, which ends the
 * loop.
 */
package app.task;

import android.os.Handler;

import com.androoapps.snaploder.activities.MainActivity;

import java.util.ArrayList;

import app.download.LinkCollectTask;
import kotlin.jvm.internal.Ref;

/**
 * Looks at the web downloader page for result links every 2 s until the downloads have started
 * (HtmlResultCallback kind 1 sets the flag and clears the handler once links are found).
 */
public final class PostTask implements Runnable {
    public final MainActivity activity;
    public final Handler handler;
    public final ArrayList videoLinks;
    public final ArrayList photoLinks;
    public final Ref.BooleanRef downloadFlag;

    public PostTask(MainActivity activity, Handler handler, ArrayList videoLinks, ArrayList photoLinks, Ref.BooleanRef downloadFlag) {
        this.activity = activity;
        this.handler = handler;
        this.videoLinks = videoLinks;
        this.photoLinks = photoLinks;
        this.downloadFlag = downloadFlag;
    }

    @Override
    public final void run() {
        if (!downloadFlag.element) {
            // run is called directly, so the collection finishes on the handler's thread before
            // the next run is scheduled.
            new LinkCollectTask(activity, videoLinks, photoLinks, downloadFlag, handler, 2).run();
            handler.postDelayed(this, 2000L);
        }
    }
}
