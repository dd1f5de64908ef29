package bandlist;

/**
 * Told when a band slider is pressed.
 */
public interface SeekBarTouchListener {
    /**
     * EqFrameObserver kind 3 answers this by highlighting the pressed row.
     */
    void onTouchDown();
}
