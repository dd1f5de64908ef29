/*
 * Plays two LiveData observer roles chosen by kind, plus a touch role. It can ask the spectrum
 * surface to redraw, or copy an output-gain value onto the limiter page and the live
 * DynamicsProcessing limiter. As a seek-bar touch listener it colours a post-EQ row. target is
 * cast to the view, fragment or holder that the role needs, so kind and target must match.
 */
package observer;

import android.media.audiofx.DynamicsProcessing;

import androidx.lifecycle.Observer;

import app.core.thread.Preconditions;
import app.equalizer.DynamicsHelper;
import app.ui.LimiterFragment;

import bandlist.SeekBarTouchListener;

import io.github.zennozo.glycox.glgraphics.EqSurfaceView;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import java.util.Locale;

import app.posteq.PostEqViewHolder;

/**
 * Kind 1: a change of the play state redraws the spectrum view. Kind 2: a change of the output gain
 * moves the limiter page's post-gain slider and label and sets the live limiter. Kind 3: touching a
 * post-EQ band slider highlights its row.
 */
public final class EqFrameObserver implements Observer, SeekBarTouchListener {
    public final int kind;
    public final Object target;

    public EqFrameObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // Every kind other than 1 takes the limiter branch.
        switch (kind) {
            case 1:
                ((EqSurfaceView) target).requestRender();
                break;
            default:
                LimiterFragment fragment = (LimiterFragment) target;
                // A null value counts as 0 dB.
                float gain = value == null ? 0f : (Float) value;
                if (fragment.valueViews[4] != null) {
                    fragment.valueViews[4].setText(String.format(Locale.ENGLISH, "%.1f dB", gain));
                    // The slider runs from 0 to 80 in half-dB steps starting at -20 dB, so 3.5 dB
                    // gives (3.5 + 20) * 2 = 47.
                    fragment.seekBars[4].setProgress(Math.round((gain + 20.0f) * 2.0f));
                }
                GlycoService service = fragment.host == null ? null : ((GlycoMain) fragment.host).service;
                if (service != null && service.dynamicsProcessing != null) {
                    // The limiter is read, changed and written back under the service's state
                    // lock, so no other holder of that lock can change it between the read and the
                    // write. Any failure is only logged.
                    synchronized (service.stateLock) {
                        try {
                            DynamicsProcessing.Limiter limiter = DynamicsHelper.getLimiter(service.dynamicsProcessing);
                            limiter.setPostGain(gain);
                            service.dynamicsProcessing.setLimiterAllChannelsTo(limiter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onTouchDown() {
        PostEqViewHolder holder = (PostEqViewHolder) target;
        holder.titleView.setTextColor(Preconditions.activeColor);
        holder.valueView.setTextColor(Preconditions.activeColor);
        holder.seekBar.setThumb(Preconditions.thumbPressed);
    }
}
