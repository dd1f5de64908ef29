package panels;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.bridge.TaggedDelegate;
import app.core.DispatchAdapter;

import controls.GainSliderController;
import control.KnobController;

import io.github.zennozo.glycox.R;

/**
 * The knobs of the first page from API 29: variant 0 the input gain of the DynamicsProcessing
 * (0 to 80, -20 to +20 dB in half-dB steps), which follows the service's input gain while the
 * page is shown; variant 1 the loudness gain.
 */
public final class ColorPanel extends KnobController {
    public GainSliderController gain;

    public ColorPanel(LifecycleOwner owner, Context context, View view, int variant) {
        super(context, view, variant, variant == 0 ? R.string.knob_input_gain : R.string.knob_loudness);
        // Neither listener resets its value on a tap, so a tap leaves the knob where it is too.
        knob.setSingleTapEnabled(false);
        if (variant == 0) {
            // The service's input gain of -20 to +20 dB becomes a position of 0 to 80 at two steps
            // per dB. For example -20 dB is 0, 0 dB is 40 and +20 dB is 80. Without a service the
            // knob starts at 40.
            int progress = service == null ? 40 : Math.round((service.getInputGain() + 20.0f) * 2.0f);
            gain = new GainSliderController(host, service, progress);
            seed(80, progress);
            knob.setOnBtKnobChangeListener(new TaggedDelegate(0, gain));
            if (service != null) {
                service.getInputGainData().observe(owner, value -> {
                    // Updates are skipped while the user is dragging, so the knob does not jump
                    // under the finger. The knob is also checked because it can be gone after
                    // release.
                    if (knob != null && !gain.tracking) {
                        knob.setState(Math.round(((Float) value + 20.0f) * 2.0f));
                    }
                });
            }
        } else {
            if (service != null) {
                // The stored gain is ten times the knob position, so a gain of 1500 seeds position
                // 150. Without a service the knob keeps its default state.
                seed(150, service.loudnessGain / 10);
            }
            knob.setOnBtKnobChangeListener(new DispatchAdapter(24, this));
        }
    }

    @Override
    public void release() {
        super.release();
        if (gain != null) {
            // After release the controller no longer refers to the host or the service.
            gain.host = null;
            gain.service = null;
        }
    }
}
