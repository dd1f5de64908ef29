/*
 * Watches a content URI and mirrors the music stream volume into the view model's colorIndexLive
 * whenever it actually changes. It keeps the last seen volume to filter out repeated
 * notifications.
 */
package app.equalizer;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import app.fragments.GlycoController;

public final class VolumeObserver extends ContentObserver {
    public final GlycoController owner;
    public final Context context;
    /**
     * Starts at the music volume read at construction, or 0 if no AudioManager was available.
     */
    public int lastVolume;

    public VolumeObserver(GlycoController owner, Context context, Handler handler) {
        super(handler);
        this.owner = owner;
        this.context = context;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            this.lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int newVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Only real changes are pushed: if lastVolume is 7 and the stream reads 8, 8 is
            // posted, and a second notice still reading 8 is ignored.
            if (newVol != this.lastVolume) {
                this.lastVolume = newVol;
                if (this.owner != null) {
                    EqViewModel viewModel = this.owner.viewModel;
                    if (viewModel != null) {
                        viewModel.colorIndexLive.setValue(newVol);
                    }
                }
            }
        }
    }
}
