/*
 * Static helpers around the platform DynamicsProcessing effect, sized by Equalizer2.bandCount. A
 * caller builds a config with newConfigBuilder, creates the effect with create, then reaches the
 * channel 0 pre-EQ bands and limiter through the getters.
 */
package app.equalizer;

import android.media.audiofx.DynamicsProcessing;

import app.limiter.Equalizer2;

public abstract class DynamicsHelper {
    public static void prepareConfig() {
    }

    public static void prepareCreate() {
    }

    public static DynamicsProcessing.Config.Builder newConfigBuilder() {
        // One channel, with pre-EQ, multiband compressor and post-EQ each in use with bandCount
        // bands, plus a limiter in use, all favoring frequency resolution.
        int bandCount = Equalizer2.bandCount;
        return new DynamicsProcessing.Config.Builder(
                DynamicsProcessing.VARIANT_FAVOR_FREQUENCY_RESOLUTION,
                1,
                true,
                bandCount,
                true,
                bandCount,
                true,
                bandCount,
                true);
    }

    public static DynamicsProcessing create(DynamicsProcessing.Config config) {
        // Audio session 0 attaches the effect to the global output mix, at the highest priority.
        return new DynamicsProcessing(/*priority*/ Integer.MAX_VALUE, /*audioSessionId*/0, config);
    }

    public static DynamicsProcessing.EqBand getPreEqBand(DynamicsProcessing processing, int index) {
        return processing.getPreEqBandByChannelIndex(0, index);
    }

    public static DynamicsProcessing.Limiter getLimiter(DynamicsProcessing processing) {
        return processing.getLimiterByChannelIndex(0);
    }

    public static void configureLimiter(DynamicsProcessing.Limiter limiter) {
        limiter.setLinkGroup(0);
    }

    public static void disable(DynamicsProcessing processing) {
        processing.setEnabled(false);
    }

    public static void setEnabled(DynamicsProcessing processing, boolean enabled) {
        processing.setEnabled(enabled);
    }
}
