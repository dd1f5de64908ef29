package bands;

import android.content.Context;

import app.limiter.BandSettings;
import app.limiter.MultibandCompressor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The multiband-compressor controller the service builds on API 29 and later. Edits go into the
 * custom bands of the model, and save writes them to "pref_mbc_dp10_setting", which
 * MultibandCompressor.loadSettings reads.
 */
public final class BandController {
    public final int kind;
    public final Object model;

    public BandController(int kind, Object model) {
        this.kind = kind;
        this.model = model;
    }

    /**
     * band must index customBands, and every caller holds the model lock.
     */
    private BandSettings custom(int band) {
        return (BandSettings) MultibandCompressor.customBands.get(band);
    }

    public final void setAttack(Context context, int band, float value) {
        // Every read and write of the static band lists and flags locks the model, so edits,
        // rebuilds and saves do not interleave.
        synchronized (model) {
            custom(band).setAttack(value);
        }
    }

    public final void setReleaseTime(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setRelease(value);
        }
    }

    public final void setRatio(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setRatio(value);
        }
    }

    public final void setThreshold(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setThreshold(value);
        }
    }

    public final void setKneeWidth(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setKnee(value);
        }
    }

    public final void setNoiseGateValue(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setNoise(value);
        }
    }

    public final void setExpRatio(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setExpander(value);
        }
    }

    public final void setPreGain(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setPreGain(value);
        }
    }

    public final void setPostGain(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setPostGain(value);
        }
    }

    public final void setEqGain(Context context, int band, float value) {
        synchronized (model) {
            custom(band).setPreEq(value);
        }
    }

    /** Whether the band takes its custom values rather than the preset ones. */
    public final boolean isAvailable(int band) {
        synchronized (model) {
            return MultibandCompressor.useCustom[band].get();
        }
    }

    public final void enableBand(int band, boolean custom) {
        synchronized (model) {
            MultibandCompressor.useCustom[band].set(custom);
        }
    }

    /**
     * Starts the custom values of a band that still follows the preset from that preset, so that
     * editing one parameter keeps the others where they were.
     */
    public final void selectPreset(int band) {
        synchronized (model) {
            // Acts only while the band still follows the preset, so call it before
            // enableBand(band, true); once the flag is set, the custom values already there are
            // kept.
            if (!MultibandCompressor.useCustom[band].get()) {
                BandSettings p = (BandSettings) MultibandCompressor.presetBands.get(band);
                MultibandCompressor.customBands.set(band, new BandSettings(p.getAttack(), p.getRelease(), p.getRatio(),
                        p.getThreshold(), p.getKnee(), p.getNoise(), p.getExpander(), p.getPreGain(), p.getPostGain(), p.getPreEq()));
            }
        }
    }

    /**
     * Rebuilds the rows the pages show from the current values, into the row lists the pages
     * already hold, so a band switched between custom and preset shows its values at once.
     */
    public final void setPreIndex(int band) {
        synchronized (model) {
            MultibandCompressor compressor = (MultibandCompressor) model;
            // Keeps the row lists the pages already hold before buildBandRows replaces them.
            List shown = new ArrayList(compressor.bandRows);
            compressor.buildBandRows();
            // Only when the row count is unchanged are the new values copied into the old lists;
            // otherwise the new lists stay, and a page holding old ones sees nothing new until it
            // fetches the list again.
            if (shown.size() == compressor.bandRows.size()) {
                for (int i = 0; i < shown.size(); i++) {
                    List row = (List) shown.get(i);
                    row.clear();
                    row.addAll((List) compressor.bandRows.get(i));
                    // Puts the old list object back, so the model and the pages share one list per
                    // row again.
                    compressor.bandRows.set(i, row);
                }
            }
        }
    }

    public final List getPresetList() {
        synchronized (model) {
            // Returns the model's list itself, not a copy.
            return ((MultibandCompressor) model).bandRows;
        }
    }

    /** The custom bands as stored, for a favourite. */
    public final String getPreName() {
        synchronized (model) {
            return new Gson().toJson(MultibandCompressor.customBands);
        }
    }

    /** The per-band custom flags as stored, for a favourite. */
    public final String getCurPreName() {
        synchronized (model) {
            return new Gson().toJson(MultibandCompressor.useCustom);
        }
    }

    public final void save(Context context) {
        synchronized (model) {
            Gson gson = new Gson();
            // apply returns before the write reaches disk.
            context.getSharedPreferences("pref_mbc_dp10_setting", Context.MODE_PRIVATE).edit()
                    .putString("mbc_dp10_custom_switch_flags", gson.toJson(MultibandCompressor.useCustom))
                    .putString("mbc_dp10_custom_items", gson.toJson(MultibandCompressor.customBands))
                    .apply();
        }
    }
}
