/*
 * Background loop that posts UiCaseRunnable with code 7 to the seek bar's view once a second, so
 * the update runs on the UI thread, for as long as PlayerState holds a media player.
 */
package app.ads;

import android.util.Log;
import android.widget.SeekBar;

/**
 * Polls every second while the player screen has its media player; an interrupt ends it.
 */
public final class SeekBarUpdater extends Thread {
    public static final int RUN_MODE = 0;
    public final PlayerState player;

    public SeekBarUpdater(PlayerState playerState) {
        this.player = playerState;
    }

    @Override
    public final void run() {
        while (this.player.mediaPlayer != null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            Log.d("Runwa", "run: 1");
            PlayerState playerState = this.player;
            // The player is checked again after the sleep because it may have been set to null
            // while this thread was sleeping.
            if (playerState.mediaPlayer != null) {
                ((SeekBar) playerState.binding.seekBar).post(new UiCaseRunnable(this, 7));
            }
        }
    }
}
