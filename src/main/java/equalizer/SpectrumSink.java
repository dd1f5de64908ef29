package equalizer;

/**
 * Takes each capture of the output that the visualizer makes.
 */
public interface SpectrumSink {
    /**
     * Gets FFT bytes in visualizer mode 0, waveform bytes in mode 1.
     */
    void updateSpectrum(byte[] bytes);
}
