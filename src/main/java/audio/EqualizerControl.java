package audio;

/**
 * The post-EQ model as the controller holds it.
 */
public interface EqualizerControl {
}
