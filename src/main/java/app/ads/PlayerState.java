package app.ads;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * Audio player screen; SeekBarUpdater moves its seek bar while mediaPlayer is set.
 */
public class PlayerState extends AppContext {
    public MediaPlayer mediaPlayer;
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_state);
        binding = new Binding(findViewById(android.R.id.content));
    }

    public static final class Binding {
        public final SeekBar seekBar;

        public Binding(View root) {
            this.seekBar = (SeekBar) root.findViewById(R.id.seekBar);
        }
    }
}
