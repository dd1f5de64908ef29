package panels;

import android.content.Context;
import android.view.View;

import app.core.DispatchAdapter;

import control.KnobController;

import io.github.zennozo.glycox.R;

/**
 * A knob for one effect strength: variant 0 the bass, 1 the loudness gain (0 to 150, applied as
 * 0 to 1500 mB), 2 the virtualizer. Bass and virtualizer run 0 to 100, applied as 0 to 1000.
 */
public final class LegacyColorPanel extends KnobController {
    public static final int BASS_KIND = 25;
    private static final int[] LABELS = {R.string.knob_bass, R.string.knob_loudness, R.string.knob_virtualizer};
    /**
     * KINDS is indexed by variant in step with LABELS. A variant outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException already at LABELS in the constructor.
     */
    private static final int[] KINDS = {BASS_KIND, 24, 23};

    public LegacyColorPanel(Context context, View view, int variant) {
        super(context, view, variant, LABELS[variant]);
        // Without a service nothing is seeded. Stored levels are ten times the position, so a bass
        // level of 1000 seeds 100.
        if (service != null) {
            if (variant == 0) {
                seed(100, service.bassBoostLevel / 10);
            } else if (variant == 1) {
                seed(150, service.loudnessGain / 10);
            } else {
                seed(100, service.virtualizerLevel / 10);
            }
        }
        knob.setOnBtKnobChangeListener(new DispatchAdapter(KINDS[variant], this));
    }
}
