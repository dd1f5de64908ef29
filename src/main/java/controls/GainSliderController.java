package controls;

import app.equalizer.ActivityHost;

import io.github.zennozo.glycox.glycohome.GlycoService;

/**
 * State of the input-gain knob that TaggedDelegate's knob listener drives: whether it is being
 * dragged, the last progress applied, and the screen and service it reaches.
 */
public final class GainSliderController {
    public boolean tracking;
    public int lastProgress;
    public ActivityHost host;
    public GlycoService service;

    public GainSliderController(ActivityHost host, GlycoService service, int progress) {
        this.host = host;
        this.service = service;
        // Starts from the knob's progress, before any drag.
        this.lastProgress = progress;
    }
}
