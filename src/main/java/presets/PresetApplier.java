package presets;

import android.media.audiofx.Equalizer;

import io.github.zennozo.glycox.glycohome.GlycoService;

/**
 * Below API 29 in hq mode: puts the ten fixed bands (31 Hz to 16 kHz, each a 0 to 100 percent
 * position) onto the device Equalizer, each device band taking the position of the fixed band
 * nearest to its centre frequency.
 */
public final class PresetApplier {
    private static final float[] BAND_HZ = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    private PresetApplier() {
    }

    /** Applies the given positions; GlycoService.hqBandLevels is left as it is. */
    public static void applyBands(GlycoService service, int[] positions) {
        // All bands are written under the service's state lock, so the equalizer checked here is
        // the one used throughout the loop.
        synchronized (service.stateLock) {
            Equalizer equalizer = service.equalizer;
            if (equalizer == null) {
                return;
            }
            int min = GlycoService.minBandLevel;
            int max = GlycoService.maxBandLevel;
            for (short band = 0; band < GlycoService.bandCount; band++) {
                int position;
                try {
                    // getCenterFreq returns milliHertz, hence the division by 1000. An array
                    // shorter than ten, or a failing equalizer, ends the method with the earlier
                    // bands already set and the rest unchanged.
                    position = positions[nearestBand(equalizer.getCenterFreq(band) / 1000f)];
                } catch (RuntimeException e) {
                    return;
                }
                // This is integer arithmetic, multiplying before dividing. With min -1500 and max
                // 1500, position 50 gives -1500 + 3000 * 50 / 100 = 0.
                service.setEqualizerBandLevel(band, min + (max - min) * position / 100);
            }
        }
    }

    static int nearestBand(float hz) {
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < BAND_HZ.length; i++) {
            // The distance is taken on a log scale. So 720 Hz goes to 1000 Hz, since log(1000/720)
            // = 0.33 is less than log(720/500) = 0.36, though 500 Hz is nearer by subtraction. A
            // frequency below 1 Hz is taken as 1 Hz, which goes to 31 Hz.
            double distance = Math.abs(Math.log(Math.max(hz, 1f) / BAND_HZ[i]));
            // The strict comparison keeps the lower band on a tie.
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    public static void applyPreset(GlycoService service, int[] positions) {
        applyBands(service, positions);
    }

    public static void applyLevels(GlycoService service, int[] positions) {
        applyBands(service, positions);
    }

    /** Applies the user's own positions, GlycoService.hqBandLevels. */
    public static void apply(GlycoService service) {
        // The positions are copied before the lock is taken, so the loop reads one snapshot even
        // if hqBandLevels is written meanwhile.
        applyBands(service, GlycoService.hqBandLevels.clone());
    }

    public static void applyCustom(GlycoService service) {
        apply(service);
    }

    public static void applyCustomPreset(GlycoService service) {
        apply(service);
    }
}
