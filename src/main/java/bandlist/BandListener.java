package bandlist;

/**
 * Told when a band slider of the legacy band list moves and when it is let go.
 */
public interface BandListener {
    /**
     * Called for each move of a band slider while it is dragged.
     */
    void setBandLevel(int band, int level);

    /**
     * Called once, when the slider is let go.
     */
    void applyChanges();
}
