package app.posteq;

import app.model.SeekBarItem;

/**
 * One post-EQ band: its slider value, 0 to 30 with 15 at 0 dB, and its frequency as the label.
 */
public final class PostEqItem extends SeekBarItem {
    public int value;

    /**
     * value is stored as given; nothing here keeps it within 0 to 30.
     */
    public PostEqItem(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
