package effects;

/**
 * Marks the post-EQ model that a controller drives.
 */
public interface EqualizerController {
}
