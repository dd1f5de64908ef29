package app.model;

/**
 * The model of a post-EQ band row: the label the row shows.
 */
public class SeekBarItem {
    /**
     * Unset until a subclass such as PostEqItem fills it.
     */
    public String label;
}
