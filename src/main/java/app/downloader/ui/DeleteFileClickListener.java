/*
 * A dialog-button handler deletes the file at a stored position of a StoryListAdapter's file list.
 * It then rescans the path, removes the entry and refreshes the list. Both kind branches run the
 * same steps. The position is captured when the listener is made, so it must still index the same
 * file when the button is pressed.
 */
package app.downloader.ui;

import android.content.DialogInterface;

import app.net.MediaUtils;

import com.androoapps.snaploder.R;

import java.io.File;
import java.util.Objects;

public final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch: 0 takes the first case and any other value takes the default, which
     * repeats the same steps.
     */
    public final int kind;
    public final StoryListAdapter adapter;
    public final int position;

    public DeleteFileClickListener(StoryListAdapter storyListAdapter, int adapterPosition, int i) {
        this.kind = i;
        this.adapter = storyListAdapter;
        this.position = adapterPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                StoryListAdapter storyListAdapter = this.adapter;
                int i = this.position;
                Objects.requireNonNull(storyListAdapter);
                // The order matters. The file is deleted first, and its path is then rescanned so
                // the media store drops it. The list entry is removed last, because removing it
                // earlier would shift the next file into index i. A file that cannot be deleted
                // shows the error and stays in the list.
                try {
                    // File.delete reports failure by returning false, not by throwing, so this
                    // check is the only place failure is seen.
                    if (!((File) storyListAdapter.files.get(i)).delete()) {
                        MediaUtils.showToast(storyListAdapter.context, storyListAdapter.context.getString(R.string.error_occ));
                        return;
                    }
                    System.out.println("mudatauriis = " + ((File) storyListAdapter.files.get(i)).getAbsolutePath());
                    storyListAdapter.mediaScanner.scanFile(((File) storyListAdapter.files.get(i)).getAbsolutePath());
                    storyListAdapter.files.remove(i);
                    storyListAdapter.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Same delete, rescan and remove sequence as case 0, on the same adapter and position.
            default:
                StoryListAdapter storyListAdapter2 = this.adapter;
                int i2 = this.position;
                Objects.requireNonNull(storyListAdapter2);
                try {
                    if (!((File) storyListAdapter2.files.get(i2)).delete()) {
                        MediaUtils.showToast(storyListAdapter2.context, storyListAdapter2.context.getString(R.string.error_occ));
                        return;
                    }
                    System.out.println("mudatauriis = " + ((File) storyListAdapter2.files.get(i2)).getAbsolutePath());
                    storyListAdapter2.mediaScanner.scanFile(((File) storyListAdapter2.files.get(i2)).getAbsolutePath());
                    storyListAdapter2.files.remove(i2);
                    storyListAdapter2.refresh();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }
}
