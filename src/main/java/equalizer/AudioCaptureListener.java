/*
 * Wraps a Visualizer on the output mix and passes one of its two capture streams to a
 * SpectrumSink. The service's static visualizer mode picks the stream on every capture, and the
 * owner turns capturing on and off through setEnabled.
 */
package equalizer;

import android.media.audiofx.Visualizer;

import io.github.zennozo.glycox.glycohome.GlycoService;

/**
 * Captures the output mix (audio session 0) with a Visualizer and hands each capture to the sink:
 * the FFT in visualizer mode 0, the waveform in mode 1 (GlycoService.visualizerMode).
 */
public final class AudioCaptureListener implements Visualizer.OnDataCaptureListener {
    public static final int CAPTURE_SIZE = 1024;
    public Visualizer visualizer;
    public SpectrumSink sink;

    public AudioCaptureListener(SpectrumSink sink) {
        this.sink = sink;
        try {
            visualizer = new Visualizer(0);
            // The capture size can only be set while the Visualizer is disabled, so it is disabled
            // first and stays off until setEnabled(true).
            visualizer.setEnabled(false);
            visualizer.setCaptureSize(CAPTURE_SIZE);
            // Both waveform and FFT are requested at half the highest rate, and the callbacks drop
            // whichever one the mode does not select.
            visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, true);
        } catch (RuntimeException e) {
            // If the Visualizer cannot be created, it stays null and setEnabled does nothing.
            visualizer = null;
        }
    }

    public void setEnabled(boolean enabled) {
        if (visualizer != null) {
            try {
                visualizer.setEnabled(enabled);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWaveFormDataCapture(Visualizer source, byte[] waveform, int samplingRate) {
        if (GlycoService.visualizerMode == 1 && sink != null) {
            sink.updateSpectrum(waveform);
        }
    }

    @Override
    public void onFftDataCapture(Visualizer source, byte[] fft, int samplingRate) {
        if (GlycoService.visualizerMode == 0 && sink != null) {
            sink.updateSpectrum(fft);
        }
    }
}
