/*
 * Robolectric tests that write JSON strings into the limiter and compressor shared-preference
 * files, call load on a settings object, then read the results back through the static item lists
 * and switch flags. Each test writes one layout, loads, asserts, then may write another layout and
 * load again.
 */
package app.limiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored JSON of the compressor and limiter settings in its three formats, as the service
 * loads it at start.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * commit writes synchronously, so the value is in place before load reads the file.
     */
    private void store(String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The stored list holds one object per band. */
    private static String tenBands(String band) {
        // For example, tenBands("{}") gives an array of ten empty objects, "[{},{},...]", one for
        // each compressor band.
        return "[" + String.join(",", java.util.Collections.nCopies(10, band)) + "]";
    }

    @Test
    public void limiterReadsEachStoredFormat() {
        LimiterSettings limiter = new LimiterSettings();
        // The limiter's switch flag is stored as the string "true", not as a boolean preference.
        store("pref_limiter_dp10_setting", "limiter_dp10_custom_switch_flags", "true");
        store("pref_limiter_dp10_setting", "limiter_dp10_custom_items",
                "[{\"a\":{},\"b\":2.0,\"c\":300.0,\"d\":4.0,\"e\":-5.0,\"f\":6.0}]");
        limiter.load(context);
        // items is static, and the test relies on each load putting its first item at index 0.
        GlobalSettings oldest = (GlobalSettings) LimiterSettings.items.get(0);
        // In this layout with single-letter keys, b is read as the value, c as the step and f as
        // the offset. The test does not check "a", which holds an empty object, or d and e.
        assertEquals(2.0f, oldest.getValue(), 0f);
        assertEquals(300.0f, oldest.getStep(), 0f);
        assertEquals(6.0f, oldest.getOffset(), 0f);
        assertTrue(LimiterSettings.switchFlags.get());

        store("pref_limiter_dp10_setting", "limiter_dp10_custom_items",
                "[{\"limiter_attackTime\":3.0,\"limiter_releaseTime\":90.0,\"limiter_ratio\":7.0,"
                        + "\"limiter_threshold\":-8.0,\"limiter_postGain\":1.5}]");
        limiter.load(context);
        GlobalSettings named = (GlobalSettings) LimiterSettings.items.get(0);
        // In the layout with named keys, attack time becomes the value, threshold the minimum and
        // post gain the offset.
        assertEquals(3.0f, named.getValue(), 0f);
        assertEquals(-8.0f, named.getMinimum(), 0f);
        assertEquals(1.5f, named.getOffset(), 0f);
    }

    @Test
    public void limiterFallsBackToDefaultsOnAZeroFirstValue() {
        // Stored a is 0.0 here, and the load yields the defaults instead: value 1.0 and the switch
        // flag off, even though "true" was stored.
        store("pref_limiter_dp10_setting", "limiter_dp10_custom_switch_flags", "true");
        store("pref_limiter_dp10_setting", "limiter_dp10_custom_items",
                "[{\"a\":0.0,\"b\":2.0,\"c\":3.0,\"d\":4.0,\"e\":5.0}]");
        new LimiterSettings().load(context);
        assertEquals(1.0f, ((GlobalSettings) LimiterSettings.items.get(0)).getValue(), 0f);
        assertFalse(LimiterSettings.switchFlags.get());
    }

    @Test
    public void compressorReadsEachStoredFormat() {
        MultibandCompressor compressor = new MultibandCompressor();
        // The compressor keeps one flag per band, so here only bands 0 and 9 use custom settings.
        store("pref_mbc_dp10_setting", "mbc_dp10_custom_switch_flags",
                "[true,false,false,false,false,false,false,false,false,true]");
        store("pref_mbc_dp10_setting", "mbc_dp10_custom_items",
                tenBands("{\"mbc_attackTime\":5.0,\"mbc_releaseTime\":60.0,\"mbc_ratio\":4.0,\"mbc_threshold\":-20.0,"
                        + "\"mbc_kneeWidth\":3.0,\"mbc_noiseGateThreshold\":-70.0,\"mbc_expanderRatio\":2.0,"
                        + "\"mbc_preGain\":1.0,\"mbc_postGain\":-1.0,\"preEq_gain\":17.0}"));
        compressor.load(context);
        assertEquals(5.0f, compressor.getAttackTime(0), 0f);
        assertEquals(-70.0f, compressor.getNoiseGateThreshold(0), 0f);
        // preEq_gain of 17.0 comes back as band 0's EQ gain.
        assertEquals(17.0f, compressor.getEqGain(0), 0f);
        assertTrue(MultibandCompressor.useCustom[9].get());
        assertFalse(MultibandCompressor.useCustom[1].get());

        // The compressor's single-letter layout: b gives attack 9, c gives release 80 and k gives
        // EQ gain 12.
        store("pref_mbc_dp10_setting", "mbc_dp10_custom_items",
                tenBands("{\"a\":{},\"b\":9.0,\"c\":80.0,\"d\":3.0,\"e\":-30.0,\"f\":2.0,\"g\":-60.0,\"h\":4.0,"
                        + "\"i\":0.5,\"j\":0.25,\"k\":12.0}"));
        compressor.load(context);
        assertEquals(9.0f, compressor.getAttackTime(0), 0f);
        assertEquals(80.0f, compressor.getReleaseTime(0), 0f);
        assertEquals(12.0f, compressor.getEqGain(0), 0f);
    }
}
