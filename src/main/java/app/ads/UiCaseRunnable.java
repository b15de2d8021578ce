/*
 * Runs on the UI thread, and kind selects both the task and the type of owner. Only kind 9 is
 * matched; every other value takes the seek bar branch and casts owner to SeekBarUpdater.
 */
package app.ads;

import android.view.View;

import com.androoapps.snaploder.R;

/**
 * UI-thread work posted by two classes: case 9 (StatusGalleryFragment) shows the "no result"
 * text when the folder could not be listed; case 7 (SeekBarUpdater) moves the seek bar to the
 * player's position.
 */
public final class UiCaseRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public UiCaseRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                StatusGalleryFragment fragment = (StatusGalleryFragment) owner;
                // Looks the text view up from the binding root on each run.
                fragment.binding.getRoot().findViewById(R.id.noresultfound).setVisibility(View.VISIBLE);
                return;
            }
            default: {
                PlayerState player = ((SeekBarUpdater) owner).player;
                // mediaPlayer is null once the player screen is destroyed, and then the bar is
                // left as is.
                if (player.mediaPlayer != null) {
                    player.binding.seekBar.setProgress(player.mediaPlayer.getCurrentPosition());
                }
            }
        }
    }
}
