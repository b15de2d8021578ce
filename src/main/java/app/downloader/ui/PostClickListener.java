/*
 * Handles the three buttons of a story row, with kind choosing open, download or share. The media
 * URL is worked out once per tap: media type 2 takes the first video version, anything else takes
 * the first image candidate. A missing URL ends the tap with the generic error toast. Opening and
 * sharing go through startIntent, which adds NEW_TASK for non-Activity contexts and turns a
 * missing handler app into the same toast.
 */
package app.downloader.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.net.MediaUtils;
import app.util.Downloader;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.storymodels.ModelInstaItem;

/**
 * Taps on one story row: kind 0 opens the story's media, 1 downloads it, 2 shares its link. A video
 * (media type 2) uses its first video version, anything else the first image candidate.
 */
public final class PostClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final ModelInstaItem item;
    public final int kind;

    public PostClickListener(StoryAdapter storyAdapter, ModelInstaItem modelInstaItem, int i) {
        this.adapter = storyAdapter;
        this.item = modelInstaItem;
        this.kind = i;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.adapter.context;
        // Only media type 2 counts as a video; every other value is treated as an image.
        boolean video = this.item.getMedia_type() == 2;
        String url;
        try {
            // Null lists and empty lists both throw here and are caught below.
            url = video ? this.item.getVideo_versions().get(0).getUrl() : this.item.getImage_versions2().getCandidates().get(0).getUrl();
        } catch (Exception e) {
            // An item without versions or candidates has nothing to open, save or share.
            MediaUtils.showToast(context, context.getString(R.string.error_occ));
            return;
        }
        switch (this.kind) {
            case 0:
                // The MIME type follows the media type, so the right kind of viewer is offered.
                startIntent(context, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), video ? "video/*" : "image/*"));
                return;
            case 1:
                // The name is made at tap time, for example "story_1700000000000" plus ".png", so
                // repeated saves differ.
                Downloader.download(context, url, "story_" + System.currentTimeMillis(), video ? ".mp4" : ".png");
                return;
            default:
                // Shares the URL as plain text and not the file itself.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                startIntent(context, Intent.createChooser(send, null));
                return;
        }
    }

    private static void startIntent(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // system throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MediaUtils.showToast(context, context.getString(R.string.error_occ));
        }
    }
}
