/*
 * Lists downloaded media files in a grid of row_media cells, picking for each file a thumbnail or
 * a placeholder, and a viewer. onBindViewHolder classifies the path with isVideo and isAudio, and
 * the static viewerIntent, which StatusGalleryAdapter also uses, relies on the same suffix tests.
 * A tap goes through open, which prefers the owning fragment's result launcher. A long tap shows a
 * delete dialog whose positive button is a DeleteFileClickListener holding this adapter and the
 * row's position. refresh redraws the grid after files has changed, and mediaScanner is built once
 * per adapter for rescanning paths.
 */
package app.downloader.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.FileListCallbacks;
import app.ads.FragmentCallbacks;
import app.ads.PlayerState;
import app.callbacks.ErrorCallback;
import app.download.DialogClickListener;
import app.net.MediaUtils;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.FullImageActivity;
import com.androoapps.snaploder.activities.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of media files (java.io.File). A tap opens the file in the viewer that fits its type; a long
 * tap asks whether to delete it.
 */
public final class StoryListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List files;
    public final ErrorCallback callback;
    public final MediaScanner mediaScanner;

    public StoryListAdapter(Context context, ArrayList arrayList, ErrorCallback errorCallback) {
        this.context = context;
        this.files = arrayList;
        this.callback = errorCallback;
        this.mediaScanner = new MediaScanner(context);
    }

    // Redraws the list after a file was removed from files.
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.files == null ? 0 : this.files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlayableImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_media, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlayableImageViewHolder holder = (PlayableImageViewHolder) viewHolder;
        // Elements of files must be java.io.File; the absolute path is used both for the type
        // checks and for the viewer extra.
        File file = (File) this.files.get(i);
        String path = file.getAbsolutePath();
        // The play overlay marks both videos and .mp3 files; for example "clip.MP4" matches,
        // because isVideo lowercases the path first.
        holder.playButton.setVisibility(isVideo(path) || isAudio(path) ? View.VISIBLE : View.GONE);
        // Audio files get the fixed placeholder; every other path, video or image, is handed to
        // Glide.
        if (isAudio(path)) {
            holder.image.setImageResource(R.drawable.ic_placeholder);
        } else {
            MediaUtils.with(this.context).load(path).into(holder.image);
        }
        holder.mainLayout.setOnClickListener(v -> {
            // Checked at tap time: the file may have been deleted or moved since binding, and then
            // no viewer is started.
            if (!file.exists()) {
                this.callback.onMessage(null);
                return;
            }
            open(viewerIntent(this.context, path));
        });
        holder.mainLayout.setOnLongClickListener(v -> {
            // getAdapterPosition is read when the long tap happens, not at bind time. The delete
            // therefore targets the row's current position even after earlier removals have
            // shifted it.
            new AlertDialog.Builder(this.context)
                    .setMessage(R.string.lists_delete_file_question)
                    .setPositiveButton(R.string.lists_delete_file, new DeleteFileClickListener(this, holder.getAdapterPosition(), 0))
                    .setNegativeButton(R.string.cancel, DialogClickListener.DISMISS_ONLY)
                    .show();
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            return true;
        });
    }

    // Through the result launcher of the gallery fragment that owns the callback, else directly.
    private void open(Intent intent) {
        // Only FragmentCallbacks and FileListCallbacks expose an owner with a viewerLauncher. For
        // any other callback, or when that launcher is null, the intent is started directly from
        // context.
        ActivityResultLauncher launcher = this.callback instanceof FragmentCallbacks ? ((FragmentCallbacks) this.callback).owner.viewerLauncher
                : this.callback instanceof FileListCallbacks ? ((FileListCallbacks) this.callback).owner.viewerLauncher : null;
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            this.context.startActivity(intent);
        }
    }

    public static boolean isVideo(String path) {
        // Locale.ROOT keeps the lowercasing independent of the device language. Only the suffix is
        // tested, so "a.mp4.jpg" is not a video.
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mkv") || p.endsWith(".webm") || p.endsWith(".mov");
    }

    static boolean isAudio(String path) {
        // Only the .mp3 suffix counts as audio; both binding and viewerIntent use this test.
        return path.toLowerCase(Locale.ROOT).endsWith(".mp3");
    }

    /**
     * The viewer for a file: VideoPlayActivity for a video, PlayerState for an .mp3 and
     * FullImageActivity for anything else, with the absolute path in the extra "path".
     */
    public static Intent viewerIntent(Context context, String path) {
        // A path with neither a video suffix nor .mp3, for example "x.gif" or "x.png", falls
        // through to FullImageActivity.
        Class<?> viewer = isVideo(path) ? VideoPlayActivity.class : isAudio(path) ? PlayerState.class : FullImageActivity.class;
        Intent intent = new Intent(context, viewer).putExtra("path", path);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen stays in the current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Asks the media store to rescan a path, so a deleted file leaves the system gallery.
     */
    public static final class MediaScanner {
        public final Context context;

        public MediaScanner(Context context) {
            this.context = context;
        }

        public final void scanFile(String path) {
            // A new listener is made for every call; the null MIME array lets the scanner infer
            // the type from the file extension.
            MediaScanListener listener = new MediaScanListener();
            MediaScannerConnection.scanFile(this.context, new String[]{path}, null, listener);
        }
    }
}
