/*
 * One click listener serves several kinds of row action, and the action is chosen by the kind
 * number fixed at construction. The source and argument objects are cast to a different pair of
 * types for each kind. Kind 0 opens a user's profile, and kinds 1 and 2 start a download of a
 * video or format URL. Kind 3 passes a file path to the main fragment, and any other kind opens
 * the app's store page and dismisses a dialog. The casts are unchecked, so pairing a kind with the
 * wrong objects throws ClassCastException only when the view is clicked.
 */
package app.downloader.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import app.downloads.DownloadUtils;
import app.files.FileEntry;
import app.items.DownloadItemHolder;
import app.refs.ActivityRef;

import com.androoapps.snaploder.activities.BulkDownloaderProfileActivity;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.models.bulkdownloader.UserUser;
import com.androoapps.snaploder.models.dlapismodels.Format;
import com.androoapps.snaploder.models.dlapismodels.Video;
import com.androoapps.snaploder.services.MyFirebaseMessagingService;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /* Selects the action: 0 profile, 1 video download, 2 format download, 3 open file, other rate app. */
    public final int kind;
    /**
     * Object that supplies the context or target: an adapter, download host, item holder or plain
     * Context, depending on kind.
     */
    public final Object source;
    /**
     * Item the action applies to: a user, video, format, file entry or dialog, depending on kind.
     */
    public final Object argument;

    public ActionClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                BulkUserAdapter bulkUserAdapter = (BulkUserAdapter) this.source;
                UserUser user = (UserUser) this.argument;
                // The profile screen receives the user's username and pk as the extras "username"
                // and "pkId".
                bulkUserAdapter.context.startActivity(new Intent(bulkUserAdapter.context, BulkDownloaderProfileActivity.class).putExtra("username", user.username).putExtra("pkId", user.pk));
                return;
            case 1:
                DownloadHost downloadHost = (DownloadHost) this.source;
                Video video = (Video) this.argument;
                // A null host fails here with NullPointerException, before any file name is built.
                Objects.requireNonNull(downloadHost);
                // An extension of "com" or "" is saved as ".mp4". For example, prefix "ig", title
                // "clip" and extension "" give the name "ig_clip" with ".mp4". Any other
                // extension, such as "gif", is appended after a dot.
                if (video.getEXT().equals("com") || video.getEXT().equals("")) {
                    DownloadUtils.download(downloadHost.context, video.getURL(), downloadHost.namePrefix + "_" + video.getTitle(), ".mp4");
                } else if (video.getEXT().equals("gif")) {
                    DownloadUtils.download(downloadHost.context, video.getURL(), downloadHost.namePrefix + "_" + video.getTitle(), "." + video.getEXT());
                } else {
                    DownloadUtils.download(downloadHost.context, video.getURL(), downloadHost.namePrefix + "_" + video.getTitle(), "." + video.getEXT());
                }
                return;
            case 2:
                DownloadHost downloadHost2 = (DownloadHost) this.source;
                Format video2 = (Format) this.argument;
                Objects.requireNonNull(downloadHost2);
                if (video2.getEXT().equals("com") || video2.getEXT().equals("")) {
                    // Format downloads use the current time in milliseconds in place of a title,
                    // giving names like "ig_1700000000000".
                    DownloadUtils.download(downloadHost2.context, video2.getURL(), downloadHost2.namePrefix + "_" + System.currentTimeMillis(), ".mp4");
                } else if (video2.getEXT().equals("gif")) {
                    DownloadUtils.download(downloadHost2.context, video2.getURL(), downloadHost2.namePrefix + "_" + System.currentTimeMillis(), "." + video2.getEXT());
                } else {
                    DownloadUtils.download(downloadHost2.context, video2.getURL(), downloadHost2.namePrefix + "_" + System.currentTimeMillis(), "." + video2.getEXT());
                }
                return;
            case 3:
                DownloadItemHolder downloadItemHolder = (DownloadItemHolder) this.source;
                FileEntry fileEntry = (FileEntry) this.argument;
                ActivityRef activityRef = downloadItemHolder.activityRef;
                String path = fileEntry.path;
                DownloadMainFragment.handleFile((DownloadMainFragment) activityRef.target, path);
                return;
            default:
                Context activity = (Context) this.source;
                Dialog dialog = (Dialog) this.argument;
                WindowManager.LayoutParams layoutParams = MyFirebaseMessagingService.layoutParams;
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException unused) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                // The dialog is dismissed after either path, but not if the fallback start also
                // throws.
                dialog.dismiss();
                return;
        }
    }
}
