package effects;

import audio.EqualizerControl;

/**
 * Marks the post-EQ model that a controller drives.
 */
public interface EqualizerController extends EqualizerControl {
}
