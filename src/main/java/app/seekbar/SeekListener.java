package app.seekbar;

/**
 * What a BtKnob tells about its knob being turned: a touch starts and stops, a short tap resets it,
 * and the progress is reported as it changes.
 */
public interface SeekListener {
    void onStartTouch();

    void onStopTouch();

    /**
     * A short tap reports a reset rather than a progress change.
     */
    void onReset();

    void onProgressChanged(int progress);
}
