package panels;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import app.seekbar.SeekListener;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.btknob.BtKnob;

/**
 * The music-volume knob. Turning it sets the STREAM_MUSIC volume; while it is touched it is locked,
 * so volume changes reported by the system do not move it (DispatchAdapter kind 26).
 */
public final class ControllerPanel implements SeekListener {
    public boolean locked;
    public BtKnob view;
    /** The number of volume steps of the music stream. */
    public int steps;
    public int progress;
    private AudioManager audioManager;

    public ControllerPanel(Context context, View page) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Every later division by steps relies on it being at least 1, even when the stream
        // reports no volume steps.
        steps = Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        view = page.findViewById(R.id.volume_knob);
        // The integer division comes first. With 15 steps each step is 100 / 15 = 6, so volume 8
        // shows 48 and volume 15 shows 90.
        progress = Math.min(100, 100 / steps * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        view.setState(progress);
        view.setOnBtKnobChangeListener(this);
    }

    @Override
    public void onStartTouch() {
        // The lock guards locked and progress, which onProgressChanged reads under the same lock.
        synchronized (this) {
            locked = true;
        }
    }

    @Override
    public void onStopTouch() {
        synchronized (this) {
            locked = false;
        }
    }

    /** A tap puts the knob at its middle, and the volume with it. */
    @Override
    public void onReset() {
        synchronized (this) {
            if (audioManager != null) {
                // Unlike a turn, a reset does not need the knob to be locked.
                progress = 50;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeAt(50), 0);
            }
        }
    }

    @Override
    public void onProgressChanged(int value) {
        synchronized (this) {
            // Only positions that come from a touch write the volume. Positions set to show a
            // system volume change leave it alone, and a repeated value makes no call.
            if (locked && value != progress && audioManager != null) {
                progress = value;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeAt(value), 0);
            }
        }
    }

    /**
     * The volume a knob position stands for: the inverse of DispatchAdapter kind 26, which shows
     * volume v at (100 / steps) * v.
     */
    public int volumeAt(int value) {
        // With 15 steps the divisor is 6. Position 50 gives round(8.33) = 8, and position 100
        // gives round(16.67) = 17, which the cap holds at 15. The divisor stays at least 1 when
        // there are more than 100 steps.
        return Math.min(steps, Math.round(value / (float) Math.max(1, 100 / steps)));
    }

    public void release() {
        if (view != null) {
            view.setOnBtKnobChangeListener(null);
            view = null;
        }
        audioManager = null;
    }
}
