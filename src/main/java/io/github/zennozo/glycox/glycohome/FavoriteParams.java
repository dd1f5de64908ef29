package io.github.zennozo.glycox.glycohome;

import i6.NoteEntry;

/**
 * The favourites page's way to the current settings: the six values a favourite stores, read
 * from the service in the order of NoteEntry's constructor (under both sets of names the page
 * uses), and onEntrySelected, which applies a favourite to the engine.
 */
public final class FavoriteParams {
    private final GlycoMain main;

    FavoriteParams(GlycoMain main) {
        this.main = main;
    }

    /** The compressor's custom bands (json_mbc_setting). */
    public String getBandLevels() {
        return main.service.getBandPresetName();
    }

    /** The compressor's per-band custom switches (json_mbc_switch_flags). */
    public String getBandFrequencies() {
        return main.service.getSelectedPresetName();
    }

    /** The limiter's custom items (json_limiter_setting). */
    public String getBandQualities() {
        return main.service.getLimitNameById();
    }

    /** The limiter's custom switch (json_limiter_switch_frag). */
    public String getEffectName() {
        return main.service.getLimiterProfileName();
    }

    /** The post-EQ custom band levels (json_custom_bandLevels). */
    public String getPresetLabel() {
        return main.service.getDp10Label();
    }

    /** The post-EQ preset number (dp_preset_no). */
    public int getVolume() {
        return main.service.getDp10CurrentPreset();
    }

    /**
     * The numbered getters return the same six values in NoteEntry's argument order: first to
     * fifth are json_mbc_setting to json_custom_bandLevels, and getMapBackgroundId is
     * dp_preset_no.
     */
    public String getFirstParam() {
        return getBandLevels();
    }

    public String getSecondParam() {
        return getBandFrequencies();
    }

    public String getThirdParam() {
        return getBandQualities();
    }

    public String getFourthParam() {
        return getEffectName();
    }

    public String getFifthParam() {
        return getPresetLabel();
    }

    public int getMapBackgroundId() {
        return getVolume();
    }

    public void onEntrySelected(NoteEntry entry) {
        // Nothing here changes checked; the service gets the entry as it is.
        main.service.loadPresetProfile(entry);
    }
}
