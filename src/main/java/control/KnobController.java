package control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.equalizer.ActivityHost;
import app.seek.SeekHandler;

import io.github.zennozo.glycox.btknob.BtKnob;
import io.github.zennozo.glycox.glycohome.GlycoMain;

/**
 * One knob of a knob page: the BtKnob and its label found in the page layout by the panel's
 * variant, seeded from the service.
 */
public class KnobController extends SeekHandler {
    /**
     * Indexed by variant, so variant must be 0, 1 or 2; LABELS is indexed the same way.
     */
    private static final int[] KNOBS = {io.github.zennozo.glycox.R.id.knob_0, io.github.zennozo.glycox.R.id.knob_1, io.github.zennozo.glycox.R.id.knob_2};
    private static final int[] LABELS = {io.github.zennozo.glycox.R.id.knob_label_0, io.github.zennozo.glycox.R.id.knob_label_1, io.github.zennozo.glycox.R.id.knob_label_2};

    public final int variant;
    public BtKnob knob;

    public KnobController(Context context, View view, int variant, int label) {
        this.variant = variant;
        // The context must be both an ActivityHost and a GlycoMain, or these casts throw.
        this.host = (ActivityHost) context;
        this.service = ((GlycoMain) context).service;
        this.knob = view.findViewById(KNOBS[variant]);
        ((TextView) view.findViewById(LABELS[variant])).setText(label);
    }

    /** Shows the value on the knob without telling the listener. */
    public final void seed(int maxState, int state) {
        // Keeps the handler's progress equal to what the knob shows.
        progress = state;
        knob.setMaxState(maxState);
        knob.setState(state);
    }

    public void release() {
        if (knob != null) {
            // Drops the listener first so the knob cannot call back into a released controller;
            // nulling knob makes a second release do nothing.
            knob.setOnBtKnobChangeListener(null);
            knob = null;
        }
        host = null;
        service = null;
    }
}
