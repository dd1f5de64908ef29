/*
 * Keeps the selected ten-band equalizer preset and its levels, and turns them into labelled
 * BandItem entries for display. load reads the preset index and custom levels from
 * SharedPreferences and stores the custom levels in the last row of the static presetLevels table.
 * It then calls rebuildBandItems, which pairs each band's level with a formatted centre frequency.
 * Preset state is static and shared by all instances. Every public method locks the instance and
 * then lock, in that order, so new methods should keep that order.
 */
package app.limiter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;

import effects.EqualizerController;
import equalizerview.BandItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Equalizer2 implements EqualizerController {
    /**
     * Band centre frequencies in Hz, one per band. freqsLegacy replaces them only on API 28.
     */
    public static final float[] freqs = {31.0f, 62.0f, 125.0f, 250.0f, 500.0f, 1000.0f, 2000.0f, 4000.0f, 8000.0f, 16000.0f};
    public static final float[] freqsLegacy = {31.5f, 63.0f, 125.0f, 250.0f, 500.0f, 1000.0f, 2000.0f, 4000.0f, 8000.0f, 16000.0f};
    /**
     * Number of bands. It matches the length of freqs and of each presetLevels row, and bounds the
     * loop in rebuildBandItems.
     */
    public static final int bandCount;

    /**
     * Row index into presetLevels, read from preferences by load. It must lie in 0..28 or
     * getBandLevels throws.
     */
    public static volatile int presetNumber;

    public static volatile int presetCount;

    public final Object lock;
    /**
     * The 28 preset names followed by "Custom", so position i names presetLevels row i.
     */
    public final ArrayList allNames;
    public final List bandItems;

    public static final String[] presetNames = {"Default", "General", "Treble", "Rock1", "Rock2", "Pop1", "Pop2", "Pop3", "Jazz1", "Jazz2", "Jazz3", "Classic1", "Classic2", "Classic3", "Vocal1", "Vocal2", "Dance1", "Dance2", "Dance3", "Ballad1", "Ballad2", "Ballad3", "Heavy Metal1", "Heavy Metal2", "Death Metal", "Club", "Blues", "Flat"};
    public static final String[] customNames = {"Custom"};

    // The last row (index 28) holds the custom band levels.
    public static final int[][] presetLevels = {new int[]{12, 15, 22, 19, 21, 18, 21, 25, 22, 19}, new int[]{16, 18, 20, 18, 16, 18, 20, 19, 22, 18}, new int[]{12, 14, 16, 15, 16, 18, 20, 22, 22, 19}, new int[]{18, 21, 20, 17, 15, 21, 23, 24, 23, 21}, new int[]{18, 20, 18, 15, 15, 20, 24, 21, 23, 19}, new int[]{16, 18, 20, 18, 17, 16, 18, 20, 22, 19}, new int[]{16, 18, 20, 17, 15, 17, 20, 22, 21, 19}, new int[]{16, 17, 19, 17, 16, 18, 20, 22, 20, 18}, new int[]{18, 18, 18, 21, 14, 17, 20, 19, 18, 17}, new int[]{18, 18, 22, 19, 15, 19, 22, 22, 15, 15}, new int[]{17, 17, 21, 18, 15, 18, 21, 21, 17, 17}, new int[]{19, 19, 18, 16, 14, 13, 16, 18, 18, 18}, new int[]{17, 17, 17, 15, 12, 16, 18, 20, 20, 20}, new int[]{19, 19, 21, 18, 15, 19, 21, 20, 20, 20}, new int[]{15, 15, 17, 19, 22, 23, 22, 19, 17, 15}, new int[]{15, 15, 18, 24, 25, 25, 25, 24, 20, 15}, new int[]{19, 21, 18, 15, 15, 17, 19, 19, 17, 15}, new int[]{19, 21, 18, 15, 15, 16, 18, 20, 18, 15}, new int[]{18, 20, 18, 15, 15, 17, 21, 21, 17, 15}, new int[]{18, 20, 18, 16, 15, 19, 21, 19, 18, 18}, new int[]{17, 19, 16, 17, 15, 19, 22, 20, 21, 18}, new int[]{18, 20, 17, 18, 15, 19, 22, 20, 21, 18}, new int[]{18, 19, 17, 15, 21, 24, 22, 18, 16, 15}, new int[]{16, 18, 17, 15, 20, 22, 21, 19, 17, 15}, new int[]{19, 18, 17, 15, 19, 22, 22, 18, 16, 15}, new int[]{15, 15, 17, 21, 21, 21, 18, 15, 15, 15}, new int[]{17, 20, 18, 16, 14, 16, 20, 20, 17, 20}, new int[]{15, 15, 15, 15, 15, 15, 15, 15, 15, 15}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};

    static {
        bandCount = 10;
    }

    public Equalizer2() {
        this.lock = new Object();
        this.bandItems = Collections.synchronizedList(new ArrayList());
        // 29 is the 28 preset names plus one custom entry, which equals the number of presetLevels
        // rows.
        presetCount = (short) 29;
        this.allNames = new ArrayList();
        this.allNames.addAll(Arrays.asList(presetNames));
        this.allNames.addAll(Arrays.asList(customNames));
    }

    /**
     * Input is a frequency in millihertz, and anything below 1000 gives an empty string. Below
     * 1000000 the result is whole Hz when the division is exact, else a decimal: 62000 gives "62"
     * and 31500 gives "31.5". From 1000000 up the result is in thousands with a k suffix: 1000000
     * gives "1k". Before API 29 the suffixes are "Hz" and "kHz".
     */
    public final synchronized String formatFrequency(int millihertz) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (millihertz < 1000) {
                return "";
            }
            if (millihertz < 1000000) {
                if (millihertz / 1000 == millihertz / 1000.0f) {
                    return ((int) (millihertz / 1000)) + "";
                }
                return (millihertz / 1000.0f) + "";
            } else if (((int) (millihertz / 1000000)) == millihertz / 1000000.0f) {
                return ((int) (millihertz / 1000000)) + "k";
            } else {
                return (millihertz / 1000000.0f) + "k";
            }
        } else if (millihertz < 1000) {
            return "";
        } else {
            if (millihertz < 1000000) {
                if (millihertz / 1000 == millihertz / 1000.0f) {
                    return ((int) (millihertz / 1000)) + "Hz";
                }
                return (millihertz / 1000.0f) + "Hz";
            } else if (((int) (millihertz / 1000000)) == millihertz / 1000000.0f) {
                return ((int) (millihertz / 1000000)) + "kHz";
            } else {
                return (millihertz / 1000000.0f) + "kHz";
            }
        }
    }

    /**
     * Returns the presetLevels row itself, not a copy, so writes by the caller change the shared
     * table.
     */
    public final synchronized int[] getBandLevels() {
        synchronized (this.lock) {
            return presetLevels[presetNumber];
        }
    }

    public final synchronized int getPresetNumber() {
        synchronized (this.lock) {
            return presetNumber;
        }
    }

    public final synchronized void sync() {
        // Does nothing besides taking the lock.
        synchronized (this.lock) {
        }
    }

    /**
     * API 28 gets freqsLegacy, whose first two bands are 31.5 and 63 Hz; every other API level
     * gets freqs.
     */
    public final synchronized float[] getCurrentCenterFreqs() {
        synchronized (this.lock) {
            if (Build.VERSION.SDK_INT != 28) {
                return freqs;
            }
            return freqsLegacy;
        }
    }

    /**
     * Returns presetCount, which is 29 once any instance has been constructed.
     */
    public final synchronized int getSdkLevel() {
        synchronized (this.lock) {
            return presetCount;
        }
    }

    public final synchronized void load(Context context) {
        synchronized (this.lock) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_dp10_postEq_setting", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            presetNumber = sharedPreferences.getInt("dp10_preset_number", 0);
            String customLevels = sharedPreferences.getString("dp10_custom_band_level", "");
            // With no stored custom levels, the custom row becomes all 15, the same as the flat
            // row at index 27.
            if (customLevels.isEmpty() || customLevels.equals("[]")) {
                sync();
                Arrays.fill(presetLevels[28], 15);
            } else {
                // The parsed array is cloned into row 28. It needs at least bandCount entries, or
                // rebuildBandItems fails when indexing it.
                int[] levels = (int[]) gson.fromJson(customLevels, new BandLevelsTypeToken().type);
                sync();
                presetLevels[28] = (int[]) levels.clone();
            }
            // Refreshes bandItems so they reflect the newly loaded preset number and custom row.
            rebuildBandItems();
        }
    }

    /**
     * Each band's label comes from its centre frequency times 1000. For example, 1000 Hz becomes
     * 1000000 millihertz and the label "1k", or "1kHz" before API 29. Each level is taken from the
     * current preset row.
     */
    public final synchronized void rebuildBandItems() {
        synchronized (this.lock) {
            this.bandItems.clear();
            int[] presetGains = getBandLevels();
            float[] frequencies = getCurrentCenterFreqs();
            for (int i = 0; i < bandCount; i++) {
                String label = formatFrequency((int) (frequencies[i] * 1000.0f));
                int level = presetGains[i];
                BandItem bandItem = new BandItem();
                bandItem.label = label;
                bandItem.level = level;
                this.bandItems.add(bandItem);
            }
        }
    }

    /**
     * Sets only the custom row, with the same empty and "[]" fallback as load. It neither saves to
     * preferences nor rebuilds bandItems, so call rebuildBandItems afterwards to show the change.
     */
    public final synchronized void importLevels(String json) {
        synchronized (this.lock) {
            if (json.isEmpty() || json.equals("[]")) {
                sync();
                Arrays.fill(presetLevels[28], 15);
            } else {
                int[] levels = (int[]) new Gson().fromJson(json, new EqGainsTypeToken().type);
                sync();
                presetLevels[28] = (int[]) levels.clone();
            }
        }
    }
}
