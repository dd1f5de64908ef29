package dynamics;

import android.media.audiofx.DynamicsProcessing;

/**
 * DynamicsProcessing helpers beside DynamicsHelper: the service's config and live instance use one
 * channel, so every read goes to channel 0.
 */
public final class ProcessingHelper {
    /** Preferred frame duration in ms of the two operation modes: Standard 32 and Deep 37. */
    public static final float STANDARD_FRAME_MS = 10.0f;
    public static final float DEEP_FRAME_MS = 20.0f;

    private ProcessingHelper() {
    }

    public static DynamicsProcessing.Mbc getMbc(DynamicsProcessing processing) {
        return processing.getMbcByChannelIndex(0);
    }

    public static DynamicsProcessing.EqBand getPostEqBand(DynamicsProcessing processing, int band) {
        return processing.getPostEqBandByChannelIndex(0, band);
    }

    public static DynamicsProcessing.Channel getChannel(DynamicsProcessing.Config config) {
        return config.getChannelByChannelIndex(0);
    }

    /** API 28 builds as Standard. */
    public static void applyPieSettings(DynamicsProcessing.Config.Builder builder) {
        // API 28 gets the same 10 ms frame as Standard.
        applyStandardMode(builder);
    }

    public static void applyStandardMode(DynamicsProcessing.Config.Builder builder) {
        // Milliseconds; the effect may settle on a different duration.
        builder.setPreferredFrameDuration(STANDARD_FRAME_MS);
    }

    /** Deep works on longer frames, for a finer frequency resolution. */
    public static void applyDeepMode(DynamicsProcessing.Config.Builder builder) {
        // 20 ms frames, twice Standard's 10 ms.
        builder.setPreferredFrameDuration(DEEP_FRAME_MS);
    }
}
