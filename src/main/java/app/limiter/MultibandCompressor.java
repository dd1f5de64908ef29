/*
 * Provides the compressor parameters for ten bands. For each band it reads either a preset list,
 * built from default tables chosen by API level, or a custom list loaded from SharedPreferences,
 * according to that band's useCustom flag. load must run first. It rebuilds the presets, reads the
 * flags, and parses the stored custom bands from one of three JSON key layouts. It falls back to
 * defaults when that data is absent or unusable, then fills bandRows with EqValue rows for
 * display. The lists and flags are static and shared by all instances, and every method locks the
 * instance and then lock.
 */
package app.limiter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;

import app.equalizer.EqValue;
import effects.CompressorController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultibandCompressor implements CompressorController {
    /**
     * Both lists hold BandSettings, with index i being band i. presetBands is rebuilt on every
     * load, and customBands is replaced by load or importSettings.
     */
    public static final List presetBands = Collections.synchronizedList(new ArrayList());
    public static final List customBands = Collections.synchronizedList(new ArrayList());
    /**
     * Elements stay null until load or importLevels fills them, so a getter called before either
     * one throws NullPointerException. Each update replaces the AtomicBoolean rather than setting
     * the existing one.
     */
    public static final AtomicBoolean[] useCustom = new AtomicBoolean[10];
    /**
     * Defaults used on API 28, with index i being band i. Every band gets the same values, such as
     * attack 2.5, release 17 and ratio 2.5.
     */
    public static final float[] sdk28Attack = {2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f};
    public static final float[] sdk28Release = {17.0f, 17.0f, 17.0f, 17.0f, 17.0f, 17.0f, 17.0f, 17.0f, 17.0f, 17.0f};
    public static final float[] sdk28Ratio = {2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f, 2.5f};
    public static final float[] sdk28Threshold = {-50.0f, -50.0f, -50.0f, -50.0f, -50.0f, -50.0f, -50.0f, -50.0f, -50.0f, -50.0f};
    public static final float[] sdk28Knee = {4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f};
    public static final float[] sdk28Noise = {-80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f};
    public static final float[] sdk28Expander = {3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f};
    public static final float[] sdk28PreGain = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    public static final float[] sdk28PostGain = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    public static final float[] sdk28PreEq = {15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};
    /**
     * Defaults used on API 29 and above. The first three bands differ from the other seven: attack
     * 25 versus 15, release 130 versus 40, and threshold -10 versus -24.
     */
    public static final float[] sdk29Attack = {25.0f, 25.0f, 25.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};
    public static final float[] sdk29Release = {130.0f, 130.0f, 130.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f};
    public static final float[] sdk29Ratio = {3.0f, 3.0f, 3.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.0f};
    public static final float[] sdk29Threshold = {-10.0f, -10.0f, -10.0f, -24.0f, -24.0f, -24.0f, -24.0f, -24.0f, -24.0f, -24.0f};
    public static final float[] sdk29Knee = {10.0f, 10.0f, 10.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f};
    public static final float[] sdk29Noise = {-80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f, -80.0f};
    public static final float[] sdk29Expander = {3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f};
    public static final float[] sdk29PreGain = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    public static final float[] sdk29PostGain = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    public static final float[] sdk29PreEq = {15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};

    public final Object lock = new Object();
    /**
     * One ArrayList of ten EqValue entries per band, filled by buildBandRows.
     */
    public final List bandRows = Collections.synchronizedList(new ArrayList());

    /**
     * Reads band i (0 to 9) from customBands when useCustom[i] is set, otherwise from presetBands.
     * Each getter below chooses the same way for its own field, and getEqGain reads preEq.
     */
    public final synchronized float getAttackTime(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getAttack();
            }
            return ((BandSettings) customBands.get(i)).getAttack();
        }
    }

    public final synchronized float getExpanderRatio(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getExpander();
            }
            return ((BandSettings) customBands.get(i)).getExpander();
        }
    }

    public final synchronized float getKneeWidth(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getKnee();
            }
            return ((BandSettings) customBands.get(i)).getKnee();
        }
    }

    public final synchronized float getNoiseGateThreshold(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getNoise();
            }
            return ((BandSettings) customBands.get(i)).getNoise();
        }
    }

    public final synchronized float getPostGain(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getPostGain();
            }
            return ((BandSettings) customBands.get(i)).getPostGain();
        }
    }

    public final synchronized float getPreGain(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getPreGain();
            }
            return ((BandSettings) customBands.get(i)).getPreGain();
        }
    }

    public final synchronized float getRatio(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getRatio();
            }
            return ((BandSettings) customBands.get(i)).getRatio();
        }
    }

    public final synchronized float getReleaseTime(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getRelease();
            }
            return ((BandSettings) customBands.get(i)).getRelease();
        }
    }

    public final synchronized float getThreshold(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getThreshold();
            }
            return ((BandSettings) customBands.get(i)).getThreshold();
        }
    }

    public final synchronized float getEqGain(int i) {
        synchronized (this.lock) {
            if (!useCustom[i].get()) {
                return ((BandSettings) presetBands.get(i)).getPreEq();
            }
            return ((BandSettings) customBands.get(i)).getPreEq();
        }
    }

    public final synchronized void load(Context context) {
        synchronized (this.lock) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_mbc_dp10_setting", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // Presets are rebuilt on every load from the current API level's table.
            resetPresetBands();
            String flagsJson = sharedPreferences.getString("mbc_dp10_custom_switch_flags", "");
            if (!flagsJson.isEmpty() && !flagsJson.equals("[]")) {
                // The stored array must have at least ten entries or the copy loop throws. Each
                // flag is copied into a fresh AtomicBoolean.
                AtomicBoolean[] flags = (AtomicBoolean[]) gson.fromJson(flagsJson, new AtomicBooleanArrayToken().type);
                for (int i = 0; i < useCustom.length; i++) {
                    useCustom[i] = new AtomicBoolean(flags[i].get());
                }
            } else {
                // With no stored flags, every band reads its preset.
                for (int i = 0; i < useCustom.length; i++) {
                    useCustom[i] = new AtomicBoolean(false);
                }
            }
            String itemsJson = sharedPreferences.getString("mbc_dp10_custom_items", "");
            if (!itemsJson.isEmpty() && !itemsJson.equals("[]")) {
                // The layout is detected by content. An empty "a" object marks the older form,
                // "mbc_attackTime" marks descriptive keys, and anything else is parsed directly as
                // single-letter keys.
                if (itemsJson.contains("\"a\":{},")) {
                    // Older format: drop the empty first field and shift the remaining keys down by one letter.
                    String withoutEmpty = itemsJson.replace("\"a\":{},", "");
                    // Renames run from b upward so each key moves down exactly once: "b" becomes
                    // "a" before "c" becomes "b", so the new "b" is not renamed again. Running
                    // them from k downward would cascade every key into "a".
                    String shiftedB = withoutEmpty.replace("\"b\"", "\"a\"");
                    String shiftedC = shiftedB.replace("\"c\"", "\"b\"");
                    String shiftedD = shiftedC.replace("\"d\"", "\"c\"");
                    String shiftedE = shiftedD.replace("\"e\"", "\"d\"");
                    String shiftedF = shiftedE.replace("\"f\"", "\"e\"");
                    String shiftedG = shiftedF.replace("\"g\"", "\"f\"");
                    String shiftedH = shiftedG.replace("\"h\"", "\"g\"");
                    String shiftedI = shiftedH.replace("\"i\"", "\"h\"");
                    String shiftedJ = shiftedI.replace("\"j\"", "\"i\"");
                    String shiftedK = shiftedJ.replace("\"k\"", "\"j\"");
                    SwitchListToken switchListToken = new SwitchListToken();
                    // The shifted JSON now uses keys a to j and is parsed into the list that
                    // replaces customBands.
                    List bands = (List) gson.fromJson(shiftedK, switchListToken.type);
                    customBands.clear();
                    customBands.addAll(bands);
                } else if (itemsJson.contains("\"mbc_attackTime\"")) {
                    // Format with descriptive keys: map them to the single-letter keys.
                    String mappedAttack = itemsJson.replace("\"mbc_attackTime\"", "\"a\"");
                    String mappedRelease = mappedAttack.replace("\"mbc_releaseTime\"", "\"b\"");
                    String mappedRatio = mappedRelease.replace("\"mbc_ratio\"", "\"c\"");
                    String mappedThreshold = mappedRatio.replace("\"mbc_threshold\"", "\"d\"");
                    String mappedKnee = mappedThreshold.replace("\"mbc_kneeWidth\"", "\"e\"");
                    String mappedNoiseGate = mappedKnee.replace("\"mbc_noiseGateThreshold\"", "\"f\"");
                    String mappedExpander = mappedNoiseGate.replace("\"mbc_expanderRatio\"", "\"g\"");
                    String mappedPreGain = mappedExpander.replace("\"mbc_preGain\"", "\"h\"");
                    String mappedPostGain = mappedPreGain.replace("\"mbc_postGain\"", "\"i\"");
                    String mappedPreEq = mappedPostGain.replace("\"preEq_gain\"", "\"j\"");
                    SwitchListSyncToken switchListSyncToken = new SwitchListSyncToken();
                    List bands = (List) gson.fromJson(mappedPreEq, switchListSyncToken.type);
                    customBands.clear();
                    customBands.addAll(bands);
                } else {
                    SwitchListBackupToken switchListBackupToken = new SwitchListBackupToken();
                    // Already in the a to j layout, so it is parsed as stored.
                    List bands = (List) gson.fromJson(itemsJson, switchListBackupToken.type);
                    customBands.clear();
                    customBands.addAll(bands);
                }
            } else {
                // With no stored items, the custom bands start as copies of the defaults for this
                // API level.
                resetCustomBands();
            }
            // A zero attack time in the first band means the stored custom bands are unusable.
            if (Float.compare(((BandSettings) customBands.get(0)).getAttack(), 0.0f) == 0) {
                resetCustomBands();
                for (int i = 0; i < useCustom.length; i++) {
                    useCustom[i] = new AtomicBoolean(false);
                }
            }
            // Rows are built last, after the lists and flags are final, because each value is read
            // through the getters that consult useCustom.
            buildBandRows();
        }
    }

    /**
     * Fills presetBands with ten new BandSettings from the table for the API level. Below API 28
     * neither branch runs and the list stays empty.
     */
    public final synchronized void resetPresetBands() {
        synchronized (this.lock) {
            presetBands.clear();
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == 28) {
                for (int i = 0; i < 10; i++) {
                    presetBands.add(new BandSettings(sdk28Attack[i], sdk28Release[i], sdk28Ratio[i], sdk28Threshold[i], sdk28Knee[i], sdk28Noise[i], sdk28Expander[i], sdk28PreGain[i], sdk28PostGain[i], sdk28PreEq[i]));
                }
            } else if (sdkInt >= 29) {
                for (int i = 0; i < 10; i++) {
                    presetBands.add(new BandSettings(sdk29Attack[i], sdk29Release[i], sdk29Ratio[i], sdk29Threshold[i], sdk29Knee[i], sdk29Noise[i], sdk29Expander[i], sdk29PreGain[i], sdk29PostGain[i], sdk29PreEq[i]));
                }
            }
        }
    }

    /**
     * Same as resetPresetBands but for customBands. The new objects are separate from the presets,
     * so editing a custom band leaves its preset untouched.
     */
    public final synchronized void resetCustomBands() {
        synchronized (this.lock) {
            customBands.clear();
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == 28) {
                for (int i = 0; i < 10; i++) {
                    customBands.add(new BandSettings(sdk28Attack[i], sdk28Release[i], sdk28Ratio[i], sdk28Threshold[i], sdk28Knee[i], sdk28Noise[i], sdk28Expander[i], sdk28PreGain[i], sdk28PostGain[i], sdk28PreEq[i]));
                }
            } else if (sdkInt >= 29) {
                for (int i = 0; i < 10; i++) {
                    customBands.add(new BandSettings(sdk29Attack[i], sdk29Release[i], sdk29Ratio[i], sdk29Threshold[i], sdk29Knee[i], sdk29Noise[i], sdk29Expander[i], sdk29PreGain[i], sdk29PostGain[i], sdk29PreEq[i]));
                }
            }
        }
    }

    /**
     * Each row lists the ten parameters in BandSettings key order, labelled for display. Values
     * come from whichever list useCustom selects for that band, and the constant arguments are
     * passed to EqValue unchanged.
     */
    public final synchronized void buildBandRows() {
        synchronized (this.lock) {
            this.bandRows.clear();
            for (int i = 0; i < 10; i++) {
                ArrayList row = new ArrayList();
                row.add(new EqValue("Attack", getAttackTime(i), 1190, 0));
                row.add(new EqValue("Release", getReleaseTime(i), 500, 1));
                row.add(new EqValue("Ratio", getRatio(i), 900, 0));
                row.add(new EqValue("Threshold", getThreshold(i), 90, 0));
                row.add(new EqValue("Knee", getKneeWidth(i), 20, 0));
                row.add(new EqValue("Noise THLD", getNoiseGateThreshold(i), 90, 0));
                row.add(new EqValue("Expander Ratio", getExpanderRatio(i), 90, 0));
                row.add(new EqValue("Pre Gain", getPreGain(i), 60, 0));
                row.add(new EqValue("Post Gain", getPostGain(i), 60, 0));
                row.add(new EqValue("Pre EQ", getEqGain(i), 30, 0));
                this.bandRows.add(row);
            }
        }
    }

    /**
     * Replaces customBands from JSON in the single-letter layout, while empty input or "[]"
     * restores the defaults. Unlike load, it does not check the first attack for zero, touch the
     * flags or rebuild bandRows, so call buildBandRows afterwards to refresh the display.
     */
    public final synchronized void importSettings(String json) {
        synchronized (this.lock) {
            if (!json.isEmpty()) {
                if (!json.equals("[]")) {
                    List list = (List) new Gson().fromJson(json, new SwitchListFallbackToken().type);
                    customBands.clear();
                    customBands.addAll(list);
                    return;
                }
            }
            resetCustomBands();
        }
    }

    /**
     * Replaces the useCustom flags from a JSON array of at least ten entries, while empty input or
     * "[]" sends every band back to its preset. bandRows is not rebuilt here.
     */
    public final synchronized void importLevels(String json) {
        synchronized (this.lock) {
            if (!json.isEmpty() && !json.equals("[]")) {
                AtomicBoolean[] flags = (AtomicBoolean[]) new Gson().fromJson(json, new AtomicBooleanArrayFlagToken().type);
                for (int i = 0; i < useCustom.length; i++) {
                    useCustom[i] = new AtomicBoolean(flags[i].get());
                }
            } else {
                for (int i = 0; i < useCustom.length; i++) {
                    useCustom[i] = new AtomicBoolean(false);
                }
            }
        }
    }
}
