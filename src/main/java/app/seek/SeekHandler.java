package app.seek;

import app.equalizer.ActivityHost;

import io.github.zennozo.glycox.glycohome.GlycoService;

/**
 * State of a knob that DispatchAdapter's knob listener kinds drive: whether it is being dragged,
 * its progress (0 to the knob's maximum), and the screen and service it reaches. The main level is
 * the bass strength, the alternate level the virtualizer strength, both 0 to 1000.
 */
public class SeekHandler {
    public final Object lock = new Object();
    public boolean tracking;
    public int progress;
    public ActivityHost host;
    public GlycoService service;

    /** Applies the bass strength to the live effect while the knob turns. */
    public void applyLevel(int level) {
        // Without a service the level is dropped, not queued, and is not applied once a service
        // appears.
        if (service != null) {
            service.applyBassBoost(level);
        }
    }

    /** Applies the virtualizer strength to the live effect while the knob turns. */
    public void applyAltLevel(int level) {
        // Same as applyLevel: no service means the virtualizer level is dropped.
        if (service != null) {
            service.setVirtualizerLevel(level);
        }
    }
}
