/*
 * Plays one audio file chosen by the "path" extra. The player is prepared synchronously in
 * onCreate, and a failure closes the screen at once. Only after setup is the player published in
 * mediaPlayer, started, and followed by a SeekBarUpdater. The updater and the seek bar listener
 * read mediaPlayer. onDestroy nulls it before releasing, so readers that check for null leave a
 * released player alone. The play button toggles between play and pause and swaps its icon to
 * match.
 */
package app.ads;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;

import java.io.File;
import java.io.IOException;

import app.net.MediaUtils;

/**
 * Audio player screen for the file in the extra "path". SeekBarUpdater moves its seek bar while
 * mediaPlayer is set; the screen's end clears mediaPlayer, which ends the updater.
 */
public class PlayerState extends AppCompatActivity {
    /**
     * volatile because SeekBarUpdater reads it from another thread; null means there is no live
     * player.
     */
    public volatile MediaPlayer mediaPlayer;
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_state);
        binding = new Binding(findViewById(android.R.id.content));
        String path = getIntent().getStringExtra("path");
        // String.valueOf turns a missing extra into "null" so building the title does not throw.
        binding.title.setText(new File(String.valueOf(path)).getName());
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare blocks until the file is ready; a missing or unsupported file throws here.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            // Releases the native player, then finishes and returns so no listener or updater is
            // set up for it.
            player.release();
            MediaUtils.showToast(this, getString(R.string.error_occ));
            finish();
            return;
        }
        // At the end of playback the button shows play again, because isPlaying is now false.
        player.setOnCompletionListener(mp -> binding.playButton.setImageResource(android.R.drawable.ic_media_play));
        // The maximum is the duration in milliseconds, so a progress value is a playback position.
        binding.seekBar.setMax(player.getDuration());
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the updater's own setProgress calls report fromUser
                // false and would otherwise seek back onto themselves.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Uses the local player, which stays set for this screen's life.
        binding.playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            // The icon is read from isPlaying after the toggle, so it shows the action the next
            // tap will take.
            binding.playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        });
        // Published only once it is prepared and its listeners are set.
        mediaPlayer = player;
        player.start();
        // Started last, when mediaPlayer is already non-null.
        new SeekBarUpdater(this).start();
    }

    @Override
    protected void onDestroy() {
        // Read once and cleared before release, so the updater sees null rather than a player that
        // is being released.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    public static final class Binding {
        public final SeekBar seekBar;
        public final TextView title;
        public final ImageButton playButton;

        public Binding(View root) {
            this.seekBar = root.findViewById(R.id.seekBar);
            this.title = root.findViewById(R.id.title);
            this.playButton = root.findViewById(R.id.playButton);
        }
    }
}
