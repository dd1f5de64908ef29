package app.equalizer;

/**
 * The main screen as the service, the pages and the knob listeners hold it; they cast it to
 * GlycoMain to reach it.
 */
public interface ActivityHost {
}
